// Stand-in for Crystal Range Seekbar 1.1.3's OnRangeSeekbarFinalValueListener (shrunk e.d.a.a.b): told where the thumbs
// were let go.
package e.d.a.a;

public interface b {
    /** finalValue(minValue, maxValue): the values are Long */
    void a(Number minValue, Number maxValue);
}
