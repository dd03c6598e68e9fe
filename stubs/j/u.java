// Stand-in for Okio 1.x's Segment (shrunk j.u): one node of a buffer's circular list, the bytes data[pos .. limit).
package j;

public final class u {
    /** data */
    public final byte[] a;
    /** pos: the first readable byte */
    public int b;
    /** limit: the first byte after the readable ones */
    public int c;
    /** shared: another segment or byte string uses the same array */
    public boolean d;
    /** owner: this segment may write into the array */
    public boolean e;
    /** next */
    public u f;
    /** prev */
    public u g;

    public u(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.a = data;
        this.b = pos;
        this.c = limit;
        this.d = shared;
        this.e = owner;
    }

    /** push: links segment right after this one and returns it. */
    public final u b(u segment) {
        segment.g = this;
        segment.f = f;
        f.g = segment;
        f = segment;
        return segment;
    }
}
