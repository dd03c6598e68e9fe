// Stand-in for mobile-ffmpeg 4.4's Config (com.arthenica.mobileffmpeg.Config): instead of the bundled native library it
// runs Debian's ffmpeg program with the app's arguments, adding only -nostdin and -progress pipe:1 to read the progress.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    public static final String TAG = "mobile-ffmpeg";

    /**
     * The statistics callback; each progress report of ffmpeg reaches it on the main thread, what it throws is logged.
     * Private in the library; public here only so that tests can see which callback is set.
     */
    public static volatile StatisticsCallback statisticsCallbackFunction;

    private static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(final StatisticsCallback statisticsCallback) {
        statisticsCallbackFunction = statisticsCallback;
    }

    /** Runs ffmpeg with the arguments on the calling thread, returns its exit code. */
    static int ffmpegExecute(long executionId, String[] arguments) {
        // The executionId argument is ignored in this stub, whereas the library hands it to its
        // native run along with the arguments.
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-progress", "pipe:1"));
        command.addAll(Arrays.asList(arguments));
        File log = null;
        Process process = null;
        int rc;
        try {
            log = File.createTempFile("ffmpeg", ".log");
            process = new ProcessBuilder(command).redirectError(log).start();
            BufferedReader progress = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            Statistics statistics = new Statistics();
            for (String line; (line = progress.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq);
                double value = number(line.substring(eq + 1));
                if (key.equals("frame")) {
                    statistics.setVideoFrameNumber((int) value);
                } else if (key.equals("fps")) {
                    statistics.setVideoFps((float) value);
                } else if (key.endsWith("_q")) {
                    statistics.setVideoQuality((float) value);
                } else if (key.equals("out_time_us")) {
                    statistics.setTime((int) (value / 1000));
                } else if (key.equals("progress")) {
                    final Statistics report = statistics;
                    // Reports are posted to the main looper in this stub, so under Robolectric
                    // they reach the callback only when that looper is idled; the library calls
                    // the callback on the thread running ffmpeg.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        StatisticsCallback callback = statisticsCallbackFunction;
                        try {
                            if (callback != null) {
                                callback.apply(report);
                            }
                        } catch (RuntimeException e) {
                            // a progress report never ends the app: what the callback threw is only logged
                            Log.e(TAG, "statistics callback failed", e);
                        }
                    });
                    statistics = new Statistics();
                }
            }
            rc = process.waitFor();
            lastCommandOutput = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            lastCommandOutput = "interrupted";
            rc = 255;
        } catch (Exception e) {
            lastCommandOutput = String.valueOf(e);
            rc = 1;
        } finally {
            if (log != null) {
                log.delete();
            }
        }
        return rc;
    }

    /** Writes what the last finished ffmpeg run printed to the log. */
    public static void printLastCommandOutput(int logPriority) {
        for (String line : lastCommandOutput.split("[\r\n]+")) {
            Log.println(logPriority, TAG, line);
        }
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
