/*
 * Exercises the video player screen through Robolectric's ShadowVideoView, with the player
 * callbacks fired by hand. prepare sets a duration and fires onPrepared, seek fakes a finished
 * drag on the seek bar, and click performs a click and then drains the main looper. Every test
 * calls open first. open builds a fresh activity with the URL and download flag in its intent and
 * refreshes the fields controller, aty, vv and video, so the other helpers are valid only after
 * it. The download test also needs the backend, which serves the media path.
 */
package com.dortalia.sports.video;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.dortalia.sports.AppTestSupport;
import com.dortalia.sports.R;
import com.dortalia.sports.aty.video.VideoAty;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoAtyTest {

    /**
     * The test backend's media folder, built from the app's api_url string.
     */
    private static final String MEDIA = RuntimeEnvironment.getApplication().getString(R.string.api_url) + "media/";
    private static final String URL = MEDIA + "v1.mp4";
    /**
     * These are replaced on every open call. vv is the player view, and video is its shadow for
     * state and listeners.
     */
    private ActivityController<VideoAty> controller;
    private VideoAty aty;
    private VideoView vv;
    private ShadowVideoView video;

    /** Prepared: duration as mm:ss, playback starts; send returns the URL. */
    @Test
    public void preparePlaysAndSendReturnsUrl() {
        open(URL);
        prepare(75000);
        // 75000 ms is 75 seconds, shown as 01:15.
        assertEquals("01:15", text(R.id.tv_end_time));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(View.GONE, aty.findViewById(R.id.iv_video_state).getVisibility());
        // Sending puts the original URL in the result intent under INTENT_VIDEO_URI and finishes
        // the activity.
        click(R.id.tv_send);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
        assertEquals(URL, shadowOf(aty).getResultIntent().getStringExtra(VideoAty.INTENT_VIDEO_URI));
        assertTrue(aty.isFinishing());
        controller.pause();
    }

    @Test
    public void durationAndSendLimit() {
        open(URL);
        // Before onPrepared there is no duration, yet the send is still refused with the
        // three-minute toast.
        click(R.id.tv_send); // not prepared yet
        assertEquals("视频不能超过3分钟", ShadowToast.getTextOfLatestToast());
        prepare(7000);
        // 7000 ms is shown zero-padded as 00:07.
        assertEquals("00:07", text(R.id.tv_end_time));
        controller.pause();
        // A second prepare on the same activity replaces the shown duration: 65000 ms becomes
        // 01:05.
        prepare(65000);
        assertEquals("01:05", text(R.id.tv_end_time));
        // Of 181000 ms and 180999 ms, only the latter is accepted. So the cut-off lies between
        // them: 180 whole seconds passes and 181 is refused.
        prepare(181000);
        // Clears the earlier toast so the next assertion sees only the toast from this send.
        ShadowToast.reset();
        click(R.id.tv_send);
        assertEquals("视频不能超过3分钟", ShadowToast.getTextOfLatestToast());
        prepare(180999);
        click(R.id.tv_send);
        assertEquals(Activity.RESULT_OK, shadowOf(aty).getResultCode());
    }

    /** Pause, seek ignored while paused, resume, seek applied, completion, replay, leaving pauses, close. */
    @Test
    public void stateSteps() {
        open(URL);
        prepare(75000);
        // The state icon toggles playback. Paused shows video_play, and playing shows
        // jz_pause_pressed.
        click(R.id.iv_video_state);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.video_play, icon());
        // A seek while paused is ignored, so the position stays at 0.
        seek(30000);
        assertEquals(0, vv.getCurrentPosition());
        click(R.id.iv_video_state);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.jz_pause_pressed, icon());
        // The same seek while playing is applied, moving the position to 30000.
        seek(30000);
        assertEquals(30000, vv.getCurrentPosition());
        // Completion is fired by hand. The icon returns to play, and the next tap restarts from
        // position 0.
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(R.drawable.video_play, icon());
        click(R.id.iv_video_state);
        assertEquals(0, vv.getCurrentPosition());
        assertEquals(R.drawable.jz_pause_pressed, icon());
        // Moving the activity through onPause pauses playback and switches to the play icon.
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.video_play, icon());
        // The close button finishes the activity.
        click(R.id.iv_over);
        assertTrue(aty.isFinishing());
    }

    /** Download: button hides, one <millis>.mp4 in Downloads added to the media store, even when tapped twice. */
    @Test
    public void downloadSavesOnceAndRegisters() throws Exception {
        AppTestSupport.startBackend();
        open(URL);
        assertTrue(aty.findViewById(R.id.tv_download).isShown());
        aty.findViewById(R.id.tv_download).performClick();
        // The first click hides the button at once, before any response arrives.
        assertEquals(View.GONE, aty.findViewById(R.id.tv_download).getVisibility());
        shadowOf(Looper.getMainLooper()).runOneTask(); // lets ButterKnife accept the next click
        // The second click must not start another download, as the single insert checked below
        // shows.
        aty.findViewById(R.id.tv_download).performClick();
        ShadowContentResolver resolver = shadowOf(aty.getContentResolver());
        // Waits until a media store insert exists and no HTTP call is still running, so that a
        // duplicate download would also have finished.
        AppTestSupport.waitFor(() -> resolver.getInsertStatements().size() > 0
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        // Drains work posted to the main thread, such as the success toast.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        File file = new File(values.getAsString(MediaStore.MediaColumns.DATA));
        // The name is 13 digits plus .mp4, the width of a millisecond timestamp. The file sits in
        // the Downloads directory, and 4096 is the size the backend serves for this file.
        assertTrue(file.getName().matches("\\d{13}\\.mp4"));
        assertEquals(Environment.DIRECTORY_DOWNLOADS, file.getParentFile().getName());
        assertEquals(4096, file.length());
        assertEquals("下载成功,请在视频中查看", ShadowToast.getTextOfLatestToast());

        // A URL the backend does not serve produces the failure toast.
        open(MEDIA + "missing.mp4");
        click(R.id.tv_download);
        AppTestSupport.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoAty.class)
                .putExtra(VideoAty.INTENT_VIDEO_URI, url).putExtra(VideoAty.INTENT_IS_DOWNLOAD, "1");
        // setup takes the activity through create, start and resume. The assertion below confirms
        // that the player received the intent's URL.
        controller = Robolectric.buildActivity(VideoAty.class, intent).setup();
        aty = controller.get();
        vv = aty.findViewById(R.id.videoplayer);
        video = shadowOf(vv);
        assertEquals(url, video.getVideoURIString());
    }

    private void prepare(int ms) {
        // The duration is set before onPrepared fires, so the activity sees it when the prepared
        // callback runs.
        video.setDuration(ms);
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
    }

    /** Idles after the click so ButterKnife's static debounce flag is reset within this test. */
    private void click(int id) {
        aty.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void seek(int ms) {
        // The progress is in milliseconds. onStopTrackingTouch is the point at which the activity
        // applies it.
        SeekBar bar = aty.findViewById(R.id.seekBar);
        bar.setProgress(ms);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private String text(int id) {
        return ((TextView) aty.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource the state icon was built from, which tells the play and pause images
     * apart.
     */
    private int icon() {
        return shadowOf(((ImageView) aty.findViewById(R.id.iv_video_state)).getDrawable()).getCreatedFromResId();
    }
}
