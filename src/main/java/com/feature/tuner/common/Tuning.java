/*
 * Lists the instruments and the notes of their strings. The stored ordinal picks one instrument,
 * and closestNote matches a detected pitch to its nearest string.
 */
package com.feature.tuner.common;

import static com.feature.tuner.common.Note.Name.*;

/** In the order of the guide's titles. */
public enum Tuning {
    GUITAR(E2, A2, D3, G3, B3, E4),
    BASS(E1, A1, D2, G2),
    UKULELE(G4, C4, E4, A4),
    VIOLIN(G3, D4, A4, E5),
    CELLO(C2, G2, D3, A3),
    VIOLA(C3, G3, D4, A4);

    public final Note[] notes;

    Tuning(Note.Name... names) {
        notes = new Note[names.length];
        for (int i = 0; i < names.length; i++) {
            notes[i] = new Note(names[i]);
        }
    }

    /**
     * Names are compared with enum names such as "E4", and null is returned when this tuning has
     * no such note.
     */
    public Note findNote(String name) {
        for (Note note : notes) {
            if (note.getName().name().equals(name)) {
                return note;
            }
        }
        return null;
    }

    public Note closestNote(double pitch) {
        // pitch must be positive, or the log is not a number, and onPitch passes only positive
        // pitches. The distance is the absolute log ratio, so it is measured musically rather than
        // in hertz. On a tie the earlier note wins, because only a strictly smaller distance
        // replaces it. For GUITAR, 335 Hz goes to E4 (329.6 Hz) rather than B3 (246.9 Hz).
        Note closest = notes[0];
        for (Note note : notes) {
            if (Math.abs(Math.log(pitch / note.getFrequency())) < Math.abs(Math.log(pitch / closest.getFrequency()))) {
                closest = note;
            }
        }
        return closest;
    }
}
