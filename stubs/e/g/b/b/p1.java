// Stand-in for ExoPlayer 2.12.1's Timeline (shrunk e.g.b.b.p1): only named as a listener parameter.
package e.g.b.b;

public class p1 {
}
