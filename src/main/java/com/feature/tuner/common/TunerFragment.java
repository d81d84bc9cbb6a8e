/*
 * Reads the microphone on a background thread from onResume to onPause and estimates the pitch of
 * each 4096-sample frame. On the main thread, it matches that pitch to the nearest note of the
 * saved tuning and adds a cents reading to a window of the last five. The median reading is shown
 * as the note name and the signed cents, and it is passed to TunerActivity.updateBackground. A
 * frame without a pitch clears the window and the display. The shown reading is saved in the
 * instance state and shown again after recreation.
 */
package com.feature.tuner.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.raldator.tuner.tuner.PitchDifference;
import com.raldator.tuner.ui.R;
import com.raldator.tuner.ui.TunerActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Shows the median of the recent readings from the microphone: nearest note and cents off.
 */
public class TunerFragment extends Fragment {

    /**
     * This key is shared with OpenClickListener, which writes the guide's page index under it.
     */
    public static final String TUNING_KEY = "tuning";
    private static final int SAMPLE_RATE = 44100;
    /**
     * detectPitch compares half a frame, 2048 samples, over lags of up to about 2046. The lowest
     * pitch it can report is therefore roughly 44100/2046 ≈ 21.6 Hz.
     */
    private static final int FRAME = 4096;

    /**
     * This is the live recorder. Posted results are kept only while it still equals the recorder
     * that read them.
     */
    public AudioRecord audioRecord;
    public TextView noteText, differenceText;
    /**
     * The reading now displayed, or null when nothing is shown.
     */
    public PitchDifference shown;
    public int status;
    /**
     * Holds at most the five latest readings, oldest first. Only the main thread changes this
     * list.
     */
    public List<PitchDifference> readings = new ArrayList<>();

    public static Tuning getTuning() {
        // The stored int is used as an ordinal, and the default 0 is GUITAR. A stored value
        // outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        return Tuning.values()[PreferenceUtils.getInt(TUNING_KEY, 0)];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Permission is asked for once, on creation. If the user grants it, the following onResume
        // starts recording.
        if (!hasMicrophone()) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tuner, container, false);
        noteText = view.findViewById(R.id.tv_note);
        differenceText = view.findViewById(R.id.tv_difference);
        if (savedInstanceState != null) {
            // getParcelable gives null when null was saved, and show treats null as no reading.
            show(savedInstanceState.getParcelable("shown"));
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putParcelable("shown", shown);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasMicrophone()) {
            // Without the permission nothing records and the display stays as it is.
            start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop moves the recorder out of RECORDSTATE_RECORDING, which also ends the reading
        // thread's loop.
        stop();
    }

    private boolean hasMicrophone() {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public void start() {
        int minimum = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(FRAME * 2, minimum));
        // The thread keeps the local record, so a later start or stop never changes which recorder
        // it reads.
        audioRecord = record;
        record.startRecording();
        new Thread(() -> {
            short[] frame = new short[FRAME];
            // The loop ends once stop changes the recording state. A read that returns less than a
            // full frame, or an error code, is skipped.
            while (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                if (record.read(frame, 0, FRAME) == FRAME) {
                    double pitch = detectPitch(frame, SAMPLE_RATE);
                    // Results are posted to the main thread. One read just before stop or a
                    // restart is dropped there, because audioRecord no longer equals this record.
                    noteText.post(() -> {
                        if (audioRecord == record) {
                            onPitch(pitch);
                        }
                    });
                }
            }
        }).start();
    }

    public void stop() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private void onPitch(double pitch) {
        // detectPitch returns -1 for silence or an unclear pitch, and this resets the median
        // window so an old note does not linger.
        if (pitch <= 0) {
            readings.clear();
            show(null);
            return;
        }
        Note note = getTuning().closestNote(pitch);
        // Cents are 1200·log2(pitch/target). For example, 330.01 Hz against E4 at about 329.63 Hz
        // gives about +2.0 cents.
        readings.add(new PitchDifference(note, 1200 * Math.log(pitch / note.getFrequency()) / Math.log(2)));
        if (readings.size() > 5) {
            readings.remove(0);
        }
        List<PitchDifference> sorted = new ArrayList<>(readings);
        // A sorted copy is used so that readings keeps its arrival order. With an even count,
        // index size/2 takes the upper of the two middle readings.
        Collections.sort(sorted);
        show(sorted.get(sorted.size() / 2));
    }

    private void show(PitchDifference reading) {
        shown = reading;
        // With no reading, both texts are empty and the activity gets 0 and 0. The host must be a
        // TunerActivity, or the cast below fails.
        double difference = reading == null ? 0 : reading.difference;
        noteText.setText(reading == null ? "" : reading.note.getName().name());
        // Locale.US keeps the decimal point a dot on every device, and %+.1f always shows a sign,
        // as in +2.0 or -3.4.
        differenceText.setText(reading == null ? "" : String.format(Locale.US, "%+.1f", difference));
        ((TunerActivity) requireActivity()).updateBackground((int) Math.round(Math.abs(difference)), difference);
    }

    /** The fundamental frequency by the YIN method, or -1 when no pitch is heard. */
    public static double detectPitch(short[] samples, int sampleRate) {
        // Half the frame is the comparison window. For 4096 samples, lags run from 1 to 2047, and
        // the highest index read is 2047+2047 = 4094.
        int window = samples.length / 2;
        double[] normalized = new double[window];
        double sum = 0;
        // This computes the YIN difference d(lag), normalised by its running mean as d·lag /
        // (d(1)+…+d(lag)). A zero sum, as from an all-zero frame, gives 1, so silence never passes
        // the 0.1 threshold.
        for (int lag = 1; lag < window; lag++) {
            double difference = 0;
            for (int i = 0; i < window; i++) {
                double delta = samples[i] - samples[i + lag];
                difference += delta * delta;
            }
            sum += difference;
            normalized[lag] = sum == 0 ? 1 : difference * lag / sum;
        }
        // The first lag that dips below 0.1 is taken and then followed down to its local minimum.
        // Lags 0 and 1 are never chosen.
        for (int lag = 2; lag < window - 2; lag++) {
            if (normalized[lag] < 0.1) {
                while (lag < window - 2 && normalized[lag + 1] < normalized[lag]) {
                    lag++;
                }
                double before = normalized[lag - 1], at = normalized[lag], after = normalized[lag + 1];
                // A parabola through the three values around the minimum gives a fractional lag,
                // and the frequency is sampleRate divided by that lag. For example, a minimum at
                // lag 100 with equal neighbours gives 44100/100 = 441 Hz.
                return sampleRate / (lag + (before - after) / (2 * (before - 2 * at + after)));
            }
        }
        // -1 is returned when no lag in range dips below the threshold.
        return -1;
    }
}
