/*
 * Callbacks a playback source uses to report progress, buffering percent, play-state changes and a
 * switch to another AudioInfo.
 */
package com.eldanex.media.audio.audioplayer;

import com.eldanex.finance.bean.AudioInfo;

public interface AudioPlayListener {
	/*** 进度更新接口 ***/
	public void onProgressUpdate(long position, long duration, int sortType, int saleStatus);

	public void onBufferingChanged(int percent);
	/*** 播放状态进度改变接口 ***/
    public void onPlayStateChanged(int playstate);
    
    public void onAudioChanged(AudioInfo audio);
}
