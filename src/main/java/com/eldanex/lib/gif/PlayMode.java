package com.eldanex.lib.gif;

/**
 * GIF 动画的播放模式
 * <p>连续播放: {@link #CONTINUOUS}</p>
 * <p>只播放一次: {@link #ONCE}</p>
 */
public enum PlayMode {
  /**
   * 连续播放: GIF 动画连续播放，无终止。
   */
  CONTINUOUS(0),
  /**
   *  GIF动画只播放一次
   */
  ONCE(1);

  PlayMode(int code) {
    this.code = code;
  }

  /**
   * The code for each mode: CONTINUOUS is 0, ONCE is 1.
   */
  final int code;
}
