// Plain stand-in for the Google Mobile Ads SDK's VideoOptions and its Builder (shrunk names).
package e.g.b.c.a;

public class s {
    public final boolean startMuted;

    public s(a builder) {
        this.startMuted = builder.a;
    }

    public static class a {
        /** startMuted */
        public boolean a = true;

        /** build() */
        public s a() {
            return new s(this);
        }
    }
}
