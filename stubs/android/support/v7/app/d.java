// Stand-in for the support library's app-compat activity base, under the short name the app
// calls. It is a plain framework Activity with the two members the app uses.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.k;
import android.widget.Toolbar;

public class d extends Activity {

    private k fragmentManager;

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** Returns this activity's fragment manager. */
    public k k() {
        if (fragmentManager == null) {
            fragmentManager = new k(this);
        }
        return fragmentManager;
    }
}
