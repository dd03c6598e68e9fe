/*
 * Holds process-wide static state shared between screens: paths of files chosen or produced by the
 * editing steps, lists of chosen audio and video files, and the folders where each operation's
 * results are kept. Every value is a public static that any class can read or replace.
 */
package audio.editor.paths;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class PathConfig {

    public static ArrayList<String> selectedFiles;

    public static String selectedAudioPath = "selected_audiopath";
    public static String selectedVideoPath = "selected_vidoepath";
    public static String pendingAudioPath = "";
    public static String pendingVideoPath = "";

    public static String trimmedAudioPath = "";
    public static String mergedAudioPath = "";
    public static String convertedAudioPath = "";
    public static String renamedAudioPath = "";



    public static ArrayList<String> audioFiles = new ArrayList<>();
    public static ArrayList<String> videoFiles = new ArrayList<>();

    /**
     * Resolved once, when the class is first loaded; building these File objects creates no folder
     * on disk.
     */
    public static File editorRootDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "Audio Editor");

    /**
     * Though each child name starts with a separator, File(File, String) treats such a child as
     * relative to the parent, so every folder here lies inside editorRootDir.
     */
    public static File videoToMp3Dir = new File(editorRootDir, File.separator + "Video to Mp3");
    public static File trimmerDir = new File(editorRootDir, File.separator + "Audio Trimmer");
    public static File omitDir = new File(editorRootDir, File.separator + "Audio Omit");
    public static File mergerDir = new File(editorRootDir, File.separator + "Audio Merger");
    public static File mixDir = new File(editorRootDir, File.separator + "Audio Mix");
    public static File convertDir = new File(editorRootDir, File.separator + "Audio Convert");
    public static File splitDir = new File(editorRootDir, File.separator + "Audio Split");
    public static File renameDir = new File(editorRootDir, File.separator + "Audio Rename");

    /**
     * The child names two levels, giving a CutSong folder inside an Audio Editor folder under
     * DCIM, apart from the tree under Movies.
     */
    public static File cutSongDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Audio Editor/CutSong");
    public static File editSongDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Audio Editor/EditSong");
}
