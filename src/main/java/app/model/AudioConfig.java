/*
 * Parcelable holder for output settings whose defaults are 30, "0k", 0 and 0.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioConfig implements Parcelable {
    public int frameRate = 30;
    public String quality = "0k";
    public int rotation = 0;
    public int mode = 0;

    public AudioConfig() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them (int, string, int, int); any
     * change to one side must be mirrored in the other.
     */
    public AudioConfig(Parcel in) {
        frameRate = in.readInt();
        quality = in.readString();
        rotation = in.readInt();
        mode = in.readInt();
    }

    public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
        @Override
        public AudioConfig createFromParcel(Parcel in) {
            return new AudioConfig(in);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(frameRate);
        dest.writeString(quality);
        dest.writeInt(rotation);
        dest.writeInt(mode);
    }
}
