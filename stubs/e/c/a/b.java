// Stands for com.bumptech.glide.Glide (shrunk name e.c.a.b).
package e.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * The real one has no public constructor, so this holds it. e(Activity) / f(Context) = with(..), c(Context) =
 * getRetriever(..) whose e(Activity) = get(Activity).
 */
public class b {
    public final Glide glide;

    public b(Glide glide) {
        this.glide = glide;
    }

    public static i_2 e(Activity activity) {
        return new i_2(Glide.with(activity), activity);
    }

    public static i_2 f(Context context) {
        return new i_2(Glide.with(context), context);
    }

    public static Retriever c(Context context) {
        return new Retriever(Glide.get(context).getRequestManagerRetriever());
    }

    /** The RequestManagerRetriever c(Context) returns; the code never names its type. */
    public static class Retriever {
        public final com.bumptech.glide.manager.RequestManagerRetriever retriever;

        public Retriever(com.bumptech.glide.manager.RequestManagerRetriever retriever) {
            this.retriever = retriever;
        }

        public i_2 e(Activity activity) {
            return new i_2(retriever.get(activity), activity);
        }
    }
}
