/*
 * A note named by letter and octave, with its equal-tempered frequency.
 */
package com.feature.tuner.common;

public class Note {

    public enum Name { E1, A1, D2, G2, C2, E2, A2, C3, D3, G3, A3, B3, C4, D4, E4, G4, A4, E5 }

    private final Name name;

    public Note(Name name) {
        this.name = name;
    }

    public Name getName() {
        return name;
    }

    /** Equal temperament from A4 = 440 Hz. */
    public double getFrequency() {
        String text = name.name();
        // The string puts each natural note at its semitone offset from C: C 0, D 2, E 4, F 5, G
        // 7, A 9, B 11.
        int semitone = "C D EF G A B".indexOf(text.charAt(0));
        int octave = text.charAt(1) - '0';
        // The expression 12·(octave+1)+semitone is the MIDI number. A4 gives 69, which is 440 Hz,
        // and E4 gives 64, which is 440·2^(−5/12) ≈ 329.63 Hz.
        return 440 * Math.pow(2, (12 * (octave + 1) + semitone - 69) / 12.0);
    }
}
