// Stand-in for the support library's AlertController, as far as the app uses it: its nested b
// holds an alert dialog's params under their obfuscated names.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b {
        /** title */
        public CharSequence h;
        /** message */
        public CharSequence i;
        /** positive button listener */
        public DialogInterface.OnClickListener k;
        /** negative button text */
        public CharSequence l;
        /** negative button listener */
        public DialogInterface.OnClickListener n;
    }
}
