package com.eldanex.aliplayer.util;

/**
 * The player's size: inside its page, or over the whole screen.
 */
public enum ScreenMode {
    Small, Full
}
