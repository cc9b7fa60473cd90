// Stand-in for the support library's fragment pager adapter: it makes each page's fragment once,
// attaches it to the manager's activity and builds its view.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class o {

    private final k fragmentManager;
    private final SparseArray<View> pageViews = new SparseArray<>();

    public o(k fm) {
        fragmentManager = fm;
    }

    /** Returns the fragment of the given page. */
    public abstract f c(int position);

    /** Returns the number of pages. */
    public abstract int a();

    /** Returns the title of the given page. */
    public CharSequence a(int position) {
        return null;
    }

    /** Returns the view of the given page, building its fragment and view on the first call. */
    public View pageView(ViewGroup container, int position) {
        View view = pageViews.get(position);
        if (view == null) {
            f fragment = c(position);
            fragment.activity = fragmentManager.activity;
            view = fragment.a(LayoutInflater.from(fragment.activity), container, null);
            pageViews.put(position, view);
        }
        return view;
    }
}
