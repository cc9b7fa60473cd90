// Stand-in for the support library's fragment: arguments, the activity it is attached to, and
// the view it builds.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class f {

    private Bundle arguments;
    Activity activity;

    /** Sets the arguments. */
    public void m(Bundle args) {
        arguments = args;
    }

    /** Returns the arguments. */
    public Bundle g() {
        return arguments;
    }

    /** Builds this fragment's view; a fragment without one returns null. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Returns the activity's resources. */
    public Resources u() {
        return activity.getResources();
    }

    /** Returns the activity as a context. */
    public Context b() {
        return activity;
    }

    /** Returns the activity. */
    public Activity k() {
        return activity;
    }
}
