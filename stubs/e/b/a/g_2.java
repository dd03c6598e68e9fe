// Stand-in for mobile-ffmpeg 4.4's Statistics (shrunk e.b.a.g_2): one progress report, read from ffmpeg's -progress output.
package e.b.a;

public class g_2 {
    /** videoFrameNumber */
    public int b;
    /** videoFps */
    public float c;
    /** videoQuality */
    public float d;
    /** time: output time done, in milliseconds */
    public int f;
}
