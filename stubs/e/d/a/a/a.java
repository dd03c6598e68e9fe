// Stand-in for Crystal Range Seekbar 1.1.3's OnRangeSeekbarChangeListener (shrunk e.d.a.a.a).
package e.d.a.a;

public interface a {
    /** valueChanged(minValue, maxValue): the values are Long */
    void a(Number minValue, Number maxValue);
}
