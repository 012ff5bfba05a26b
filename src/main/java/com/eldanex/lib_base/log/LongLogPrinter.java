package com.eldanex.lib_base.log;

import android.util.Log;

/**
 * <p>处理长文本日志输出的工具类，将超过 4000 字符的文本按块分段后输出。</p>
 */

public class LongLogPrinter {

    /**
     * 输出长文本消息，自动按最大长度进行分段打印。
     *
     * @param logType 日志等级，仅等级 {@link LogUtils#LEVEL_ASSERT} 会实际输出
     * @param tagStr  日志标签
     * @param msg     日志内容
     */
    public static void printLong(int logType, String tagStr, String msg) {
        final int maxLogLength = 4 * 1000;

        // This counts whole 4000-char chunks: 9500 chars gives 2 chunks plus a 1500-char tail. An
        // exact multiple ends with an empty tail being logged.
        int chunkCount = msg.length() / maxLogLength;

        if (chunkCount <= 0) {
            logWtf(logType, tagStr, msg);
            return;
        }

        int index = 0;
        for (int i = 0; i < chunkCount; i++, index += maxLogLength) {
            logWtf(logType, tagStr, msg.substring(index, index + maxLogLength));
        }

        // 打印剩余部分
        logWtf(logType, tagStr, msg.substring(index, msg.length()));
    }

    /**
     * 仅等级 {@link LogUtils#LEVEL_ASSERT} 通过 {@link Log#wtf} 输出，其他等级静默。
     *
     * @param logType 日志等级
     * @param tagStr  日志标签
     * @param msg     日志内容
     */
    private static void logWtf(int logType, String tagStr, String msg) {
        // Every other level, including debug and info, produces no output.
        if (logType == LogUtils.LEVEL_ASSERT) {
            Log.wtf(tagStr, msg);
        }
    }
}
