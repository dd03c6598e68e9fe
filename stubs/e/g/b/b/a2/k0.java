// Stand-in for ExoPlayer 2.12.1's TrackGroupArray (shrunk e.g.b.b.a2.k0): only named as a listener parameter.
package e.g.b.b.a2;

public class k0 {
}
