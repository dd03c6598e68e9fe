package e.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import world.media.unlimited.mp3.audio.merger.TestMedia;

/** The mobile-ffmpeg stand-in runs Debian's ffmpeg and reports on the main looper. */
@RunWith(RobolectricTestRunner.class)
public class FfmpegStandInTest {
    private final File dir = new File(Environment.getExternalStorageDirectory(), "ffmpeg");
    private final Map<Long, Integer> codes = new HashMap<>();
    private final b callback = (id, rc) -> {
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        codes.put(id, rc);
    };

    @After
    public void clearStatisticsCallback() {
        Config.b = null;
    }

    private void awaitCodes(int count) throws InterruptedException {
        for (int k = 0; k < 200 && codes.size() < count; k++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, codes.size());
    }

    @Test
    public void asyncCutWritesTheFileAndFeedsStatistics() throws Exception {
        File tone = TestMedia.tone(new File(dir, "tone.mp3"), 3);
        File cut = new File(dir, "cut.mp3");
        List<Integer> times = new ArrayList<>();
        Config.b = stats -> times.add(stats.f);

        long id = c_2.a(new String[]{"-i", tone.getPath(), "-ss", "00:01", "-t", "00:01", cut.getPath()}, callback);
        awaitCodes(1);

        assertEquals(Integer.valueOf(0), codes.get(id));
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of",
                "csv=p=0", cut.getPath()).start();
        double seconds = Double.parseDouble(new String(probe.getInputStream().readAllBytes()).trim());
        assertEquals(1.0, seconds, 0.1);
        int last = times.get(times.size() - 1);
        assertTrue("time done " + last, last >= 900 && last <= 1100);
    }

    @Test
    public void failedRunsReportNonZeroAndPrintTheirOutput() throws Exception {
        String missing = new File(dir, "missing.mp3").getPath();
        String out = new File(dir, "out.mp3").getPath();
        long id = c_2.a(new String[]{"-i", missing, out}, callback);
        awaitCodes(1);
        assertNotEquals(0, (int) codes.get(id));

        assertNotEquals(0, Config.a(0L, new String[]{"-i", missing, out}));
        ShadowLog.clear();
        Config.b(4);
        assertTrue(ShadowLog.getLogsForTag(Config.TAG).stream().anyMatch(l -> l.msg.contains("No such file")));
        assertTrue(!new File(out).exists());
    }
}
