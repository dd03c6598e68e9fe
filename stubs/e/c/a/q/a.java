// Stands for com.bumptech.glide.request.BaseRequestOptions (shrunk name e.c.a.q.a).
package e.c.a.q;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Holds the real options (or request builder) in r: i = placeholder(int), e = error(int), m = set(Option, value).
 */
public abstract class a<T extends a<T>> {
    public BaseRequestOptions<?> r;

    protected a(BaseRequestOptions<?> r) {
        this.r = r;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T i(int resourceId) {
        r = r.placeholder(resourceId);
        return self();
    }

    public T e(int resourceId) {
        r = r.error(resourceId);
        return self();
    }

    public <Y> T m(Option<Y> option, Y value) {
        r = r.set(option, value);
        return self();
    }
}
