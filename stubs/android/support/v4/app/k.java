// Stand-in for the support library's fragment manager: it holds the activity that the pager's
// fragments belong to.
package android.support.v4.app;

import android.app.Activity;

public class k {

    final Activity activity;

    public k(Activity activity) {
        this.activity = activity;
    }
}
