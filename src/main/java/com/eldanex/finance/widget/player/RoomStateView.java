/*
 * Overlay for a live room that shows one of five states over the player: hidden, loading, ended,
 * audio controls, or screen-share paused. Each constructor chains to the three-argument one, which
 * inflates the layout into this frame, looks up the child views and starts in the loading state.
 * setState switches the visibility of the back image, the status text and the audio container. A
 * tap on the back-to-live button asks the shared RoomLoader to toggle audio-only playback.
 */
package com.eldanex.finance.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.eldanex.finance.R;
import com.eldanex.finance.liveroom.RoomLoader;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.utils.extension.ViewUtil;

public class RoomStateView extends FrameLayout implements View.OnClickListener{

    /**
     * The state codes accepted by setState.
     */
    public static final int STATE_HIDDEN = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ENDED = 2;
    public static final int STATE_TEXT = 3;
    public static final int STATE_PAUSED = 4; //屏幕共享暂停

    private TextView stateText;
    private TextView backLiveButton;
    private LinearLayout audioContainer;
    private ImageView backImage;

    public RoomStateView(Context context) {
        this(context,null);
    }

    public RoomStateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RoomStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        AppContext.getLayoutInflater().inflate(R.layout.room_state_view, this, true);
        stateText = findViewById(R.id.tv_state_view);
        audioContainer = findViewById(R.id.ll_audio_container);
        backImage = findViewById(R.id.img_back);

        backLiveButton = findViewById(R.id.tv_back_live);
        backLiveButton.setOnClickListener(this);
        // This must run after the findViewById calls above, because setState dereferences
        // stateText and the other child views.
        setState(STATE_LOADING);
    }

    /**
     * Every state except STATE_HIDDEN shows the back image, and only STATE_TEXT shows the audio
     * container instead of the status text. A value outside 0 to 4 matches no case, so the views
     * keep whatever visibility they had.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_HIDDEN:
                ViewUtil.gone(backImage);
                ViewUtil.gone(stateText);
                ViewUtil.gone(audioContainer);
                break;
            case STATE_LOADING:
                ViewUtil.visible(backImage);
                ViewUtil.visible(stateText);
                ViewUtil.gone(audioContainer);

                stateText.setText("加载中...");
                break;
            case STATE_ENDED:
                ViewUtil.visible(backImage);
                ViewUtil.visible(stateText);
                ViewUtil.gone(audioContainer);

                stateText.setText("本场直播已结束, 试试直播回看吧");
                break;
            case STATE_TEXT:
                ViewUtil.visible(backImage);
                ViewUtil.gone(stateText);
                ViewUtil.visible(audioContainer);

                break;
            case STATE_PAUSED:
                ViewUtil.visible(backImage);
                ViewUtil.visible(stateText);
                ViewUtil.gone(audioContainer);

                stateText.setText("屏幕共享暂停中...");
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // The id check keeps this handler tied to the back-to-live button, which is the only view
        // that registers this listener in initView.
        if (R.id.tv_back_live == v.getId()) {
            RoomLoader.getInstance().toggleOnlyAudio();
        }
    }

    /**
     * backImage is looked up during construction, so this can be called on any constructed
     * instance.
     */
    public void setBackImag(@DrawableRes int img) {
        backImage.setImageResource(img);
    }
}
