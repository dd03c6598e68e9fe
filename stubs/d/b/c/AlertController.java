// Stands for androidx.appcompat.app.AlertController (package-private in the real library, so the code imports it from here).
package d.b.c;

import android.content.DialogInterface;

/**
 * b is its AlertParams with the shrunk fields the code writes, read by d.b.c.g_2.a.create().
 */
public class AlertController {
    public static class b {
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
    }
}
