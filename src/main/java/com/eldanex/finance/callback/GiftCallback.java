/*
 * Listener contract for a gift flow with no default bodies, so an implementer must supply every
 * method: lifecycle signals, gift and chat messages, the gift catalog, counters, title, progress
 * and paging.
 */
package com.eldanex.finance.callback;

import com.eldanex.finance.room.bean.Gift;
import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.finance.room.gift.GiftMessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface GiftCallback {
    void onReset();

    void onRefresh();

    void onFinish();

    void onMessage(String value);

    void onGiftMessage(GiftMessage oMessage);

    /**
     * LinkedHashMap keeps its String keys in insertion order when iterated.
     */
    void onGiftList(LinkedHashMap<String, ArrayList<Gift>> giftMap);

    void onTotalCount(int count);

    void onGiftStart();

    void onGiftCount(long animId, int count);

    void onGift(Gift gift);

    void onChatMessage(boolean scrollBottom, ChatMessage oMsg);

    void onGiftEnd();

    void onTitle(String title);

    void onProgress(int progress);

    void onFlowerCount(int count);

    void onPageIndex(int index);

    void onStateChanged(boolean gifting);

    void onClosed();
}
