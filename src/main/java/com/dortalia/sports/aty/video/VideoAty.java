/*
 * Plays one video passed in the intent, either as a URI string or a file path, behind a custom
 * control icon, a seek bar and a total-duration label. An int state, holding VideoState codes,
 * drives each tap on the icon. The prepared callback sets the bar's range, prints the duration and
 * starts playback if the state is still 要求播放. A background runnable then copies the playback
 * position into the bar every 500 ms while the video plays. Optional buttons start an OkDownload
 * of an http URI into the media store, or return the URI as the activity result when the video is
 * at most 180 seconds long.
 */
package com.dortalia.sports.aty.video;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dream.life.library.utils.LogUtil;
import com.dream.life.library.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.dortalia.sports.R;
import com.dortalia.sports.base.BaseActivity;
import com.dortalia.sports.utlis.AlbumNotifyHelper;

import java.io.File;
import java.util.HashMap;

public class VideoAty extends BaseActivity {


    /**
     * Keyed by URL for each download still in progress; downloadVideo skips a URL already present,
     * and MyDownloadListener removes the key on error, finish or removal so that URL can be
     * fetched again.
     */
    private HashMap<String, GetRequest> downCalls;
    /**
     * Read in three places: parsed for playback here, checked for "http" before a download, and
     * copied unchanged into the send result.
     */
    public static final String INTENT_VIDEO_URI = "INTENT_VIDEO_URI";
    /**
     * Applied after the URI extra, so if both are present the path is the source set last.
     */
    public static final String INTENT_VIDEO_PATH = "INTENT_VIDEO_PATH";
    public static final String INTENT_FROM_CHECK_VIDEO = "";
    /**
     * Only the presence of this extra is checked; its value is never read.
     */
    public static final String INTENT_IS_DOWNLOAD = "INTENT_IS_DOWNLOAD";


    @BindView(R.id.videoplayer)
    VideoView vv_video;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.iv_video_state)
    ImageView iv_video_state;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.title_toolbar)
    RelativeLayout title_toolbar;
    @BindView(R.id.tv_download)
    TextView tv_download;
    @BindView(R.id.tv_send)
    TextView tv_send;

    /**
     * Starts at 要求播放, which makes onPrepared begin playback without a tap and shows the loading
     * spinner meanwhile.
     */
    private int state = VideoState.要求播放.getState();
    /**
     * Whole seconds from onPrepared; it stays 0 before preparation, so the send check refuses a
     * video that has not loaded yet.
     */
    private int Videoduation = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        downCalls = new HashMap<>();


    }

    @Override
    public int getLayoutId() {
        // setStatusBarColor exists from API 21 and only takes effect once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set on the window.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }

        return R.layout.video_aty;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        xiaomiNotch(title_toolbar);

        String uri = getIntent().getStringExtra(INTENT_VIDEO_URI);

        if (getIntent().hasExtra(INTENT_IS_DOWNLOAD)) {
            tv_download.setVisibility(View.VISIBLE);
        }

        if (getIntent().hasExtra(INTENT_FROM_CHECK_VIDEO)) {
            tv_send.setVisibility(View.VISIBLE);
        }


        // A null or empty URI is skipped, leaving the path extra as the only possible source.
        if (!TextUtils.isEmpty(uri)) {
            Uri mUri = Uri.parse(uri);
            vv_video.setVideoURI(mUri);
        }

        if (getIntent().hasExtra(INTENT_VIDEO_PATH)) {
            vv_video.setVideoPath(getIntent().getStringExtra(INTENT_VIDEO_PATH));
        }


        vv_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {

                // The bar's range is the duration in milliseconds, so getCurrentPosition values
                // from the polling thread can be written to it directly.
                seekBar.setMax(vv_video.getDuration());
                // The buffering listener is attached only here because it needs the MediaPlayer
                // that onPrepared hands over.
                OnBuffering(mp);

                int duration = vv_video.getDuration() / 1000;

                String time = "";

                Videoduation = duration;
                LogUtil.e("------------Videoduation------------"+Videoduation+"");

                // Examples: 754 s gives fen 12 and "12:34"; 125 s gives "02:05"; 7 s gives
                // "00:07"; 42 s gives "00:42"; 3725 s gives shi 1, fen1 2 and "1:02:05".
                if (duration >= 60) {
                    int fen = duration / 60;
                    if (fen >= 60) {
                        int shi = fen / 60;
                        int fen1 = fen % 60;
                        if (shi + String.valueOf(fen1).length() == 1) {
                            time = 0 + "" + fen1;
                        } else {
                            time = shi + ":" + String.format("%02d", fen1) + ":" + String.format("%02d", duration % 60);
                        }
                    } else if (fen < 10) {
                        time = 0 + "" + duration / 60 + ":" + String.format("%02d", duration % 60);
                    } else {
                        time = duration / 60 + ":" + String.format("%02d", duration % 60);
                    }
                } else {
                    if (duration < 10) {
                        time = "00:" + "0" + duration;
                    } else {
                        time = "00:" + duration;
                    }
                }
                tv_end_time.setText(time);

                // Stops the spinning restart image started while loading.
                iv_video_state.clearAnimation();

                // Playback starts here only when it was requested. Otherwise the state becomes 准备
                // and waits for a tap on the icon; a pause kept over a re-prepare stays 暂停.
                if (state == VideoState.要求播放.getState()) {

                    vv_video.start();
                    state = VideoState.播放中.getState();
                    vv_video.seekTo(0);
                    // The loop in runnable exits as soon as playback stops, so a fresh thread is
                    // started each time playback begins or resumes.
                    new Thread(runnable).start();

                    iv_video_state.setVisibility(View.GONE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);

                } else if (state != VideoState.暂停.getState()) {
                    state = VideoState.准备.getState();
                    iv_video_state.setImageResource(R.drawable.video_play);
                }

            }
        });


        // While the state is 要求播放, a rotating restart image with a linear interpolator marks
        // loading until onPrepared clears it.
        if (state == VideoState.要求播放.getState()) {

            iv_video_state.setImageResource(R.drawable.jz_restart_pressed);

            Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
            operatingAnim.setInterpolator(new LinearInterpolator());

            if (operatingAnim != null) {
                iv_video_state.startAnimation(operatingAnim);

            } else {
                iv_video_state.setAnimation(operatingAnim);
                iv_video_state.startAnimation(operatingAnim);
            }
        }


        seekBar.setOnSeekBarChangeListener(change);
        // On completion the state becomes 结束, so the next icon tap replays from the start. The bar
        // is pushed to full because the last 500 ms poll may fall short of the end.
        vv_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = VideoState.结束.getState();
                iv_video_state.setImageResource(R.drawable.video_play);

                seekBar.setProgress(vv_video.getDuration());

            }
        });


        vv_video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning false makes MediaPlayer call the completion listener after an error,
                // which moves the state to 结束 and the bar to its end.
                return false;
            }
        });

        vv_video.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A tap while the icon is visible cancels any pending hide and leaves it shown. A
                // tap while it is hidden shows it and sends message 1 after 2000 ms to hide it
                // again. Returning false leaves the event to VideoView's own handling.
                switch (iv_video_state.getVisibility()) {
                    case View.VISIBLE:
                        mHandler.removeCallbacksAndMessages(null);
                        break;
                    default:
                        iv_video_state.setVisibility(View.VISIBLE);
                        mHandler.sendEmptyMessageDelayed(1, 2000);
                        break;
                }

                return false;
            }
        });

    }

    @OnClick({R.id.iv_video_state, R.id.iv_over, R.id.tv_download, R.id.tv_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_over:
                onBackPressed();
                break;

            case R.id.tv_download:
                // The button hides on its first tap, so one screen starts at most one download
                // from it. Only a non-empty URI containing "http" is downloaded.
                tv_download.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_VIDEO_URI)) && getIntent().getStringExtra(INTENT_VIDEO_URI).contains("http")) {
                    ToastUtil.showShortToast(activity, "视频下载中");
                    downloadVideo(getIntent().getStringExtra(INTENT_VIDEO_URI));
                }
                break;
            case R.id.tv_send:

                // Accepts 1 to 180 seconds. For example 180 is sent and 181 shows the three-minute
                // toast, as does 0 before preparation.
                if (Videoduation > 0 && Videoduation < 181) {
                    Intent intent = new Intent();
                    // The result carries the URI extra even when playback came from the path
                    // extra.
                    intent.putExtra(INTENT_VIDEO_URI, getIntent().getStringExtra(INTENT_VIDEO_URI));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(activity, "视频不能超过3分钟");
                }

                break;
            case R.id.iv_video_state:

                // Each tap advances the state: 准备 plays from 0 with the icon hidden; 播放中 pauses
                // and shows the play image; 暂停 resumes where it stopped; 结束 rewinds and replays;
                // 要求播放 only shows a loading toast.
                if (state == VideoState.准备.getState()) {
//			1=准备
                    vv_video.start();
                    state = VideoState.播放中.getState();
                    vv_video.seekTo(0);
                    new Thread(runnable).start();

                    iv_video_state.setVisibility(View.GONE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);
                    return;

                } else if (state == VideoState.播放中.getState()) {

                    vv_video.pause();
                    state = VideoState.暂停.getState();

                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.video_play);
                    return;

                } else if (state == VideoState.暂停.getState()) {

                    vv_video.start();
                    state = VideoState.播放中.getState();

                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);

                    // After a resume the pause image stays visible for 1500 ms, then message 1
                    // hides it.
                    mHandler.sendEmptyMessageDelayed(1, 1500);

                    new Thread(runnable).start();


                    return;
                } else if (state == VideoState.结束.getState()) {

                    vv_video.start();
                    // The bar is reset to 0 at once instead of waiting up to 500 ms for the
                    // polling thread.
                    vv_video.seekTo(0);
                    seekBar.setProgress(0);


                    state = VideoState.播放中.getState();
                    new Thread(runnable).start();

                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_pause_pressed);


                    return;
                } else if (state == VideoState.要求播放.getState()) {
                    ToastUtil.showShortToast(activity, "加载中,请稍后");
                    return;
                } else {
                    state = VideoState.要求播放.getState();
                    iv_video_state.setVisibility(View.VISIBLE);
                    iv_video_state.setImageResource(R.drawable.jz_restart_pressed);

                    Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
                    operatingAnim.setInterpolator(new LinearInterpolator());

                    if (operatingAnim != null) {
                        iv_video_state.startAnimation(operatingAnim);

                    } else {
                        iv_video_state.setAnimation(operatingAnim);
                        iv_video_state.startAnimation(operatingAnim);
                    }
                }


                break;
        }
    }

    SeekBar.OnSeekBarChangeListener change = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

            // A seek is applied only while playing. While paused or ended the thumb moves but the
            // video does not, and the first poll after resuming moves the bar back to the real
            // position.
            int pos = seekBar.getProgress();
            if (vv_video == null) return;
            if (vv_video.isPlaying()) {
                vv_video.seekTo(pos);

            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }
    };


    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Polls every 500 ms and ends on its own once the view is gone or no longer playing.
            while (vv_video != null && vv_video.isPlaying()) {

                seekBar.setProgress(vv_video.getCurrentPosition());

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * Only the int codes are kept in state, so comparisons go through getState.
     */
    public enum VideoState {
        准备(1),
        播放中(2),
        暂停(3),
        结束(4),
        要求播放(5);

        int state;

        public int getState() {
            return state;
        }

        VideoState(int state) {
            this.state = state;
        }
    }

    /**
     * Marks the buffered part of the bar in milliseconds: a 90,000 ms video gives d = 900, and 40
     * percent buffered sets the secondary progress to 36,000.
     */
    public void OnBuffering(MediaPlayer mp) {
        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {

                int d = mp.getDuration() / 100;
                seekBar.setSecondaryProgress(percent * d);

            }
        });
    }

    @Override
    protected void onHandlerMessage(Message msg) {
        super.onHandlerMessage(msg);
        switch (msg.what) {
            case 1:
                iv_video_state.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending hide messages so none reach iv_video_state after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a playing video is paused and marked 暂停. A video still loading keeps 要求播放 and
        // starts when prepared.
        if (vv_video.isPlaying()) {
            vv_video.pause();
            state = VideoState.暂停.getState();
            iv_video_state.setVisibility(View.VISIBLE);
            iv_video_state.setImageResource(R.drawable.video_play);
        }
    }

    /**
     * The tag is the URL used as the key in downCalls, and type picks the media-store insert: 1
     * for an image, 2 for a video.
     */
    class MyDownloadListener extends DownloadListener {
        private Object tag;
        private int type;

        /**
         * @param type 图片1  视频2
         */
        public MyDownloadListener(int type, Object tag) {
            super(tag);
            this.tag = tag;
            this.type = type;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onError(Progress progress) {
            ToastUtil.showShortToast(getApplicationContext(), "下载失败");
            // Removing the key lets a later request for the same URL start a new download.
            downCalls.remove(tag);
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // downloadVideo always passes type 2, so a finished file goes into the media store as
            // a video.
            if (type == 1) {
                AlbumNotifyHelper.insertImageToMediaStore(getApplicationContext(), file.getPath(), 0);
                ToastUtil.showShortToast(getApplicationContext(), "下载成功,请在相册中查看");
            } else if (type == 2) {
                AlbumNotifyHelper.insertVideoToMediaStore(getApplicationContext(), file.getPath(), 0, 0);
                ToastUtil.showShortToast(getApplicationContext(), "下载成功,请在视频中查看");
            }

            downCalls.remove(tag);
        }

        @Override
        public void onRemove(Progress progress) {
            downCalls.remove(tag);
        }
    }

    private void downloadVideo(String url) {
        // A URL already in downCalls is ignored, so repeated requests do not start a second task
        // for it.
        if (!downCalls.containsKey(url)) {
            GetRequest<File> getRequest = OkGo.get(url);
            downCalls.put(url, getRequest);
            // The file name is the current time in milliseconds plus ".mp4", so it differs for
            // requests made in different milliseconds. The listener is registered with the URL as
            // its tag so its callbacks can clear the map entry.
            DownloadTask downloadTask = OkDownload.request(url, getRequest).save().fileName(System.currentTimeMillis() + ".mp4").register(new MyDownloadListener(2, url));
            downloadTask.start();
        }

    }
}
