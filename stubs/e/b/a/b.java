// Stand-in for mobile-ffmpeg 4.4's ExecuteCallback (shrunk e.b.a.b): told the return code of an asynchronous run.
package e.b.a;

public interface b {
    /** apply: 0 done, 255 cancelled, anything else failed. */
    void a(long executionId, int returnCode);
}
