// Stand-in for the support library's view pager: it shows one page at a time, building each page
// the first time it is shown and keeping the pages already built.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.o;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private o adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(o adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public o getAdapter() {
        return adapter;
    }

    /** Shows the given page and hides the others. */
    public void setCurrentItem(int item) {
        View page = adapter.pageView(this, item);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        if (page != null) {
            if (page.getParent() == null) {
                addView(page);
            }
            page.setVisibility(VISIBLE);
        }
    }
}
