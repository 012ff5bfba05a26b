package com.eldanex.aliplayer.control;

import com.eldanex.aliplayer.util.ScreenMode;

/**
 * A layer over the player that follows its screen mode and can be shown, hidden and reset.
 */
public interface ControlComponent {
    enum HideType {
        Normal, End
    }

    void show();

    void hide(HideType hideType);

    void reset();

    void setScreenModeStatus(ScreenMode screenMode);
}
