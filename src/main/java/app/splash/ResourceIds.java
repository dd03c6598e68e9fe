/*
 * Keeps two integer resource identifiers in a public static array.
 */
package app.splash;

public final class ResourceIds {
    public static final int[] resourceIds = new int[]{
            2130968682,
            2130968842
    };
}
