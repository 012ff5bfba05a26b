/*
 * Drives a video player overlay: cover image, title bar, centre play/pause button and a progress
 * bar that has a large variant for full screen and a small one for normal mode. Callers push
 * playback state (play state, position, buffer, media info, screen mode) through setters, and each
 * setter calls the update methods that redraw only the affected views from the stored fields. A
 * delayed handler message hides the whole overlay 5000 ms after it becomes visible while not idle,
 * or after a seek drag ends; the timer is cancelled when a drag starts and on reset. Both seek
 * bars share one listener, and while a drag is in progress the update methods leave the thumb and
 * position text alone.
 */
package com.eldanex.finance.widget.ggplayerview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.player.nativeclass.MediaInfo;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.common.glide.GlideImageLoader;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.NumberUtil;

import java.lang.ref.WeakReference;

public class ControlView extends RelativeLayout implements PlayerOverlay {

    public enum PlayState {
        Playing, Paused, Idle
    }

    /**
     * 播放/暂停
     */
    public interface OnPlayStateClickListener {
        void onPlayStateClick();
    }

    /**
     * 返回按钮点击
     */
    public interface OnBackClickListener {
        void onClick();
    }

    public interface OnScreenModeClickListener {
        void onClick();
    }

    public interface OnSeekListener {
        void onSeek(int position);

        void onSeekStart();
    }

    /**
     * Holds the view only weakly so a pending delayed hide message does not keep a detached
     * overlay alive; once the view is collected the message does nothing.
     */
    private static class WeakHandler extends Handler {

        private WeakReference<ControlView> viewRef;

        public WeakHandler(ControlView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            ControlView view = this.viewRef.get();

            if (view != null) {
                /**
                 * 5-S消失
                 */
                view.hide(HideMode.Normal);
            }

            super.handleMessage(msg);
        }
    }

    /**
     * The only message kind sent; removeMessages uses it to cancel a pending auto-hide.
     */
    private static final int MSG_HIDE_CONTROLS = 0;
    private static final int HIDE_DELAY_MS = 5000;
    public ControlView(Context context) {
        super(context);
        init();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private ImageView playStateButton; //    开始播放
    private TextView tagText;          //  标签
    private TextView titleText;        //  标题
    private TextView playCountText;    //  播放量
    private ImageView coverView;          //  封面
    private ImageView screenModeButton;   //  全屏/小屏
    private LinearLayout backContainer;   //  返回
    private LinearLayout titleContainer; // 标题布局
    private LinearLayout videoInfoContainer; // 标签和播放量容器集合

    private View largeInfoBar; //  全屏模式进度布局
    private TextView largePositionText; // 全屏模式下当前进度
    private TextView largeDurationText; //  全屏模式下总进度
    private SeekBar largeSeekBar;       // 全屏模式


    private View smallInfoBar; // 正常模式进度布局
    private TextView smallPositionText;// 正常模式下当前进度
    private TextView smallDurationText; //正常模式下总进度
    private SeekBar smallSeekBar;       //正常模式


    private View controlBar;
    private View titleBar;

    /**
     * Idle disables both seek bars and stops onVisibilityChanged from starting the auto-hide
     * timer.
     */
    private PlayState playState = PlayState.Idle;

    private ScreenMode screenMode = ScreenMode.Normal;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;

    private boolean coverVisible = true;//封面可见

    private boolean backBtnEnabled = false;


    /**
     * Playback position in milliseconds, also used directly as seek bar progress after a cast to
     * int.
     */
    private long videoPosition = 0;

    private long bufferPosition;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, position updates do
     * not move the thumb under the user's finger.
     */
    private boolean isTracking = false;
    /**
     * Set through setHideType; hide and show read this field to decide what to do with the play
     * button.
     */
    private HideMode hideType = null;

    private boolean isMtsSource;

    private MediaInfo mediaInfo;
    private OnBackClickListener backClickListener;
    private OnPlayStateClickListener playStateClickListener;
    private OnScreenModeClickListener screenModeClickListener;
    private OnSeekListener seekListener;
    private WeakHandler messageHandler = new WeakHandler(this);

    /**
     * In Normal mode the back area shows only when both the stored flag and the argument are true,
     * and then replaces the title; for example stored true with argument false shows the title and
     * hides back. Full mode shows back and title together and hides the tag and play-count row.
     */
    private void updateTitleLayout(boolean backBtnEnabled) {
        if (screenMode == ScreenMode.Normal) {
            ViewUtil.visible(videoInfoContainer);
            if (this.backBtnEnabled) {
                if (backBtnEnabled) {
                    ViewUtil.visible(backContainer);
                    ViewUtil.gone(titleContainer);
                } else {
                    ViewUtil.gone(backContainer);
                    ViewUtil.visible(titleContainer);
                }
            } else {
                ViewUtil.gone(backContainer);
                ViewUtil.visible(titleContainer);
            }
        } else if (screenMode == ScreenMode.Full) {
            ViewUtil.visible(backContainer);
            ViewUtil.visible(titleContainer);
            ViewUtil.gone(videoInfoContainer);
        }
    }

    /**
     * 绑定和初始化图片
     */
    private void findViews() {
        titleBar = findViewById(R.id.titlebar);
        tagText = findViewById(R.id.tv_video_tag);
        playCountText = findViewById(R.id.tv_play_count);
        controlBar = findViewById(R.id.controlbar);
        videoInfoContainer = findViewById(R.id.ll_video_info);
        backContainer = findViewById(R.id.alivc_title_back);
        titleText = findViewById(R.id.tv_video_title);
        screenModeButton = findViewById(R.id.alivc_screen_mode);
        playStateButton = findViewById(R.id.alivc_player_state);
        coverView = findViewById(R.id.iv_video_cover);
        titleContainer = findViewById(R.id.ll_title_container);
        largeInfoBar = findViewById(R.id.alivc_info_large_bar);
        largePositionText = findViewById(R.id.alivc_info_large_position);
        largeDurationText = findViewById(R.id.alivc_info_large_duration);
        largeSeekBar = findViewById(R.id.alivc_info_large_seekbar);
        smallInfoBar = findViewById(R.id.alivc_info_small_bar);
        smallPositionText = findViewById(R.id.alivc_info_small_position);
        smallDurationText = findViewById(R.id.alivc_info_small_duration);
        smallSeekBar = findViewById(R.id.alivc_info_small_seekbar);
    }

    /**
     * Inflation must come first because findViews looks up the inflated children, and the listener
     * and visibility steps below need those views to be non-null.
     */
    private void init() {


        AppContext.getLayoutInflater().inflate(R.layout.item_view_control, this, true);
        findViews();
        setListeners();
        resetControlVisibility();
    }

    private void showControls() {

        playStateButton.setVisibility(View.VISIBLE);
        coverView.setVisibility(VISIBLE);
        titleBar.setVisibility(VISIBLE);
        controlBar.setVisibility(VISIBLE);
    }

    /**
     * The cover is only ever made visible here, never hidden, so a cover hidden through
     * setCoverViewState stays hidden.
     */
    private void resetControlVisibility() {
        playStateButton.setVisibility(GONE);

        if (coverVisible) {
            coverView.setVisibility(VISIBLE);
        }

        titleBar.setVisibility(VISIBLE);

        if (backBtnEnabled) {
            backContainer.setVisibility(VISIBLE);
        } else {
            backContainer.setVisibility(GONE);
        }

        controlBar.setVisibility(GONE);
    }

    private void setListeners() {
        //返回按钮
        backContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });

        //中间播放按钮
        playStateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playStateClickListener != null) {
                    playStateClickListener.onPlayStateClick();
                }
            }
        });
        //全屏按钮
        screenModeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeClickListener != null) {
                    screenModeClickListener.onClick();
                }
            }
        });

        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the text here; programmatic progress from
                // setVideoPosition updates the text in the update methods instead. Progress is
                // treated as milliseconds.
                if (fromUser) {
                    if (screenMode == ScreenMode.Full) {
                        largePositionText.setText(NumberUtil.parseMillis2TimeDuration((long) progress));
                    } else if (screenMode == ScreenMode.Normal) {
                        smallPositionText.setText(NumberUtil.parseMillis2TimeDuration((long) progress));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide so the controls stay up while the user drags.
                isTracking = true;
                messageHandler.removeMessages(MSG_HIDE_CONTROLS);
                if (seekListener != null) {
                    seekListener.onSeekStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Reports the final progress once on release, then clears tracking and restarts
                // the 5000 ms hide countdown.
                if (seekListener != null) {
                    seekListener.onSeek(seekBar.getProgress());
                }
                isTracking = false;
                scheduleHide();
            }
        };
        largeSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
        smallSeekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    private void setTitleText(String title) {
        titleText.setText(title);
    }

    /**
     * Views can still be null when this is called from a setter before findViews has run, hence
     * the checks.
     */
    private void updateControlBarVisibility() {
        if (controlBar != null) {
            if (controlBarCanShow) {
                controlBar.setVisibility(View.VISIBLE);
            } else {
                controlBar.setVisibility(View.GONE);
            }
        }
    }

    private void updateTitleBarVisibility() {
        if (titleBar != null) {
            if (titleBarCanShow) {
                titleBar.setVisibility(View.VISIBLE);

            } else {
                titleBar.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Full redraw used by show; the seek bar updates fill in position, buffer and duration from
     * the stored fields.
     */
    private void refreshViews() {
        updatePlayButton();
        updateLargeSeekBar();
        updateSmallSeekBar();
        updateScreenModeButton();
        updateTitleBarVisibility();
        updateControlBarVisibility();

    }

    /**
     * Normal mode just hides the large bar; Full mode sets max to the media duration or 0 when
     * none is known, e.g. a 125000 ms video gives max 125000 and the text for 125000 ms.
     */
    private void updateLargeSeekBar() {
        if (screenMode == ScreenMode.Normal) {
            largeInfoBar.setVisibility(View.GONE);
        } else if (screenMode == ScreenMode.Full) {
            if (mediaInfo != null) {
                largeDurationText.setText(NumberUtil.parseMillis2TimeDuration((long) mediaInfo.getDuration()));
                largeSeekBar.setMax(mediaInfo.getDuration());
            } else {
                largeDurationText.setText(NumberUtil.parseMillis2TimeDuration(0L));
                largeSeekBar.setMax(0);
            }
            if (!isTracking) {
                largeSeekBar.setSecondaryProgress((int) bufferPosition);
                largeSeekBar.setProgress((int) videoPosition);
                largePositionText.setText(NumberUtil.parseMillis2TimeDuration(videoPosition));
            }

            largeInfoBar.setVisibility(View.VISIBLE);
        }

        // The enabled state is set in both modes, so an Idle player cannot seek even after
        // switching modes.
        if (playState == PlayState.Idle) {
            largeSeekBar.setEnabled(false);
        } else {
            largeSeekBar.setEnabled(true);
        }
    }

    /**
     * Also forces the button visible, which is why show hides it again afterwards for the End
     * case.
     */
    private void updatePlayButton() {
        ViewUtil.visible(playStateButton);
        if (playState == PlayState.Paused || playState == PlayState.Idle) {
            playStateButton.setImageResource(R.drawable.icon_start_play);
        } else if (playState == PlayState.Playing) {
            playStateButton.setImageResource(R.drawable.icon_pause_play);
        }
    }

    private void updateScreenModeButton() {
        //当为全屏的时候
        if (screenMode == ScreenMode.Full) {
            screenModeButton.setImageResource(R.drawable.icon_player_small_screen);
        } else {
            screenModeButton.setImageResource(R.drawable.icon_player_full_screen);
        }
    }

    /**
     * Mirror of updateLargeSeekBar for the normal-mode bar; exactly one of the two bars is visible
     * for a given mode.
     */
    private void updateSmallSeekBar() {
        if (screenMode == ScreenMode.Full) {
            smallInfoBar.setVisibility(View.GONE);
        } else if (screenMode == ScreenMode.Normal) {
            if (mediaInfo != null) {
                smallDurationText.setText(NumberUtil.parseMillis2TimeDuration((long) mediaInfo.getDuration()));
                smallSeekBar.setMax(mediaInfo.getDuration());
            } else {
                smallDurationText.setText(NumberUtil.parseMillis2TimeDuration(0L));
                smallSeekBar.setMax(0);
            }

            if (!isTracking) {
                smallSeekBar.setSecondaryProgress((int) bufferPosition);
                smallSeekBar.setProgress((int) videoPosition);
                smallPositionText.setText(NumberUtil.parseMillis2TimeDuration(videoPosition));
            }

            smallInfoBar.setVisibility(View.VISIBLE);
        }
        if (playState == PlayState.Idle) {
            smallSeekBar.setEnabled(false);
        } else {
            smallSeekBar.setEnabled(true);
        }
    }

    /**
     * The argument is not read; the play button is hidden only when setHideType stored End, and
     * the overlay itself is always set to GONE.
     */
    @Override
    public void hide(HideMode type) {
        if (hideType == HideMode.End) {
            playStateButton.setVisibility(GONE);
        }
        this.setVisibility(GONE);
    }

    public long getVideoPosition() {
        return videoPosition;
    }

    /**
     * Removing first keeps at most one pending hide, so repeated calls restart the 5000 ms
     * countdown rather than stacking hides.
     */
    public void scheduleHide() {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        messageHandler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, HIDE_DELAY_MS);
    }

    /**
     * The cover is made visible even for a blank path; in that case no load starts and the
     * previous image stays.
     */
    public void loadCoverImage(String path) {
        setCoverViewState(true);
        if (!StringUtils.isNullOrBlankString(path) && this.coverView != null) {
            GlideImageLoader.INSTANCE.loadImage(FinanceApp.getInstance(), path, this.coverView, R.drawable.img_loading_video_detail);
        }
    }

    /**
     * Also fires when an ancestor's visibility changes; while Idle no timer is started, so the
     * overlay stays until playback begins.
     */
    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE && playState != PlayState.Idle) {
            /**
             * 5-S消失
             */
            LogUtils.logInfo("5S后自动消失");
            scheduleHide();
        }
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        if (videoInfo != null) {
            this.loadCoverImage(videoInfo.videoPic);
            this.setTitleText(videoInfo.videoTitle);
            this.setPlayCount(videoInfo.view);
        }
    }


    /**
     * Only the large bar is redrawn here; the small bar picks up the new duration on its next
     * update, such as setVideoPosition.
     */
    public void setMediaInfo(MediaInfo mediaInfo, String currentQuality) {
        this.mediaInfo = mediaInfo;

        this.currentQuality = currentQuality;

        this.updateLargeSeekBar();
    }

    /**
     * Unlike setScreenModeStatus, which always passes false, this lets the caller keep the back
     * area visible in Normal mode.
     */
    public void applyScreenMode(ScreenMode screenMode, boolean backBtnEnabled) {
        this.screenMode = screenMode;
        updateTitleLayout(backBtnEnabled);
        updateLargeSeekBar();
        updateSmallSeekBar();
        updateScreenModeButton();
    }

    /**
     * Returns to Idle with the pending hide cancelled; mediaInfo and bufferPosition are kept.
     * Making the view visible here does not start the timer because the play state is already
     * Idle.
     */
    @Override
    public void reset() {
        messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        hideType = null;
        videoPosition = 0;
        playState = PlayState.Idle;
        isTracking = false;
        titleBarCanShow = true;
        controlBarCanShow = true;
        resetControlVisibility();
        setVisibility(VISIBLE);
    }

    /**
     * Sets the back area directly; a later updateTitleLayout call may override it according to
     * screen mode.
     */
    public void setBackBtnEnable(boolean enable) {
        this.backBtnEnabled = enable;

        if (this.backBtnEnabled) {
            backContainer.setVisibility(VISIBLE);
        } else {
            backContainer.setVisibility(GONE);
        }
    }

    /**
     * 控制bar是否显示
     *
     * @param isShow true显示 false 隐藏
     */
    public void setControlBarCanShow(boolean isShow) {
        this.controlBarCanShow = isShow;
        updateControlBarVisibility();
    }

    public void setCoverViewState(boolean visible) {
        this.coverVisible = visible;
        if (coverView != null) {
            if (this.coverVisible) {
                coverView.setVisibility(View.VISIBLE);
            } else {
                coverView.setVisibility(View.GONE);
            }
        }
    }

    private String currentQuality;

    public void setCurrentQuality(String currentQuality) {
        this.currentQuality = currentQuality;
        updateLargeSeekBar();
    }

    public void setHideType(HideMode type) {
        this.hideType = type;
    }

    public void setIsMtsSource(boolean isMts) {
        this.isMtsSource = isMts;
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        this.backClickListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        this.playStateClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        this.screenModeClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        this.seekListener = listener;
    }

    /**
     * A null check is kept because this can run through setVideoInfo at any point after
     * construction.
     */
    public void setPlayCount(long count) {
        if (this.playCountText != null) {
            // Count is shortened by parseCountNumber and followed by the "次播放" suffix.
            playCountText.setText(NumberUtil.parseCountNumber(count) + "次播放");
        }
    }

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     */
    public void setPlayState(PlayState playState) {
        this.playState = playState;
        updatePlayButton();
        updateSmallSeekBar();
        updateLargeSeekBar();
    }

    /**
     * 设置屏幕模式
     *
     * @param screenMode 屏幕模式
     */
    @Override
    public void setScreenModeStatus(ScreenMode screenMode) {
        this.screenMode = screenMode;
        updateTitleLayout(false);
        updateLargeSeekBar();
        updateSmallSeekBar();

        updateScreenModeButton();
    }

    /**
     * 设置标题bar是否显示
     *
     * @param isShow true显示 false 隐藏
     */
    public void setTitleBarCanShow(boolean isShow) {
        this.titleBarCanShow = isShow;
        updateTitleBarVisibility();
    }

    /**
     * Uses INVISIBLE rather than GONE so the title keeps its space in the layout.
     */
    public void setTitleVisibility(boolean visibility) {
        if (visibility) {
            titleContainer.setVisibility(VISIBLE);
        } else {
            titleContainer.setVisibility(INVISIBLE);
        }
    }

    public void setVideoBufferPosition(long bufferPosition) {
        this.bufferPosition = bufferPosition;
        this.updateSmallSeekBar();
        this.updateLargeSeekBar();
    }

    public void setVideoPosition(long videoPosition) {
        this.videoPosition = videoPosition;
        this.updateSmallSeekBar();
        this.updateLargeSeekBar();
    }

    /**
     * Both branches restore the can-show flags and redraw; in the End branch the play button is
     * hidden after refreshViews, because updatePlayButton has just made it visible.
     */
    @Override
    public void show() {
        if (hideType == HideMode.End) {
            titleBarCanShow = true;
            controlBarCanShow = true;
            this.refreshViews();
            this.setVisibility(VISIBLE);
            playStateButton.setVisibility(GONE);
        } else {
            titleBarCanShow = true;
            controlBarCanShow = true;
            this.refreshViews();
            this.setVisibility(VISIBLE);
        }

    }
}
