/*
 * Sorts AudioInfo objects with nulls first, then every item whose audioModel is 3, then all
 * others. Inside each group, items are ordered by orderNo, rising or falling according to the flag
 * given to the constructor.
 */
package com.eldanex.finance.utils;

import com.eldanex.finance.bean.AudioInfo;

import java.util.Comparator;

public class AudioInfoComparator implements Comparator<AudioInfo> {
    /**
     * When true, a smaller orderNo sorts first; it never changes where nulls or model 3 items
     * land.
     */
    private boolean ascending;

    public AudioInfoComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(AudioInfo lhs, AudioInfo rhs) {
        if (lhs == null & rhs == null) {
            return 0;
        } else if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        } else {
            // audioModel 3 is ordered before all other models
            if (lhs.audioModel == 3 && rhs.audioModel == 3) {
                // Example with ascending true: (model 1, order 1), (model 3, order 5), (model 3,
                // order 2) sort as (3,2), (3,5), (1,1).
                if (lhs.orderNo > rhs.orderNo) {
                    return ascending ? 1 : -1;
                } else if (lhs.orderNo < rhs.orderNo) {
                    return ascending ? -1 : 1;
                } else
                    return 0;
            } else if (lhs.audioModel == 3) {
                return -1;
            } else if (rhs.audioModel == 3) {
                return 1;
            } else {
                if (lhs.orderNo > rhs.orderNo) {
                    return ascending ? 1 : -1;
                } else if (lhs.orderNo < rhs.orderNo) {
                    return ascending ? -1 : 1;
                } else
                    return 0;
            }
        }
    }
}
