// Stands for com.bumptech.glide.request.transition.DrawableCrossFadeFactory (shrunk name e.c.a.q.i.a).
package e.c.a.q.i;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class a extends DrawableCrossFadeFactory {
    public a(int duration, boolean isCrossFadeEnabled) {
        super(duration, isCrossFadeEnabled);
    }
}
