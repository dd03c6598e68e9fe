// Stand-in for mobile-ffmpeg 4.4's FFmpeg (shrunk e.b.a.c_2): the asynchronous execute, running Debian's ffmpeg through
// Config on a worker thread and handing the return code to the callback on the main thread.
package e.b.a;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;

import java.util.concurrent.atomic.AtomicLong;

public class c_2 {
    private static final AtomicLong executionIds = new AtomicLong(3000);

    /** executeAsync: returns the execution id at once; the callback gets (id, return code) later. */
    public static long a(final String[] arguments, final b callback) {
        final long executionId = executionIds.incrementAndGet();
        Thread worker = new Thread(() -> {
            final int returnCode = Config.a(executionId, arguments);
            new Handler(Looper.getMainLooper()).post(() -> callback.a(executionId, returnCode));
        }, "mobile-ffmpeg-" + executionId);
        worker.setDaemon(true);
        worker.start();
        return executionId;
    }
}
