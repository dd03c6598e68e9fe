package e.g.b.d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import world.media.unlimited.mp3.audio.merger.TestMedia;

/** The app's helpers merged into e.g.b.d.a, which the trim, video and queue jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MergedHelpersTest {

    @Test
    public void timesDurationsFolderNamesAndStoredCommands() {
        // Seconds as the clock text of ffmpeg's -ss and -t.
        assertEquals("00:00:00", a.n(0));
        assertEquals("00:00:59", a.n(59));
        assertEquals("01:02:05", a.n(3725));
        assertEquals("12:00:00", a.n(43200));

        // A media file's duration in whole seconds, from the retriever's milliseconds (the screens pass the path as a Uri).
        File tone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tone.wav");
        TestMedia.duration(tone.getAbsolutePath(), 2500);
        assertEquals(2L, a.u(RuntimeEnvironment.getApplication(), Uri.parse(tone.getAbsolutePath())));

        assertEquals("Rock", a.v("/storage/emulated/0/Music/Rock"));

        // The stored JSON column back to the command; an empty column stays empty.
        assertArrayEquals(new String[]{"-i", "/a b/in \"1\".wav", "out.mp3"}, a.L("[\"-i\",\"/a b/in \\\"1\\\".wav\",\"out.mp3\"]"));
        assertNull(a.L(null));
    }
}
