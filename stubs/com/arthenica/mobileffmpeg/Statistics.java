// Stand-in for mobile-ffmpeg 4.4's Statistics (com.arthenica.mobileffmpeg.Statistics): one progress report, read from
// ffmpeg's -progress output. Only the values the app reads are kept.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private int videoFrameNumber;
    private float videoFps;
    private float videoQuality;
    /** output time done, in milliseconds */
    private int time;

    public int getVideoFrameNumber() {
        return videoFrameNumber;
    }

    public void setVideoFrameNumber(int videoFrameNumber) {
        this.videoFrameNumber = videoFrameNumber;
    }

    public float getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(float videoFps) {
        this.videoFps = videoFps;
    }

    public float getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(float videoQuality) {
        this.videoQuality = videoQuality;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
