/* Stand-in for the support library's alert dialog and its builder, kept under the obfuscated names the app uses. */
package b.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class d extends AlertDialog {
    public d(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class a_2 {
        public final AlertParams a;
        public final int theme;

        public a_2(Context context, int themeResId) {
            a = new AlertParams(context);
            theme = themeResId;
        }

        /** Creates the dialog showing the custom view a.i. */
        public d a() {
            d dialog = new d(a.context, theme);
            dialog.setView(a.i);
            return dialog;
        }
    }

    public static class AlertParams {
        public final Context context;
        /** The custom view. */
        public View i;

        public AlertParams(Context context) {
            this.context = context;
        }
    }
}
