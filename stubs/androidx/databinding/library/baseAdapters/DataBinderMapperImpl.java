// Plain stand-in for databinding-adapters' DataBinderMapperImpl (real name): the base adapters' mapper, with no layouts
// and no dependencies.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends d.l.a {
}
