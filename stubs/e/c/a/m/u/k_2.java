// Stands for com.bumptech.glide.load.engine.DiskCacheStrategy (shrunk name e.c.a.m.u.k_2): a_4 = NONE.
package e.c.a.m.u;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class k_2 {
    public static final DiskCacheStrategy a_4 = DiskCacheStrategy.NONE;
}
