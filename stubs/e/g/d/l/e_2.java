// Plain stand-in for the Firebase component singleton App.onCreate switches on (shrunk name): it does nothing, nothing is sent.
package e.g.d.l;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    /** getInstance() */
    public static e_2 a() {
        return INSTANCE;
    }

    /** set...Enabled(boolean) */
    public void b(boolean enabled) {
    }
}
