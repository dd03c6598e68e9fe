// Stand-in for Crystal Range Seekbar 1.1.3's OnSeekbarFinalValueListener (shrunk e.d.a.a.d_2): told where the thumb was
// let go.
package e.d.a.a;

public interface d_2 {
    /** finalValue(value): the value is a Long */
    void a(Number value);
}
