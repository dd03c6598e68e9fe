/*
 * Represents a byte sequence as a view over the byte arrays of segments taken from a buffer,
 * without copying those arrays. The constructor walks the buffer's linked segments until byteCount
 * bytes are covered. For each segment it records the array in h, the cumulative end offset in the
 * first half of i and the start index in the second half. Byte lookups and range comparisons use z
 * to binary-search those end offsets for the segment holding a byte. Text, slicing and conversion
 * methods instead flatten everything with w into a new i_2 through A.
 */
package j;

import java.util.Arrays;

public final class w extends i_2 {
    public final transient byte[][] h;
    public final transient int[] i;

    public w(f_2 buffer, int byteCount) {
        super(null);
        a0.b(buffer.d, 0, byteCount);
        int offset = 0;
        int segmentCount = 0;
        u s = buffer.c;
        // The first pass counts segments. With segments of 5 and 8 readable bytes and byteCount
        // 10, offset becomes 5 and then 13, so segmentCount is 2.
        while (offset < byteCount) {
            if (s.c != s.b) {
                offset += s.c - s.b;
                segmentCount++;
                s = s.f;
            } else {
                throw new AssertionError("s.limit == s.pos");
            }
        }
        this.h = new byte[segmentCount][];
        this.i = new int[segmentCount * 2];
        offset = 0;
        segmentCount = 0;
        s = buffer.c;
        while (offset < byteCount) {
            h[segmentCount] = s.a;
            offset += s.c - s.b;
            // When the segment ends beyond byteCount, cap the offset.
            i[segmentCount] = offset > byteCount ? byteCount : offset;
            // The second half of i holds each segment's start index b. In the example, if the two
            // segments start at 2 and 0, i becomes [5, 10, 2, 0].
            i[h.length + segmentCount] = s.b;
            // Every segment referenced by h has its d flag set to true.
            s.d = true;
            segmentCount++;
            s = s.f;
        }
    }

    public final i_2 A() {
        // Copies all bytes through w() on every call, so each method that delegates through A pays
        // for a full copy.
        return new i_2(w());
    }

    @Override
    public String c() {
        return A().c();
    }

    @Override
    public String toString() {
        return A().toString();
    }

    @Override
    public void y(f_2 buffer) {
        int byteCount = 0;
        for (int s = 0, segmentCount = h.length; s < segmentCount; s++) {
            int segmentPos = i[segmentCount + s];
            int nextSegmentOffset = i[s];
            u segment = new u(
                    h[s], segmentPos, segmentPos + nextSegmentOffset - byteCount, true, false);
            if (buffer.c == null) {
                // An empty buffer gets a one-segment ring that points to itself; otherwise the
                // segment is passed to b on buffer.c.g.
                buffer.c = segment.g = segment.f = segment;
            } else {
                buffer.c.g.b(segment);
            }
            byteCount = nextSegmentOffset;
        }
        // After the loop, byteCount equals the last cumulative end, which is the total size.
        buffer.d += byteCount;
    }

    @Override
    public String o() {
        return A().o();
    }

    @Override
    public String x() {
        return A().x();
    }

    @Override
    public int t() {
        // The last cumulative end offset is the total byte count.
        return i[h.length - 1];
    }

    @Override
    public byte n(int pos) {
        a0.b(i[h.length - 1], pos, 1);
        int segment = z(pos);
        int segmentOffset = (segment == 0) ? 0 : i[segment - 1];
        int segmentPos = i[h.length + segment];
        // With i = [5, 10, 2, 0], pos 7 lies in segment 1, whose offset is 5 and start is 0, so
        // h[1][2] is returned.
        return h[segment][pos - segmentOffset + segmentPos];
    }

    // Index of the segment that holds the byte at pos.
    public final int z(int pos) {
        // Searches the cumulative ends for pos + 1. Pos 4 matches end 5 at index 0. Pos 5 finds no
        // 6, so ~index gives insertion point 1.
        int index = Arrays.binarySearch(i, 0, h.length, pos + 1);
        return index >= 0 ? index : ~index;
    }

    @Override
    public byte[] p() {
        return w();
    }

    @Override
    public boolean r(int offset, i_2 other, int otherOffset, int byteCount) {
        // An out-of-range offset or length returns false instead of throwing.
        if (offset < 0 || offset > t() - byteCount) {
            return false;
        }
        for (int s = z(offset); byteCount > 0; s++) {
            int segmentOffset = (s == 0) ? 0 : i[s - 1];
            int segmentSize = i[s] - segmentOffset;
            // Each step stops at the current segment's end. With i = [5, 10, 2, 0], offset 3 and
            // byteCount 6 compare 2 bytes in segment 0, then 4 bytes in segment 1.
            int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
            int segmentPos = i[h.length + s];
            if (!other.s(otherOffset, h[s], offset - segmentOffset + segmentPos,
                    stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
        }
        return true;
    }

    @Override
    public boolean s(
            int offset, byte[] other, int otherOffset, int byteCount) {
        // The range in other is checked as well as the range of this sequence, so a short array
        // returns false.
        if (offset < 0 || offset > t() - byteCount
                || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        for (int s = z(offset); byteCount > 0; s++) {
            int segmentOffset = (s == 0) ? 0 : i[s - 1];
            int segmentSize = i[s] - segmentOffset;
            int stepSize = Math.min(byteCount, segmentSize + segmentOffset - offset);
            int segmentPos = i[h.length + s];
            if (!a0.a(h[s], offset - segmentOffset + segmentPos,
                    other, otherOffset, stepSize)) {
                return false;
            }
            offset += stepSize;
            otherOffset += stepSize;
            byteCount -= stepSize;
        }
        return true;
    }

    @Override
    public byte[] w() {
        // The result is sized to the total. For the example it copies 5 bytes from h[0] at 2, then
        // 5 bytes from h[1] at 0.
        byte[] result = new byte[i[h.length - 1]];
        int offset = 0;
        for (int s = 0, segmentCount = h.length; s < segmentCount; s++) {
            int segmentPos = i[h.length + s];
            int segmentSize = i[s];
            System.arraycopy(h[s], segmentPos, result, offset, segmentSize - offset);
            offset = segmentSize;
        }
        return result;
    }

    @Override
    public i_2 u(int beginIndex, int endIndex) {
        return A().u(beginIndex, endIndex);
    }

    @Override
    public i_2 v() {
        return A().v();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof i_2) {
            i_2 other = (i_2) o;
            // Equal to any i_2 of the same size whose bytes match when compared range by range
            // through r.
            return other.t() == t() && r(0, other, 0, t());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is cached in d, where 0 means not yet computed, so content whose hash is 0 is
        // recomputed on each call.
        int result = d;
        if (result != 0) {
            return result;
        }
        result = 1;
        int segmentOffset = 0;
        for (int s = 0, segmentCount = h.length; s < segmentCount; s++) {
            byte[] segment = h[s];
            int segmentPos = i[segmentCount + s];
            int nextSegmentOffset = i[s];
            int limit = nextSegmentOffset - segmentOffset + segmentPos;
            for (int p = segmentPos; p < limit; p++) {
                // Starts at 1, then multiplies by 31 and adds each signed byte in order across all
                // segments.
                result = result * 31 + segment[p];
            }
            segmentOffset = nextSegmentOffset;
        }
        d = result;
        return result;
    }

}
