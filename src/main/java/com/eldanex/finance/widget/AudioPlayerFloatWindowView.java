/*
 * Mini player shown as a window added through WindowManager. It displays the current audio's
 * cover, title and elapsed and total time, and its play and close buttons act on the shared
 * AudioPlayerManager. Callers pass the window's layout params through setParams, then push player
 * changes through updatePlayState, updateAudio and updateProgress. The numeric state saved by
 * updatePlayState decides what a tap on the play button does. Touches on the body move the window
 * by rewriting params and calling updateViewLayout, and a touch that never moves far enough opens
 * the audio detail screen instead.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatController;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.media.audio.audioplayer.AudioActionSender;
import com.eldanex.media.audio.audioplayer.AudioActionSender;
import com.eldanex.media.audio.audioplayer.AudioPlayerManager;
import com.eldanex.module_common.utils.extension.NumberUtil;

/**
 * 悬浮窗视图 —— 拖拽跟手
 */
public class AudioPlayerFloatWindowView extends LinearLayout implements View.OnClickListener {
    public final ImageView coverImage;
    public final TextView timeText;
    public final TextView nameText;
    public final ImageView playButton;
    public final ImageView closeButton;
    private final Context context;
    private final WindowManager windowManager;
    /**
     * Last value passed to updatePlayState. It starts at 0, which sends a play-button tap to
     * playAudio.
     */
    private int state = 0;
    /**
     * Raw screen position at ACTION_DOWN and the window's params.x and params.y at that moment;
     * each move is computed from these rather than from the previous event, so rounding errors do
     * not pile up.
     */
    int touchDownX, touchDownY, startX, startY;
    /**
     * Set once the finger has gone 50 px on either axis, and cleared on every ACTION_UP.
     */
    boolean moved;
    /**
     * Must be the same object used to add this view to the window manager, and must be set before
     * the first touch; while it is null, the touch handler throws inside its try block and returns
     * false.
     */
    private WindowManager.LayoutParams params;

    public AudioPlayerFloatWindowView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.context = context;

        // The layout is attached under this view, so its widgets can be found with findViewById on
        // this.
        AppContext.getLayoutInflater().inflate(R.layout.layout_audio_player_float, this);

        closeButton = findViewById(R.id.iv_float_close);
        coverImage = findViewById(R.id.iv_audio_cover);
        timeText = findViewById(R.id.tv_time);
        nameText = findViewById(R.id.tv_audio_name);
        playButton = findViewById(R.id.iv_float_play_state);

        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Fills the cover and title from whatever audio is current at construction; later changes
        // arrive through updateAudio.
        AudioInfo audioInfo = AudioPlayerManager.getInstance().getCurrentAudio();
        if (audioInfo != null) {
            GlideImageLoader.INSTANCE.loadImage(context, audioInfo.pic, coverImage, R.drawable.img_loading_album);
            nameText.setText(audioInfo.title);
        }
    }

    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    /**
     * Logs the close for the current audio, clears it, hides the float and sends a release action
     * to the player, in that order.
     */
    public void close() {
        AudioInfo audioInfo = AudioPlayerManager.getInstance().getCurrentAudio();
        if (audioInfo != null) {
            ReportLogger.logRouteBusEvent("音频播放条-关闭", audioInfo.id);
        }
        AudioPlayerManager.getInstance().setCurrentAudio(null);
        AudioFloatController.getInstance().hide(context);
        AudioActionSender.sendRelease(context);
    }

    public void updatePlayState(int playState) {
        state = playState;
        // Codes not listed, such as 2, still update state but leave the button icon unchanged.
        switch (playState) {
            // Also shows a toast every time this code is passed in.
            case -1:
                playButton.setImageResource(R.drawable.icon_float_play);
                ToastUtil.showToast("播放音频出错");
                break;
            case 0:
            case 1:
            case 4:
            case 6:
            case 7:
            case 11:
                playButton.setImageResource(R.drawable.icon_float_play);
                break;
            case 3:
            case 5:
                playButton.setImageResource(R.drawable.icon_float_pause);
                break;
        }
    }

    public void updateAudio(AudioInfo audioInfo) {
        if (audioInfo != null) {
            nameText.setText(audioInfo.title);
            GlideImageLoader.INSTANCE.loadImage(context, audioInfo.pic, coverImage, R.drawable.img_loading_album);
        }
    }

    /**
     * Formats both times with NumberUtil and shows them as "current / total".
     */
    public void updateProgress(long currentAudioPosition, long audioDuration, int percent, int secondaryProgress) {
        String currentTime = NumberUtil.parseMillis2TimeDuration(currentAudioPosition);
        String audioDurationTime = NumberUtil.parseMillis2TimeDuration(audioDuration);
        String time = currentTime + " / " + audioDurationTime;
        timeText.setText(time);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_float_close) {
            close();
        } else if (id == R.id.iv_float_play_state) {
            // A state of 1, or any unlisted code, makes the tap do nothing; the icon changes only
            // through later updatePlayState calls.
            if (state == 0 || state == -1 || state == 7 || state == 11) {
                // 准备播放当前音频
                AudioInfo audioInfo = AudioPlayerManager.getInstance().getCurrentAudio();
                if (audioInfo != null) {
                    AudioPlayerManager.getInstance().playAudio(context, audioInfo);
                }
            } else if (state == 6 || state == 4) {
                // 继续播放
                AudioInfo audioInfo = AudioPlayerManager.getInstance().getCurrentAudio();
                if (audioInfo != null) {
                    AudioPlayerManager.getInstance().playAudio(context, audioInfo);
                }
            } else if (state == 3 || state == 5) {
                // 暂停播放
                AudioActionSender.sendTogglePause(context);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // getAction() is read without masking, so a second pointer's events match no case.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = (int) event.getRawX();
                    touchDownY = (int) event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) event.getRawX() - touchDownX;
                    int dy = (int) event.getRawY() - touchDownY;
                    // Example: down at (100, 200) with the finger now at (130, 260) gives dx 30
                    // and dy 60, and 60 ≥ 50 sets moved.
                    if (Math.abs(dx) >= 50 || Math.abs(dy) >= 50) {
                        moved = true;
                    }
                    params.x = startX + dx;
                    // y is subtracted, so dragging down by 60 px lowers params.y by 60; x follows
                    // the finger directly.
                    params.y = startY - dy;
                    windowManager.updateViewLayout(this, params);
                    break;
                case MotionEvent.ACTION_UP:
                    // Tap path: hides the float and opens AudioDetailActivity for the current
                    // audio.
                    if (!moved) {
                        int upDx = (int) event.getRawX() - touchDownX;
                        int upDy = (int) event.getRawY() - touchDownY;
                        if (Math.abs(upDx) <= 50 || Math.abs(upDy) <= 50) {
                            AudioInfo audioInfo = AudioPlayerManager.getInstance().getCurrentAudio();
                            if (audioInfo != null) {
                                AudioFloatController.getInstance().hide(context);
                                Intent intent = new Intent(context, AudioDetailActivity.class);
                                // NEW_TASK is needed because the context given to this view need
                                // not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("audioId", audioInfo.id);
                                // Attaches the play list only when the controller still reports
                                // itself visible and the list is non-empty.
                                if (AudioFloatController.getInstance().isVisible()) {
                                    if (AudioPlayerManager.getInstance().getPlayList() != null && AudioPlayerManager.getInstance().getPlayList().size() >0){
                                        intent.putExtra("audioInfos", AudioPlayerManager.getInstance().getPlayList());
                                    }
                                }
                                AudioFloatController.getInstance().setVisible(false);
                                intent.putExtra("isReverse", true);
                                context.startActivity(intent);
                            }
                            // Runs even when there is no current audio, so a tap removes the float
                            // even when there is nothing to open.
                            AudioFloatController.getInstance().hide(context);
                        }
                    }
                    moved = false;
                    break;
            }
            // Each action returns true, so the rest of the gesture keeps coming to this view.
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
