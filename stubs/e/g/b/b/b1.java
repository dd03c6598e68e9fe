// Stand-in for ExoPlayer 2.12.1's PlaybackParameters (shrunk e.g.b.b.b1): only named as a listener parameter.
package e.g.b.b;

public class b1 {
}
