/*
 * Orders audio entries so that entries with audioModel 3 come before all others. Within each
 * group, entries are sorted by orderNo, ascending when sortType is true and descending when it is
 * false.
 */
package com.eldanex.finance.component.audio.entry

import java.util.Comparator

/**
 * description： Comparator
 */
class AudioInfoComparator(private val sortType: Boolean) : Comparator<AudioInfoEntry> {

    /**
     * Null entries sort before non-null ones, and two nulls compare equal.
     */
    override fun compare(info1: AudioInfoEntry?, info2: AudioInfoEntry?): Int {
        if (info1 == null && info2 == null) {
            return 0
        }
        if (info1 == null) {
            return -1
        }
        if (info2 == null) {
            return 1
        }
        // audioModel == 3 的条目排在其他条目之前
        if (info1.audioModel == 3 && info2.audioModel == 3) {
            // Example: orderNo 2 against 5 returns -1 when sortType is true, so 2 goes first; when
            // it is false it returns 1, so 5 goes first.
            if (info1.orderNo > info2.orderNo) {
                return if (sortType) 1 else -1
            } else if (info1.orderNo < info2.orderNo) {
                return if (sortType) -1 else 1
            } else {
                return 0
            }
        } else if (info1.audioModel == 3) {
            return -1
        } else if (info2.audioModel == 3) {
            return 1
        } else {
            if (info1.orderNo > info2.orderNo) {
                return if (sortType) 1 else -1
            } else if (info1.orderNo < info2.orderNo) {
                return if (sortType) -1 else 1
            } else {
                return 0
            }
        }
    }
}
