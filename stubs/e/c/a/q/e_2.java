// Stands for com.bumptech.glide.request.RequestOptions (shrunk name e.c.a.q.e_2): s = diskCacheStrategyOf.
package e.c.a.q;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class e_2 extends a<e_2> {
    public e_2() {
        super(new RequestOptions());
    }

    public e_2(RequestOptions options) {
        super(options);
    }

    public static e_2 s(DiskCacheStrategy strategy) {
        return new e_2(RequestOptions.diskCacheStrategyOf(strategy));
    }
}
