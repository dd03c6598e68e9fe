package world.media.unlimited.mp3.audio.merger.video;

/**
 * The same holder under the name BackgroundService imports; getInstance gives the one shared
 * app.video.DatabaseHolder.
 */
public class DatabaseHolder extends app.video.DatabaseHolder {
}
