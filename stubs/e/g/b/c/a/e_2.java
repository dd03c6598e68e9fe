// Plain stand-in for the Google Mobile Ads SDK's AdRequest and its Builder (shrunk names): holds the test-device ids, sends nothing.
package e.g.b.c.a;

import e.g.b.c.e.a.np2;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
        /** The request data; a.d is its set of test-device ids. */
        public final np2 a = new np2();

        /** build() */
        public e_2 b() {
            return new e_2(this);
        }
    }
}
