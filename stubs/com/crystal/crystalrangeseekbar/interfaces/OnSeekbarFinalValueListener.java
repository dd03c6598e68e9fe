// Stand-in for Crystal Range Seekbar 1.1.3's OnSeekbarFinalValueListener
// (com.crystal.crystalrangeseekbar.interfaces.OnSeekbarFinalValueListener): told where the thumb was let go.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnSeekbarFinalValueListener {
    /** the value is a Long */
    void finalValue(Number value);
}
