// Stand-in for the design library's bottom sheet dialog: a framework Dialog shown at the bottom
// of the screen.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

public class e extends Dialog {

    public e(Context context) {
        super(context);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
