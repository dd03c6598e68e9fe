// Stand-in for mobile-ffmpeg 4.4's FFmpeg (com.arthenica.mobileffmpeg.FFmpeg): runs Debian's ffmpeg through Config,
// synchronously (execute) or on a worker thread handing the return code to the callback on the main thread
// (executeAsync).
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    static final long DEFAULT_EXECUTION_ID = 0;

    private static final AtomicLong executionIds = new AtomicLong(3000);

    /** Runs ffmpeg on the calling thread and returns its return code. */
    public static int execute(final String[] arguments) {
        return Config.ffmpegExecute(DEFAULT_EXECUTION_ID, arguments);
    }

    /** Returns the execution id at once; the callback gets (id, return code) later. */
    public static long executeAsync(final String[] arguments, final ExecuteCallback executeCallback) {
        final long executionId = executionIds.incrementAndGet();
        // Each run gets its own daemon thread in this stub, where the library runs an AsyncTask;
        // in both, the callback reaches the main thread.
        Thread worker = new Thread(() -> {
            final int returnCode = Config.ffmpegExecute(executionId, arguments);
            new Handler(Looper.getMainLooper()).post(() -> executeCallback.apply(executionId, returnCode));
        }, "mobile-ffmpeg-" + executionId);
        worker.setDaemon(true);
        worker.start();
        return executionId;
    }
}
