// Stand-in for Crystal Range Seekbar 1.1.3's OnRangeSeekbarFinalValueListener
// (com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener): told where the thumbs were let go.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    /** the values are Long */
    void finalValue(Number minValue, Number maxValue);
}
