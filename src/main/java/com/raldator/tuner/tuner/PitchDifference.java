/*
 * Parcelable pairing of a Note with a numeric difference. Objects are ordered first by the note's
 * frequency, then by the difference. Unparcelling looks the note up by name in the tuning that
 * TunerFragment.getTuning() returns at that moment, so that tuning must contain a note of that
 * name.
 */
package com.raldator.tuner.tuner;

import android.os.Parcel;
import android.os.Parcelable;

import com.feature.tuner.common.Note;
import com.feature.tuner.common.TunerFragment;

public class PitchDifference implements Parcelable, Comparable<PitchDifference> {
    public final Note note;

    public final double difference;

    public PitchDifference(Note note, double difference) {
        this.note = note;
        this.difference = difference;
    }

    @Override
    public int compareTo(PitchDifference o) {
        // The frequency gap is truncated to int, so notes less than 1 Hz apart compare as equal.
        // For example, 440.0 vs 439.6 gives 0 and falls through to the difference, which is
        // truncated the same way.
        int firstdiff = (int) (note.getFrequency() - o.note.getFrequency());
        if (firstdiff == 0)
            return (int) (difference - o.difference);
        return firstdiff;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the enum constant's name is stored, then the double. The Parcel constructor must
        // read them in that same order.
        dest.writeString(note.getName().name());
        dest.writeDouble(difference);
    }

    public static final Parcelable.Creator<PitchDifference> CREATOR = new Creator<PitchDifference>() {
        public PitchDifference createFromParcel(Parcel source) {
            return new PitchDifference(source);
        }
        public PitchDifference[] newArray(int size) {
            return new PitchDifference[size];
        }
    };

    private PitchDifference(Parcel source) {
        this.note = TunerFragment.getTuning().findNote(source.readString());
        this.difference = source.readDouble();
    }
}
