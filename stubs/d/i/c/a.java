// Stands for androidx.core.content.ContextCompat (shrunk name d.i.c.a); b = getColor.
package d.i.c;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
