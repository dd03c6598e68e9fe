// Stand-in for Okio 1.x's ByteString (shrunk j.i_2): an immutable byte string over one array, with the members that its
// segmented form j.w overrides or calls.
package j;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

public class i_2 {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    final byte[] b;
    /** hashCode, computed once (0 = not yet) */
    transient int d;

    public i_2(byte[] data) {
        this.b = data;
    }

    /** base64 */
    public String c() {
        return Base64.getEncoder().encodeToString(b);
    }

    /** hex */
    public String o() {
        char[] out = new char[b.length * 2];
        for (int k = 0; k < b.length; k++) {
            out[2 * k] = HEX[(b[k] >> 4) & 0xf];
            out[2 * k + 1] = HEX[b[k] & 0xf];
        }
        return new String(out);
    }

    /** utf8 */
    public String x() {
        return new String(b, StandardCharsets.UTF_8);
    }

    /** size */
    public int t() {
        return b.length;
    }

    /** getByte */
    public byte n(int pos) {
        return b[pos];
    }

    /** internalArray */
    public byte[] p() {
        return b;
    }

    /** toByteArray: a copy */
    public byte[] w() {
        return b.clone();
    }

    /** rangeEquals with another byte string */
    public boolean r(int offset, i_2 other, int otherOffset, int byteCount) {
        return other.s(otherOffset, b, offset, byteCount);
    }

    /** rangeEquals with an array */
    public boolean s(int offset, byte[] other, int otherOffset, int byteCount) {
        return offset >= 0 && offset <= b.length - byteCount
                && otherOffset >= 0 && otherOffset <= other.length - byteCount
                && a0.a(b, offset, other, otherOffset, byteCount);
    }

    /** substring */
    public i_2 u(int beginIndex, int endIndex) {
        if (beginIndex < 0 || endIndex > b.length || endIndex < beginIndex) {
            throw new IllegalArgumentException("begin=" + beginIndex + " end=" + endIndex + " size=" + b.length);
        }
        return beginIndex == 0 && endIndex == b.length ? this : new i_2(Arrays.copyOfRange(b, beginIndex, endIndex));
    }

    /** toAsciiLowercase */
    public i_2 v() {
        // Always returns a new copy here; Okio's returns this when no byte is uppercase.
        byte[] lower = b.clone();
        for (int k = 0; k < lower.length; k++) {
            if (lower[k] >= 'A' && lower[k] <= 'Z') {
                lower[k] += 'a' - 'A';
            }
        }
        return new i_2(lower);
    }

    /** write: appends these bytes to the buffer as one shared segment */
    public void y(f_2 buffer) {
        if (b.length == 0) {
            return;
        }
        // Shares this array as a read-only segment; Okio's ByteString.write copies the bytes into
        // the buffer's own segments.
        u segment = new u(b, 0, b.length, true, false);
        if (buffer.c == null) {
            buffer.c = segment.g = segment.f = segment;
        } else {
            buffer.c.g.b(segment);
        }
        buffer.d += b.length;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || o instanceof i_2 && ((i_2) o).t() == b.length && ((i_2) o).s(0, b, 0, b.length);
    }

    @Override
    public int hashCode() {
        return d != 0 ? d : (d = Arrays.hashCode(b));
    }

    @Override
    public String toString() {
        return "[size=" + t() + " hex=" + o() + "]";
    }
}
