// Stands for com.bumptech.glide.RequestBuilder (shrunk name e.c.a.h_2).
package e.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * Glide makes the real ones, so this holds one. a = apply, v = into(ImageView). The code writes the builder's
 * shrunk fields directly (H model, K model set, G transition options, J default transition kept); v hands them on
 * (load, transition) before into.
 */
public class h_2<TranscodeType> extends e.c.a.q.a<h_2<TranscodeType>> {
    public Object H;
    public boolean K;
    public j_2 G;
    public boolean J = true;

    public h_2(b glide, i_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(requestManager.manager.as(transcodeClass));
    }

    public h_2(RequestBuilder<TranscodeType> builder) {
        super(builder);
    }

    @SuppressWarnings("unchecked")
    public RequestBuilder<TranscodeType> builder() {
        return (RequestBuilder<TranscodeType>) r;
    }

    public h_2<TranscodeType> a(e.c.a.q.a<?> options) {
        r = builder().apply(options.r);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewTarget<ImageView, TranscodeType> v(ImageView view) {
        RequestBuilder<TranscodeType> builder = builder();
        if (K) {
            builder = builder.load(H);
        }
        if (!J) {
            G.transition(G.c);
            builder = builder.transition((TransitionOptions) G);
        }
        return builder.into(view);
    }
}
