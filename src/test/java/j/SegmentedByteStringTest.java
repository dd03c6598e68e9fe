/*
 * Builds a buffer by hand from three segments and checks that a w over its first 20 bytes gives
 * the same bytes, length, text, hash and equality as an i_2 made from a plain copy of those bytes.
 * Each segment's bytes are copied into a larger array at offset 2. The segments are linked into a
 * ring through f and g, and the test keeps the buffer's d in step itself. The test then writes the
 * w into a second buffer and walks that ring, reading each segment from b up to c.
 */
package j;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

/** j.w, built over a buffer of several segments, gives back the bytes it was given. */
public class SegmentedByteStringTest {

    @Test
    public void segmentsOfABufferReadBackAsOneByteString() {
        byte[] text = "Hello, segmented world!".getBytes(StandardCharsets.UTF_8);
        f_2 buffer = new f_2();
        int at = 0;
        // segments of 5, 10 and 8 bytes, each inside a larger array at offset 2
        for (int size : new int[]{5, 10, 8}) {
            byte[] data = new byte[size + 4];
            System.arraycopy(text, at, data, 2, size);
            // Each piece sits at 2 up to 2 + size, with two spare zero bytes on either side; if
            // any of them were read, the comparisons against text would fail.
            u segment = new u(data, 2, 2 + size, false, true);
            // With an empty buffer the new segment becomes the head and its own f and g, so the
            // ring starts with one member.
            if (buffer.c == null) {
                buffer.c = segment.f = segment.g = segment;
            } else {
                buffer.c.g.b(segment);
            }
            // d grows by each segment's size, reaching 5 + 10 + 8 = 23 after the loop, more than
            // the 20 bytes given to w below.
            buffer.d += size;
            at += size;
        }

        // 20 bytes end inside the third segment
        w string = new w(buffer, 20);
        // Bytes 0 to 19 of text: the 5 and 10 byte segments give 15, so the last 5 come from the
        // third segment, which holds 8.
        byte[] expected = Arrays.copyOf(text, 20);
        assertArrayEquals(expected, string.w());
        assertEquals(20, string.t());
        for (int k = 0; k < 20; k++) {
            assertEquals(expected[k], string.n(k));
        }
        assertEquals("Hello, segmented wor", string.x());
        assertEquals(new i_2(expected).o(), string.o());
        assertEquals(new i_2(expected), string);
        assertEquals(string, new i_2(expected));
        assertEquals(new i_2(expected).hashCode(), string.hashCode());
        // Positions 7 up to 14 fall inside the second segment, which holds bytes 5 to 14 of text.
        assertEquals("segment", string.u(7, 14).x());
        assertTrue(string.s(3, text, 3, 14));
        assertFalse(string.s(3, "xxxx".getBytes(StandardCharsets.UTF_8), 0, 4));
        assertTrue(buffer.c.d);
        // Index 20 lies past the length given to w, yet the third segment still holds 3 more
        // bytes; the test expects an exception rather than one of them.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> string.n(20));

        // written to another buffer, the segments share the arrays and hold the same bytes
        f_2 out = new f_2();
        string.y(out);
        assertEquals(20, out.d);
        // assertSame requires the very array object of the first input segment, not an equal copy.
        assertSame(buffer.c.a, out.c.a);
        ByteArrayOutputStream read = new ByteArrayOutputStream();
        u s = out.c;
        // A do-while is used because the head must be read once before the loop can test whether
        // it has come back round to it.
        do {
            read.write(s.a, s.b, s.c - s.b);
            s = s.f;
        } while (s != out.c);
        assertArrayEquals(expected, read.toByteArray());
    }
}
