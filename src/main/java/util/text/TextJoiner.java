/*
 * Builds strings by starting a StringBuilder from the first piece and appending the rest, then
 * either returns the result or prints it to a given stream.
 */
package util.text;

import java.io.PrintStream;

/**
 * String helpers of the save listeners: names and log lines built on a StringBuilder.
 */
public class TextJoiner {

    /** "song" and ".mp3" give "song.mp3". */
    public static String concat(String first, String second) {
        return with(first).append(second).toString();
    }

    /** "Split1_", a timestamp and ".mp3" give "Split1_20240101120000.mp3". */
    public static String prefixedName(String prefix, String stamp, String ext) {
        return with(prefix).append(stamp).append(ext).toString();
    }

    public static StringBuilder with(String text) {
        // new StringBuilder(String) throws NullPointerException on null, so the first piece must
        // not be null.
        return new StringBuilder(text);
    }

    public static void printPath(StringBuilder label, String path, PrintStream out) {
        out.println(label.append(path).toString());
    }

    public static void printLong(long value, StringBuilder label, PrintStream out) {
        out.println(label.append(value).toString());
    }
}
