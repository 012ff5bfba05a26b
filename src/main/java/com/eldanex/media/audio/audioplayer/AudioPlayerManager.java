/*
 * Keeps one shared, ordered playlist of AudioInfo plus a current and a selected item, and turns
 * navigation requests into actions sent through AudioActionSender. The next and previous methods
 * find the reference item in the playlist by equals and step one position. They then either send
 * the neighbour or return 1 when that neighbour fails the isSub/audioModel check. setCurrentAudio
 * keeps each item's state flag in step with the current item and then notifies the single
 * OnChangeListener. The playlist is a static list changed in place by setPlayList, sortPlayList,
 * clearPlayList, setCollect and setAllSub, so any holder of getPlayList sees those changes.
 */
package com.eldanex.media.audio.audioplayer;

import android.content.Context;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.ui.activity.AudioDetailActivity;
import com.eldanex.finance.utils.AudioInfoComparator;
import com.eldanex.module_common.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AudioPlayerManager {

    /**
     * Static and only filled in place, never reassigned; getPlayList hands out this same list, so
     * callers share it and can change it.
     */
    private static ArrayList<AudioInfo> playList = new ArrayList<>();

    /**
     * Item reported as playing; hasNextCurrent, hasPrevious, playNext and playPrevious navigate
     * from it.
     */
    private AudioInfo currentAudio;
    /**
     * Kept apart from currentAudio; only hasNextSelected, hasPreviousSelected and
     * playNextFromSelected read it.
     */
    private AudioInfo selectedAudio;

    private OnChangeListener listener;


    private AudioPlayerManager() {      }

    private static AudioPlayerManager instance = null;

    /**
     * Lazily creates the single manager on first call, locking on the class only while instance is
     * still null.
     */
    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                }
            }
        }

        return instance;
    }


    /**
     * True when a selected item exists and its id differs from the last entry's id; membership in
     * the list is not checked, so a selected item absent from the list also gives true.
     */
    public boolean hasNextSelected(){
        if(null != selectedAudio && null != playList && playList.size() > 0 &&
                selectedAudio.id != playList.get(playList.size() - 1).id){
            return true;
        }
        return false;
    }

    /**
     * Same end-of-list test as hasNextSelected, made against currentAudio.
     */
    public boolean hasNextCurrent(){
        if(null != currentAudio && null != playList && playList.size() > 0 &&
                currentAudio.id != playList.get(playList.size() - 1).id){
            return true;
        }
        return false;
    }

    /**
     * True unless the current item's id equals the first entry's id; a null current item or an
     * empty list gives false.
     */
    public boolean hasPrevious(){
        if(null != currentAudio && null != playList && playList.size() > 0 &&
                currentAudio.id != playList.get(0).id){
            return true;
        }
        return false;
    }

    /**
     * Mirror of hasPrevious for selectedAudio.
     */
    public boolean hasPreviousSelected(){
        if(null != selectedAudio && null != playList && playList.size() > 0 &&
                selectedAudio.id != playList.get(0).id){
            return true;
        }
        return false;
    }

    public void clearPlayList() {
        if(null != getPlayList() && getPlayList().size() > 0){
            getPlayList().clear();
        }
    }

    public ArrayList<AudioInfo> getPlayList() {
        return playList;
    }


    public AudioInfo getCurrentAudio() {
        return currentAudio;
    }

    public AudioInfo getSelectedAudio() {
        return selectedAudio;
    }


    /**
     *  启动播放服务
     */
    public void startPlayService(Context context) {
        // Only the toggle-pause action is delivered; no separate start action is sent.
        AudioActionSender.sendTogglePause(context);
    }

    /**
     * 打开音频详情
     */
    public void openAudioDetail(Context context, List<AudioInfo> audioList, boolean isAscending) {
        if(null == audioList ||  audioList.size() == 0){
            return;
        }
        // Only the first item's id and the sort direction are passed on; the rest of audioList is
        // not forwarded.
        AudioDetailActivity.startWithSortType(context, audioList.get(0).id, isAscending);
    }

    /**
     * 获得下一个待播节目数据
     * @return 1 if the next audio is not subscribed, otherwise 0
     */
    public int playNextFromSelected(boolean checksub) {
        int result = 0;
        if (null != playList && playList.size() > 0 && null != selectedAudio) {
            // Becomes the index after the match, or stays -1 when selectedAudio is not in the list
            // by equals; for [A,B,C] with B selected it becomes 2.
            int selectedIndex = -1;
            for(int i =0; i < playList.size(); i ++){
                if(selectedAudio.equals(playList.get(i))){
                    selectedIndex = i + 1;
                    break;
                }
            }

            // An index equal to size means the reference item was last, so nothing is sent and 0
            // is returned.
            if (selectedIndex != -1 && selectedIndex < playList.size()) {
                // With checksub the next item is loaded only if isSub is true or audioModel is 1
                // or 3; otherwise nothing is loaded and the method returns 1.
                if(checksub){
                    if (playList.get(selectedIndex).isSub
                        || playList.get(selectedIndex).audioModel == 1
                            || playList.get(selectedIndex).audioModel == 3){
                        AudioActionSender.sendLoad(FinanceApp.getAppContext(), playList.get(selectedIndex));
                    }else{
                        result = 1;
                    }
                }else{
                    AudioActionSender.sendLoad(FinanceApp.getAppContext(), playList.get(selectedIndex));
                }
            }
        }

        return result;
    }

    /**
     * 获得下一个待播节目数据
     * @return 1 if the next audio is not subscribed, otherwise 0
     */
    public int playNext(boolean checksub) {
        int result = 0;
        if (null != playList && playList.size() > 0 && null != currentAudio) {
            // Same lookup anchored on currentAudio; with C current in [A,B,C] the index is 3,
            // equal to size, so no load happens.
            int currentIndex = -1;
            for(int i =0; i < playList.size(); i ++){
                if(currentAudio.equals(playList.get(i))){
                    currentIndex = i + 1;
                    break;
                }
            }

            if (currentIndex != -1 && currentIndex < playList.size()) {
                if(checksub){
                    if (playList.get(currentIndex).isSub
                        || playList.get(currentIndex).audioModel == 1
                        || playList.get(currentIndex).audioModel == 3){
                        AudioActionSender.sendLoad(FinanceApp.getAppContext(), playList.get(currentIndex));
                    }else{
                        result = 1;
                    }
                }else{
                    AudioActionSender.sendLoad(FinanceApp.getAppContext(), playList.get(currentIndex));
                }
            }
        }

        return result;
    }


    public int playPrevious() {
        int result = 0;
        if (null != playList && playList.size() > 0 && null != currentAudio) {
            int currentIndex = -1;
            for(int i =0; i < playList.size(); i ++){
                if(currentAudio.equals(playList.get(i))){
                    // i - 1 is the previous slot; a match at index 0 gives -1, the same value as
                    // not found, so nothing happens from the first item.
                    currentIndex = i - 1;
                    break;
                }
            }

            if (currentIndex != -1) {
                // Unlike playNext there is no checksub switch: the check always applies, and a
                // passing item goes out with sendPlayNew rather than sendLoad.
                if (playList.get(currentIndex).isSub
                        || playList.get(currentIndex).audioModel == 1
                        || playList.get(currentIndex).audioModel == 3){
                    AudioActionSender.sendPlayNew(FinanceApp.getAppContext(), playList.get(currentIndex));
                }else{
                    result = 1;
                }
            }
        }

        return result;
    }


    public void setCurrentAudio(AudioInfo audio) {
        // Reference comparison: passing the same object again returns without touching flags or
        // notifying, while an equal but distinct object goes through.
        if(audio == this.currentAudio){
            return;
        }

        this.currentAudio = audio;
        
        if(null != audio ){
        	List<AudioInfo> list = getPlayList();
            // Clears the first item flagged with state 1; each loop stops at its first hit.
            for (AudioInfo a : list) {
                if (a.state == 1) {
                    a.state = 0;
                    break;
                }
            }
            
			// Then flags the first item equal to audio; if audio is not in the list, no item ends
			// up flagged.
			for (AudioInfo a : list) {
                if (a.equals(audio)) {
                    a.state = 1;
                    break;
                }
            }
		}else {
			List<AudioInfo> list = getPlayList();
            for (AudioInfo a : list) {
                if (a.state == 1) {
                    a.state = 0;
                    break;
                }
            }
		}
        // The listener is told after the flags change, also when audio is null.
        if(null != listener){
            listener.onChanged();
        }
    }

    public void setListener(OnChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectedAudio(AudioInfo audio) {
        this.selectedAudio = audio;
    }


    /**
     * Sorts the shared list in place; the order comes from AudioInfoComparator.
     */
    public void sortPlayList(boolean isAscending){
        if(null != getPlayList() && getPlayList().size() > 0) {
            AudioInfoComparator comparator = new AudioInfoComparator(isAscending);
            Collections.sort(getPlayList(), comparator);
        }
    }

    /**
     * Linear search by id; the first match is played and later entries with the same id are
     * ignored.
     */
    public void playById(Context context, long audioId){
        if(null == getPlayList() || getPlayList().size() == 0){
            return ;
        }

        for(AudioInfo audio : getPlayList()){
            if(audio.id == audioId){
                playAudio(context, audio);
                return ;
            }
        }
    }


    public void playAudio(Context context, AudioInfo audio){
        if(null == audio){
            // A null item only shows an error toast; no action is sent.
            ToastUtil.showToast("\u64ad\u653eurl\u4e0d\u6b63\u786e!");
            return;
        }else{
            // An item equal to the current one gets sendPlay; any other item gets sendSetAudio.
            if(audio.equals(getCurrentAudio())){
                AudioActionSender.sendPlay(context, audio);
            }else{
                AudioActionSender.sendSetAudio(context, audio);
            }
        }
    }

    public void setPlayList(List<AudioInfo> audioList){
        // A null or empty audioList leaves the old playlist as it is, so clearing goes through
        // clearPlayList; the element references are copied into the static list.
        if(null != playList && null != audioList && audioList.size() > 0){
            playList.clear();
            playList.addAll(audioList);
        }
    }

    public void setCollect(long audioId, boolean isCollect){
        if(null == getPlayList() || getPlayList().size() == 0){
            return;
        }
        for(AudioInfo audio : getPlayList()){
            if(audioId == audio.id){
                // Stored as an int flag, 1 for true and 0 for false; only the first entry with
                // that id changes.
                audio.isCollect = isCollect ? 1 : 0;
                return ;
            }
        }
    }

    /**
     * Overwrites isSub on every entry, which changes the outcome of the checks in playNext,
     * playNextFromSelected and playPrevious.
     */
    public void setAllSub(boolean isSub){
        if(null != playList && playList.size() > 0){
            for(AudioInfo audio : playList){
                audio.isSub = isSub;
            }
        }
    }

    /**
     * Single listener slot set by setListener; setCurrentAudio is the only caller of onChanged
     * here.
     */
    public interface OnChangeListener {
        public void onChanged();
    }

}
