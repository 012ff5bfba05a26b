/*
 * Drives the player overlay: a title bar, a control bar, play/pause buttons and a seek bar with
 * position and duration texts. Setters store state in fields (play state, screen mode, position,
 * buffer, duration, media info), and each calls the matching update method, which pushes that
 * state into the inflated child views; refreshViews runs all of them together. User taps and
 * seek-bar drags are forwarded to optional listener interfaces. A seeking flag stops incoming
 * position updates from overwriting the bar while the user drags. The hide type recorded by hide
 * decides whether a later show may reappear.
 */
package com.eldanex.aliplayer.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.MediaInfo;
import com.eldanex.aliplayer.R;
import com.eldanex.aliplayer.util.ScreenMode;
import com.eldanex.aliplayer.util.TimeFormatter;

import com.eldanex.aliplayer.control.ControlComponent;

/**
 * 控制栏view
 */
public class ControlView extends RelativeLayout implements ControlComponent {
    /**
     * Only whether this is null matters to updateProgress: while it is null, the full-screen
     * duration text and seek-bar max show zero whatever mediaDuration holds.
     */
    private MediaInfo mediaInfo;

    private View titleBar;
    private View controlBar;

    private TextView titleText;
    private View titleBackButton;
    private ImageView screenModeImage;
    private ImageView playStateImage;
    private ImageView bigPlayStateImage;

    private View largeInfoBar;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;

    /**
     * Both flags default to true and change only through setTitleBarCanShow and
     * setControlBarCanShow.
     */
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;

    public enum PlayState {
        Playing, NotPlaying,
    }

    private PlayState playState = PlayState.Playing;

    private ScreenMode screenMode = ScreenMode.Small;

    private int videoPosition = 0;

    private int mediaDuration;
    private int videoBufferPosition;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is set, updateProgress
     * leaves the seek bar's progress, its buffer mark and the position text alone.
     */
    private boolean seeking = false;

    /**
     * Null means no hide reason is recorded. Once End is stored, hide never replaces it, and show
     * keeps the view gone until reset or setHideType changes it.
     */
    private ControlComponent.HideType hideType = null;

    private OnBackClickListener backClickListener;
    private OnPlayStateClickListener playStateClickListener;
    private OnScreenModeClickListener screenModeClickListener;
    private OnSeekListener seekListener;
    private OnHideListener hideListener;

    public ControlView(Context context) {
        super(context);

        initView();
    }

    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    public long passThrough(long value) {
        return value;
    }

    @Override
    public void show() {
        // After hide(HideType.End), show keeps the view gone and skips refreshing.
        if (hideType == HideType.End) {
            setVisibility(GONE);
            return;
        }

        // Refreshing before becoming visible makes the overlay show current state instead of
        // whatever it held when it was hidden.
        refreshViews();

        setVisibility(VISIBLE);
    }

    @Override
    public void hide(HideType hideType) {
        // End is sticky: once stored, a later hide with another type cannot overwrite it.
        if (this.hideType != HideType.End) {
            this.hideType = hideType;
        }

        // The listener is notified on every hide call, even if the view is already gone.
        if (hideListener != null) {
            hideListener.onHide();
        }
        setVisibility(GONE);
    }

    @Override
    public void reset() {
        // Restores the state a new playback starts with. videoBufferPosition, mediaDuration,
        // screen mode and the can-show flags keep their values.
        hideType = null;
        mediaInfo = null;
        videoPosition = 0;
        playState = PlayState.Playing;
        seeking = false;
        showSeekBar();

        refreshViews();
    }

    @Override
    public void setScreenModeStatus(ScreenMode screenMode) {
        this.screenMode = screenMode;

        updateProgress();
        updateScreenMode();
        updateTitleBar();
    }

    public int getVideoPosition() {
        return videoPosition;
    }

    public void hideSeekBar() {
        if (seekBar != null) {
            seekBar.setVisibility(GONE);
        }
    }

    public void showSeekBar() {
        if (seekBar != null) {
            seekBar.setVisibility(VISIBLE);
        }
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;

        updateControlBar();
    }

    public void setHideType(HideType hideType) {
        this.hideType = hideType;
    }

    public void setMediaDuration(int duration) {
        // The value is displayed only while mediaInfo is non-null; see updateProgress.
        mediaDuration = duration;

        updateProgress();
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        // The duration is read at once, so mediaInfo must not be null; this also overwrites any
        // value set earlier through setMediaDuration.
        mediaDuration = mediaInfo.getDuration();

        updateProgress();
    }

    public void setOnBackClickListener(OnBackClickListener listener) {
        backClickListener = listener;
    }

    public void setOnControlViewHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnPlayStateClickListener(OnPlayStateClickListener listener) {
        playStateClickListener = listener;
    }

    public void setOnScreenModeClickListener(OnScreenModeClickListener listener) {
        screenModeClickListener = listener;
    }

    public void setOnSeekListener(OnSeekListener listener) {
        seekListener = listener;
    }

    public void setOtherEnable(boolean enable) {
        // Enables or disables the seek bar and both play-state buttons, while the back and
        // screen-mode buttons stay clickable.
        if (seekBar != null) {
            seekBar.setEnabled(enable);
        }
        if (playStateImage != null) {
            playStateImage.setEnabled(enable);
        }
        if (bigPlayStateImage != null) {
            bigPlayStateImage.setEnabled(enable);
        }
    }

    public void setPlayState(PlayState playState) {
        this.playState = playState;

        updatePlayState();
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;

        updateTitleBar();
    }

    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public void setVideoBufferPosition(int bufferPosition) {
        videoBufferPosition = bufferPosition;

        updateProgress();
    }

    public void setVideoPosition(int position) {
        videoPosition = position;

        updateProgress();
    }

    private void findViews() {
        titleBar = findViewById(R.id.titlebar);
        controlBar = findViewById(R.id.controlbar);

        titleBackButton = findViewById(R.id.alivc_title_back);
        titleText = findViewById(R.id.tv_video_title);
        screenModeImage = findViewById(R.id.alivc_screen_mode);

        playStateImage = findViewById(R.id.alivc_player_state);
        bigPlayStateImage = findViewById(R.id.alivc_player_big_state);

        largeInfoBar = findViewById(R.id.alivc_info_large_bar);
        positionText = findViewById(R.id.alivc_info_large_position);
        durationText = findViewById(R.id.alivc_info_large_duration);
        seekBar = findViewById(R.id.alivc_info_large_seekbar);
    }

    private void initView() {
        // Inflating with attachToParent true puts the XML children directly under this layout, so
        // findViews can find them. setListeners and refreshViews dereference those views, so this
        // order must hold.
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_view_control, this, true);

        findViews();
        setListeners();
        refreshViews();
    }

    private boolean isNonNegative(int num) {
        return num >= 0;
    }

    private void refreshViews() {
        updatePlayState();
        updateProgress();
        updateScreenMode();
        updateTitleBar();
        updateControlBar();
    }

    private void setListeners() {
        titleBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backClickListener != null) {
                    backClickListener.onClick();
                }
            }
        });
        // Both play-state buttons report the same onPlayStateClick, so the listener decides from
        // its own state whether to play or pause.
        playStateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playStateClickListener != null) {
                    playStateClickListener.onPlayStateClick();
                }
            }
        });
        bigPlayStateImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playStateClickListener != null) {
                    playStateClickListener.onPlayStateClick();
                }
            }
        });
        screenModeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenModeClickListener != null) {
                    screenModeClickListener.onClick();
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags are forwarded. The setProgress calls made by updateProgress also
                // reach this method, with fromUser false, and are ignored so they never come back
                // as seeks.
                if (fromUser) {
                    // The position text follows the drag only in Full mode, the one mode in which
                    // updateProgress shows the info bar.
                    if (screenMode == ScreenMode.Full) {
                        positionText.setText(TimeFormatter.format(progress));
                    }

                    if (seekListener != null) {
                        seekListener.onSeekProgress(progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is set before the listener is notified, so any updateProgress triggered
                // from onSeekStart already skips the bar.
                seeking = true;

                if (seekListener != null) {
                    seekListener.onSeekStart(seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekListener != null) {
                    seekListener.onSeekEnd(seekBar.getProgress());
                }

                // The flag is cleared only after onSeekEnd returns, so position updates made while
                // the listener handles the end are still kept off the bar.
                seeking = false;
            }
        });
    }

    private void updateControlBar() {
        boolean show = controlBarCanShow;

        if (controlBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout.
            controlBar.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    private void updateProgress() {
        // Small mode hides the screen-mode button, the big play button and the info bar. Full mode
        // shows them and fills in the bar. A mode that is neither Small nor Full changes nothing
        // here.
        if (screenMode == ScreenMode.Small) {
            screenModeImage.setVisibility(GONE);
            largeInfoBar.setVisibility(INVISIBLE);
            bigPlayStateImage.setVisibility(GONE);
        } else if (screenMode == ScreenMode.Full) {
            screenModeImage.setVisibility(VISIBLE);
            bigPlayStateImage.setVisibility(VISIBLE);
            if (mediaInfo != null) {
                // For example, with mediaInfo set and mediaDuration 120000, the seek bar's max
                // becomes 120000 and the duration text shows that value as formatted by
                // TimeFormatter.
                durationText.setText(TimeFormatter.format(mediaDuration));

                seekBar.setMax(mediaDuration);
            } else {
                durationText.setText(TimeFormatter.format(0L));
                seekBar.setMax(0);
            }

            // Example: the user is dragging at 45000 when setVideoPosition(30000) arrives.
            // videoPosition stores 30000, but the bar stays under the finger; the stored value is
            // applied on the first update after the drag ends.
            if (!seeking) {
                seekBar.setSecondaryProgress(videoBufferPosition);
                seekBar.setProgress(videoPosition);
                positionText.setText(TimeFormatter.format(videoPosition));
            }

            largeInfoBar.setVisibility(VISIBLE);
        }
    }

    private void updatePlayState() {
        // The small button shows the start icon only when not playing; while playing, its image is
        // cleared entirely.
        if (playState == PlayState.NotPlaying) {
            playStateImage.setImageResource(R.drawable.icon_player_start_play);
        } else {
            playStateImage.setImageDrawable(null);
        }

        // The big button shows the play icon when stopped and the pause icon while playing.
        if (playState == PlayState.NotPlaying) {
            bigPlayStateImage.setImageResource(R.drawable.alivc_playstate_play);
        } else if (playState == PlayState.Playing) {
            bigPlayStateImage.setImageResource(R.drawable.alivc_playstate_pause);
        }
    }

    private void updateScreenMode() {
        if (screenMode == ScreenMode.Full) {
            screenModeImage.setVisibility(VISIBLE);
            screenModeImage.setImageResource(R.drawable.alivc_screen_mode_small);
        } else {
            screenModeImage.setVisibility(GONE);
            screenModeImage.setImageDrawable(null);
        }
    }

    private void updateTitleBar() {
        boolean show = titleBarCanShow;

        // In Small mode the title bar stays hidden whatever titleBarCanShow holds; the flag
        // matters only in other modes.
        if (screenMode == ScreenMode.Small) {
            if (titleBar != null) {
                titleBar.setVisibility(INVISIBLE);
            }
        } else {
            if (titleBar != null) {
                titleBar.setVisibility(show ? VISIBLE : INVISIBLE);
            }
        }
    }

    public interface OnBackClickListener {
        public void onClick();
    }

    public interface OnHideListener {
        public void onHide();
    }

    public interface OnPlayStateClickListener {
        public void onPlayStateClick();
    }

    public interface OnScreenModeClickListener {
        public void onClick();
    }

    /**
     * Positions are seek-bar progress values, on the same scale as the values passed to
     * setVideoPosition and setMediaDuration.
     */
    public interface OnSeekListener {
        public void onSeekStart(int position);

        public void onSeekProgress(int position);

        public void onSeekEnd(int position);
    }
}
