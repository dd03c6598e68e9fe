// Plain stand-in for databinding-adapters' DataBinderMapperImpl (real name): the base adapters' mapper, with no layouts
// and no dependencies.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
