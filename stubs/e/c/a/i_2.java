// Stands for com.bumptech.glide.RequestManager (shrunk name e.c.a.i_2).
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import e.c.a.q.e_2;

/**
 * Glide makes the real ones, so this holds one. c = its Glide, d_5 = its context, n = DECODE_TYPE_BITMAP, i() =
 * asDrawable(), k/l/m = load(Uri/Integer/String).
 */
public class i_2 {
    public static final e_2 n = new e_2(RequestOptions.decodeTypeOf(Bitmap.class).lock());

    public final RequestManager manager;
    public final b c;
    public final Context d_5;

    public i_2(RequestManager manager, Context context) {
        this.manager = manager;
        this.c = new b(Glide.get(context));
        this.d_5 = context;
    }

    public h_2<Drawable> i() {
        return new h_2<Drawable>(manager.asDrawable());
    }

    public h_2<Drawable> k(Uri uri) {
        return new h_2<Drawable>(manager.load(uri));
    }

    public h_2<Drawable> l(Integer resourceId) {
        return new h_2<Drawable>(manager.load(resourceId));
    }

    public h_2<Drawable> m(String path) {
        return new h_2<Drawable>(manager.load(path));
    }
}
