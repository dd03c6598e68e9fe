/*
 * Carries one row of the VideoModel table. Its ten fields map one-to-one to the columns bound by
 * VideoDaoImpl and read back by the repository's query tasks.
 */
package app.video.db;

import java.io.Serializable;
import java.util.Arrays;

public class VideoModel implements Serializable {

    /**
     * Left at 0 for a new row, which the insert turns into NULL through nullif.
     */
    public int id;

    public String outputPath;

    /**
     * Stored as one JSON array string, not as separate columns.
     */
    public String[] cmdArray;

    public String inputPath;

    public String duration;

    public String imagePath;

    public String notificationTitle;

    public boolean isVideoCreate;

    public boolean isVideoDelete;

    public int notificationId;

    @Override
    public String toString() {
        return "VideoModel{" +
                "id=" + id +
                ", outputPath='" + outputPath + '\'' +
                ", cmdArray=" + Arrays.toString(cmdArray) +
                ", inputPath='" + inputPath + '\'' +
                ", duration='" + duration + '\'' +
                ", imagePath='" + imagePath + '\'' +
                ", notificationTitle='" + notificationTitle + '\'' +
                ", isVideoCreate=" + isVideoCreate +
                ", isVideoDelete=" + isVideoDelete +
                ", notificationId=" + notificationId +
                '}';
    }
}
