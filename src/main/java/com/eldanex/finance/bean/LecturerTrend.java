/*
 * Represents a trend entry with a timestamp, an integer service type and untyped content kept as
 * Gson's LinkedTreeMap. The two static helpers turn that map into AudioInfo or VideoInfo, so
 * callers choose one by serviceType before converting.
 */
package com.eldanex.finance.bean;

import com.google.gson.internal.LinkedTreeMap;
import com.eldanex.finance.utils.GsonUtil;

public class LecturerTrend {

    /**
     * serviceType : 0 		普通的评论类型 是主播对投顾的评论(老式)。
     *                  1 音频评论
     *                  2 视频评论
     *                  3 新文章提醒  (老的)
     *                  4 多空信号
     *                  5 今日策略
     *                  6 美股斩获
     *                  7 仓位管理
     *                  8 语音状态
     *                  9 图文状态  这个里面的content是空的
     */

    public LinkedTreeMap content;
    public long datetime;
    public int serviceType;

    /**
     * Serializes the map back to JSON and parses it as AudioInfo. An exception thrown by either
     * step makes it return null, so callers must handle null.
     */
    public static AudioInfo getAudiDate(LinkedTreeMap content) {
        try {
            return GsonUtil.fromJsonSafe(GsonUtil.toJson(content), AudioInfo.class);

        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Does the same JSON round trip for VideoInfo, and also returns null when either step throws.
     */
    public static VideoInfo getVideoDate(LinkedTreeMap content) {
        try {
            return GsonUtil.fromJsonSafe(GsonUtil.toJson(content), VideoInfo.class);

        } catch (Exception e) {
            return null;
        }

    }

}
