package com.eldanex.lib_base.log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>JSON 日志处理：格式化 JSON 对象或数组（自动缩进），并按行拆分加上左侧边框符号。</p>
 *
 * <p>当前不向 Logcat 输出任何内容。</p>
 */

public class JsonLogPrinter {

    /**
     * 格式化 JSON 日志内容并按行拆分。
     *
     * @param tagStr        日志标签
     * @param stringContent JSON 字符串内容，支持原始 JSON 或标准 JSON 字符串
     * @param topStringContent 顶部标记内容（如调用位置）
     */
    public static void printJson(String tagStr, String stringContent, String topStringContent) {
        try {
            // 格式化 JSON 字符串
            if (stringContent.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(stringContent);
                stringContent = jsonObject.toString(4);
            } else if (stringContent.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(stringContent);
                stringContent = jsonArray.toString(4);
            }
        } catch (JSONException ignored) {
        }

        printBorder(tagStr, true);

        // 合并标题 + JSON 内容，按行拆分
        stringContent = topStringContent + LogUtils.LINE_SEPARATOR + stringContent;
        String[] lines = stringContent.split(LogUtils.LINE_SEPARATOR);
        for (String line : lines) {
            // Each bordered line is built but not written anywhere, matching the class note that
            // nothing reaches Logcat.
            String logLine = "║ " + line; // 添加左侧边框符号
        }

        printBorder(tagStr, false);
    }

    /**
     * 边框输出，当前不输出任何内容。
     *
     * @param tagStr  日志标签
     * @param isTop   是否为顶部（true）或底部（false）
     */
    public static void printBorder(String tagStr, boolean isTop) {
    }
}
