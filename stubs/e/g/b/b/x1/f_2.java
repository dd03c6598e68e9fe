// Stand-in for ExoPlayer 2.12.1's DefaultExtractorsFactory (shrunk e.g.b.b.x1.f_2): MediaPlayer reads the container
// itself, so there is nothing to choose.
package e.g.b.b.x1;

public class f_2 {
}
