// Stands for com.bumptech.glide.load.resource.bitmap.VideoDecoder (shrunk name e.c.a.m.w.c.b0): d = TARGET_FRAME.
package e.c.a.m.w.c;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

public class b0 {
    public static final Option<Long> d = VideoDecoder.TARGET_FRAME;
}
