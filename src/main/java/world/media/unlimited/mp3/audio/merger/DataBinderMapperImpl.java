package world.media.unlimited.mp3.audio.merger;

import android.util.SparseIntArray;

import d.l.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Delegates to a one-element list holding only the library's base adapters mapper.
 */
public class DataBinderMapperImpl extends a {
    static {
        new SparseIntArray(0);
    }

    @Override
    public List<a> a() {
        ArrayList<a> result = new ArrayList<a>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
