// Stand-in for ExoPlayer 2.12.1's TrackSelectionArray (shrunk e.g.b.b.c2.k_2): only named as a listener parameter.
package e.g.b.b.c2;

public class k_2 {
}
