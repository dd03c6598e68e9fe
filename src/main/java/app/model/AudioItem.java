/*
 * Parcelable description of one audio clip: source path and title, a DurationMode, start and end
 * values, two fade flags, a waveform array and nested AudioConfig settings. The Parcel constructor
 * reads fields in the same order writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {

    public String path;
    public String title;

    public DurationMode durationMode = DurationMode.DEFAULT;

    public long startMs;
    public long endMs;

    public boolean fadeIn;
    public boolean fadeOut;

    public long[] waveform;

    public AudioConfig settings;

    public AudioItem() {}

    public AudioItem(Parcel in) {
        path = in.readString();
        title = in.readString();

        int modeIndex = in.readInt();
        // -1 marks a null mode; any other value indexes DurationMode.values(), so reordering the
        // enum changes what existing parcels decode to.
        durationMode = modeIndex == -1 ? null : DurationMode.values()[modeIndex];

        startMs = in.readLong();
        endMs = in.readLong();

        // Booleans travel as one byte each: 1 for true, 0 for false.
        fadeIn = in.readByte() != 0;
        fadeOut = in.readByte() != 0;

        // A null waveform written by writeLongArray comes back as null here.
        waveform = in.createLongArray();
        // The nested settings are read with AudioConfig's class loader; a null value round-trips
        // as null.
        settings = in.readParcelable(AudioConfig.class.getClassLoader());
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(title);

        // Ordinal encoding: for example, MIN_DURATION is written as 2 and null as -1.
        dest.writeInt(durationMode == null ? -1 : durationMode.ordinal());

        dest.writeLong(startMs);
        dest.writeLong(endMs);

        dest.writeByte((byte) (fadeIn ? 1 : 0));
        dest.writeByte((byte) (fadeOut ? 1 : 0));

        dest.writeLongArray(waveform);
        dest.writeParcelable(settings, flags);
    }
}
