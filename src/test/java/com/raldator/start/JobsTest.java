/*
 * Robolectric tests that drive the app from the launch screen. They cover the colour card deck,
 * language switching, paging and the back button, then the tuner guide flow and the saved
 * instrument. They also check the live note and cents display fed by a synthetic sine wave, and a
 * reading kept through a parcel and recreation. JUnit makes a new instance for each test, so each
 * test gets a new launcher and reads the next screen's intent from it.
 */
package com.raldator.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.feature.colorcard.common.ColorCardUtils;
import com.feature.tuner.common.PreferenceUtils;
import com.feature.tuner.common.TunerFragment;
import com.feature.tuner.common.Tuning;
import com.raldator.recognize_color_card.ui.RecognizeColorCardActivity;
import com.raldator.recognize_color_card.ui.RecognizeColorCardView;
import com.raldator.tuner.tuner.PitchDifference;
import com.raldator.tuner.ui.TunerActivity;
import com.raldator.tuner.ui.TunerGuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    private final StartActivity launcher = buildActivity(StartActivity.class).setup().get();
    /**
     * This field is volatile because the audio source reads it on the recording thread while the
     * test changes it on the main thread.
     */
    private volatile double tone;

    /**
     * Clicks the colour card button and builds the activity from the intent the launcher recorded.
     */
    private RecognizeColorCardView cards() {
        launcher.findViewById(R.id.btn_color_card).performClick();
        Intent cards = shadowOf(launcher).getNextStartedActivity();
        return buildActivity(RecognizeColorCardActivity.class, cards).setup().get().recognizeColorCardView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOpenShuffledInChineseAndBrowse() {
        RecognizeColorCardView view = cards();
        assertEquals(ColorCardUtils.chineseCards, view.displayedNumbers);
        assertEquals("/6", text(view, R.id.tv_card_num));
        assertEquals("01", text(view, R.id.tv_current_position));
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvSecurity).getVisibility());
        view.cardList.scrollToPosition(2);
        // The scroll is applied on a later frame, and idling the main looper runs it so the
        // position text becomes 03.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("03", text(view, R.id.tv_current_position));
        // A quarter-width scroll moves the first card off centre, so its scale must be below 1 but
        // still above 0.92.
        view.cardList.scrollBy(view.cardList.getWidth() / 4, 0);
        float scale = view.cardList.getChildAt(0).getScaleX();
        assertTrue(scale > 0.92f && scale < 1f);
    }

    @Test
    public void englishKeepsEachCardsColourAndChineseSwitchesBack() {
        RecognizeColorCardView view = cards();
        List<Integer> chinese = new ArrayList<>(view.displayedNumbers);
        // Clicking English twice checks that a repeated switch keeps each card paired. Card i must
        // then be Chinese card i's resource with _en_ in place of _ch_.
        view.englishSwitchText.performClick();
        view.englishSwitchText.performClick();
        for (int i = 0; i < chinese.size(); i++) {
            String name = view.getResources().getResourceEntryName(view.displayedNumbers.get(i));
            assertEquals(name.replace("_en_", "_ch_"), view.getResources().getResourceEntryName(chinese.get(i)));
        }
        view.chineseSwitchText.performClick();
        // Switching back must restore exactly the same order.
        assertEquals(chinese, view.displayedNumbers);
    }

    @Test
    public void backCloses() {
        RecognizeColorCardView view = cards();
        view.backButton.performClick();
        assertTrue(view.activity.isFinishing());
    }

    private Intent tuner() {
        // The returned intent is for the guide or for the tuner, depending on tunerGuideOver.
        TunerActivity.startActivity(launcher, "id");
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void tunerOpensTheGuideUntilItIsOver() {
        launcher.findViewById(R.id.btn_tuner).performClick();
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(TunerGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertNull(guide.getStringExtra("security"));
        // Once the flag is set, the same call opens TunerActivity directly and forwards the
        // security value.
        PreferenceUtils.putBoolean("tunerGuideOver", true);
        Intent tuner = tuner();
        assertEquals(TunerActivity.class.getName(), tuner.getComponent().getClassName());
        assertEquals("id", tuner.getStringExtra("security"));
    }

    @Test
    public void guideFollowsThePageShownAndOpenKeepsItsInstrument() {
        TunerGuideActivity guide = buildActivity(TunerGuideActivity.class, tuner()).setup().get();
        // The guide has one page per instrument, six in all, matching Tuning's six values.
        assertEquals(6, guide.banner.getChildCount());
        assertEquals(R.mipmap.icon_base_4_tuner, guide.guideItems.get(1).iconId);
        assertEquals(View.VISIBLE, guide.securityText.getVisibility());
        // Moving to page 2 fires GuidePageChangeListener, which stores 2 as selectedIndex, and 2
        // is UKULELE's ordinal.
        guide.banner.setCurrentItem(2);
        assertEquals(2, guide.selectedIndex);
        guide.openText.performClick();
        assertEquals(Tuning.UKULELE, TunerFragment.getTuning());
        Intent tuner = shadowOf(guide).getNextStartedActivity();
        assertEquals(TunerActivity.class.getName(), tuner.getComponent().getClassName());
        assertEquals("id", tuner.getStringExtra("security"));
        assertTrue(guide.isFinishing());
    }

    /**
     * Marks the guide as done, so the tuner intent opens TunerActivity, then creates, starts and
     * resumes it.
     */
    private ActivityController<TunerActivity> tuning() {
        PreferenceUtils.putBoolean("tunerGuideOver", true);
        return buildActivity(TunerActivity.class, tuner()).setup();
    }

    private void waitFor(TunerActivity activity, int background) throws InterruptedException {
        int shown = 0;
        // Polls up to 500 times, 10 ms apart (about 5 s), running posted main-thread work each
        // time so onPitch gets its results.
        for (int i = 0; i < 500 && shown != background; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(activity.backgroundLayout.getBackground()).getCreatedFromResId();
        }
        assertEquals(background, shown);
    }

    @Test
    public void tunerShowsTheNearestNoteAndHowFarOffThenStopsWhenLeft() throws InterruptedException {
        // The sine has amplitude 8000 at 44100 Hz. sample keeps counting across reads, so the wave
        // runs on unbroken between frames, and a tone of 0 gives all zeros.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long sample;

            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    audio[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * tone * sample++ / 44100));
                }
                return size;
            }
        });
        // 330.01 Hz is about +2 cents above E4.
        tone = 330.01;
        // The permission is granted before the fragment resumes, because otherwise it never starts
        // recording.
        shadowOf(launcher.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<TunerActivity> controller = tuning();
        TunerFragment fragment = controller.get().tunerFragment;
        waitFor(controller.get(), R.drawable.bg_home_nice_tuner);
        assertEquals("E4", fragment.noteText.getText().toString());
        assertEquals(2, Double.parseDouble(fragment.differenceText.getText().toString()), 0.5);
        // 335.39/329.63 is about +30 cents.
        tone = 335.39;
        waitFor(controller.get(), R.drawable.bg_home_tall_tuner);
        // A silent frame makes detectPitch return -1, and show(null) then passes 0 cents.
        tone = 0;
        waitFor(controller.get(), R.drawable.bg_home_normal_tuner);
        // The recorder is kept first because stop sets the field to null.
        AudioRecord record = fragment.audioRecord;
        controller.pause();
        assertEquals(AudioRecord.RECORDSTATE_STOPPED, record.getRecordingState());
    }

    @Test
    public void readingSurvivesAParcelAndAConfigurationChange() {
        PitchDifference reading = new PitchDifference(Tuning.GUITAR.findNote("E4"), 2.5);
        Parcel parcel = Parcel.obtain();
        reading.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        PitchDifference back = PitchDifference.CREATOR.createFromParcel(parcel);
        // assertSame shows that the note comes back as the very Note instance held by Tuning.
        assertSame(reading.note, back.note);
        assertEquals(2.5, back.difference, 0);
        // E4 +2.5 sorts after E2 +40, so the order is not by cents alone.
        assertTrue(reading.compareTo(new PitchDifference(Tuning.GUITAR.findNote("E2"), 40)) > 0);
        ActivityController<TunerActivity> controller = tuning();
        controller.get().tunerFragment.shown = reading;
        // No microphone permission is granted here, so no live reading replaces the saved one
        // after recreation.
        controller.recreate();
        assertEquals("E4", controller.get().tunerFragment.noteText.getText().toString());
    }
}
