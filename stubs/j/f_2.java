// Stand-in for Okio 1.x's Buffer (shrunk j.f_2): the head of a circular list of segments and the byte count, as j.w reads
// and writes them.
package j;

public final class f_2 {
    /** head */
    public u c;
    /** size */
    public long d;
}
