// Stand-in for mobile-ffmpeg 4.4's Config (com.arthenica.mobileffmpeg.Config): instead of the bundled native library it
// runs Debian's ffmpeg program with the app's arguments, adding only -nostdin and -progress pipe:1 to read the progress.
// Shrunk members as the app calls them: b = the statistics callback slot, a(long, String[]) = ffmpegExecute,
// b(int) = printLastCommandOutput.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import e.b.a.g_2;
import e.b.a.h_2;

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

    /** The statistics callback; each progress report of ffmpeg reaches it on the main thread, what it throws is logged. */
    public static volatile h_2 b;

    private static volatile String lastCommandOutput = "";

    /** ffmpegExecute: runs ffmpeg with the arguments on the calling thread, returns its exit code. */
    public static int a(long executionId, String[] arguments) {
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
            g_2 statistics = new g_2();
            for (String line; (line = progress.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq < 0) {
                    continue;
                }
                String key = line.substring(0, eq);
                double value = number(line.substring(eq + 1));
                if (key.equals("frame")) {
                    statistics.b = (int) value;
                } else if (key.equals("fps")) {
                    statistics.c = (float) value;
                } else if (key.endsWith("_q")) {
                    statistics.d = (float) value;
                } else if (key.equals("out_time_us")) {
                    statistics.f = (int) (value / 1000);
                } else if (key.equals("progress")) {
                    final g_2 report = statistics;
                    new Handler(Looper.getMainLooper()).post(() -> {
                        h_2 callback = b;
                        try {
                            if (callback != null) {
                                callback.a(report);
                            }
                        } catch (RuntimeException e) {
                            // a progress report never ends the app: what the callback threw is only logged
                            Log.e(TAG, "statistics callback failed", e);
                        }
                    });
                    statistics = new g_2();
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

    /** printLastCommandOutput: writes what the last finished ffmpeg run printed to the log. */
    public static void b(int logPriority) {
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
