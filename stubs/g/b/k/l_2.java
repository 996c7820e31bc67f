// Stand-in for the support library's alert dialog (obfuscated g.b.k.l_2): its builder a holds the
// params in its field a, and b() shows the dialog through android.app.AlertDialog.
package g.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class l_2 {

    public static class a {
        public final AlertController.b a = new AlertController.b();
        private final Context context;

        public a(Context context) {
            this.context = context;
        }

        public AlertDialog b() {
            return new AlertDialog.Builder(context)
                    .setTitle(a.h)
                    .setMessage(a.i)
                    .setPositiveButton(null, a.k)
                    .setNegativeButton(a.l, a.n)
                    .show();
        }
    }
}
