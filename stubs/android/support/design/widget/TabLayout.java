// Stand-in for the design library's tab bar: one tab per pager page, titled from the pager's
// adapter; tapping a tab selects it and moves the pager to its page.
package android.support.design.widget;

import android.content.Context;
import android.support.v4.app.o;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes one tab per page of the pager's adapter and selects the first. */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        o adapter = pager.getAdapter();
        for (int i = 0; i < adapter.a(); i++) {
            addView(new Tab(adapter.a(i), i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        b(0).select();
    }

    /** Returns the tab at the given index. */
    public Tab b(int index) {
        return (Tab) getChildAt(index);
    }

    public class Tab extends FrameLayout {

        private final int position;

        Tab(CharSequence title, final int position) {
            super(TabLayout.this.getContext());
            this.position = position;
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER);
            addView(titleView);
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        /** Puts the given layout in the tab in place of its title. */
        public Tab a(int layoutResId) {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
            dispatchSetSelected(isSelected());
            return this;
        }

        /** Says whether this tab is selected. */
        public boolean e() {
            return isSelected();
        }

        void select() {
            for (int i = 0; i < TabLayout.this.getChildCount(); i++) {
                b(i).setSelected(i == position);
            }
            viewPager.setCurrentItem(position);
        }
    }
}
