// Stand-in for Okio 1.x's Util (shrunk j.a0): the two range helpers j.w calls.
package j;

public final class a0 {
    private a0() {
    }

    /** arrayRangeEquals: whether byteCount bytes of a from aOffset equal those of b from bOffset. */
    public static boolean a(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int k = 0; k < byteCount; k++) {
            if (a[k + aOffset] != b[k + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /** checkOffsetAndCount: throws unless offset .. offset + byteCount lies inside size. */
    public static void b(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    "size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
