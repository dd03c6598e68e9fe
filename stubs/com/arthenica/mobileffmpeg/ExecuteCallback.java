// Stand-in for mobile-ffmpeg 4.4's ExecuteCallback (com.arthenica.mobileffmpeg.ExecuteCallback): told the return code of
// an asynchronous run.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    /** 0 done, 255 cancelled, anything else failed. */
    void apply(long executionId, int returnCode);
}
