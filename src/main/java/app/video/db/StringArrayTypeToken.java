package app.video.db;

/**
 * Subclassing keeps String[] in the generic superclass signature, where reflection can read it at
 * runtime.
 */
public final class StringArrayTypeToken extends e.g.e.d0.a<String[]> {
}
