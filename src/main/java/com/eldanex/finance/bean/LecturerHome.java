/*
 * Aggregates a lecturer's profile, live status, view count, play count and flower list for one
 * page. Each count arrives wrapped in its own small object, so the JSON nests a single field such
 * as viewNum or data inside that object.
 */
package com.eldanex.finance.bean;

import java.util.List;

public class LecturerHome {

    public LecturerInfo info;
    public int living;
    public VideoPlayCountBean videoPlayCount;
    public AudioPlayCountBean audioPlayCount;
    public List<Flower> flowers;


    public static class VideoPlayCountBean {
        /**
         * viewNum : 1795
         */

        public long viewNum;
    }

    public static class AudioPlayCountBean {
        /**
         * data : 1719
         */

        public long data;
    }

    public static class Flower {
        /**
         * receiveFlowerNum : 10
         */

        public int receiveFlowerNum;
    }
}
