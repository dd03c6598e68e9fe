// Stand-in for Crystal Range Seekbar 1.1.3's OnRangeSeekbarChangeListener
// (com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    /** the values are Long */
    void valueChanged(Number minValue, Number maxValue);
}
