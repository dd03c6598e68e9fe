// Stands for androidx.appcompat.app.AlertDialog (shrunk name d.b.c.g_2).
package d.b.c;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * g_2.a is its Builder, whose field a holds the shrunk AlertParams fields the code writes and hands them to the
 * real builder in create().
 */
public class g_2 extends AlertDialog {
    protected g_2(Context context) {
        super(context);
    }

    public static class a extends AlertDialog.Builder {
        public final AlertController.b a = new AlertController.b();

        public a(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public a setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public AlertDialog create() {
            if (a.f != null) {
                setMessage(a.f);
            }
            if (a.g != null) {
                setPositiveButton(a.g, a.h);
            }
            if (a.i != null) {
                setNegativeButton(a.i, a.j);
            }
            return super.create();
        }
    }
}
