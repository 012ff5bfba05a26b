/*
 * Static logging facade. Every level helper goes through logInternal, which checks logEnabled. It
 * then builds the tag, message and caller header through buildCallerInfo, and passes them to
 * LongLogPrinter, or to JsonLogPrinter for the JSON level. The Error helpers pass LEVEL_ASSERT and
 * the Warn helpers pass LEVEL_SEVERE. LongLogPrinter writes only LEVEL_ASSERT, so only the Error
 * helpers reach Logcat. logInfoWithCaller calls buildCallerInfo directly, and tagPrefix and
 * logEnabled are static state shared by all callers.
 */
package com.eldanex.lib_base.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * <p>
 * 日志工具类，提供统一的日志打印方法和格式化输出功能。
 * <p>
 * 特性包括：
 * <ul>
 *     <li>按等级调用（Verbose、Debug、Info、Notice、Warn、Error）</li>
 *     <li>支持多参数拼接</li>
 *     <li>自动获取调用位置（类名、方法名、行号等）</li>
 *     <li>可动态开关与设置默认 TAG</li>
 * </ul>
 *
 * <p>建议使用方式：通过封装的快捷方法调用，如 {@code logInfoExecute()}、{@code logDebugTagged()} 等。</p>
 */
@SuppressWarnings("all")
public class LogUtils {

    // 日志等级常量
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG   = 2;
    public static final int LEVEL_INFO    = 3;
    public static final int LEVEL_NOTICE  = 4;
    /**
     * LEVEL_WARN has the same value as LEVEL_NOTICE, 4. It is an alias, not a separate level, and
     * both land in the same switch case.
     */
    public static final int LEVEL_WARN    = LEVEL_NOTICE;
    public static final int LEVEL_SEVERE  = 5;
    public static final int LEVEL_ASSERT  = 6;

    /**
     * Private value 7. logInternal uses it to send the message to JsonLogPrinter instead of
     * LongLogPrinter.
     */
    private static final int LEVEL_JSON   = 7; // 特殊等级，用于 JSON 输出

    /**
     * Fixed index into the current thread's stack trace. It picks the right frame only for the
     * helper → logInternal → buildCallerInfo chain. Adding or removing a wrapper layer shifts the
     * reported frame. logInfoWithCaller calls buildCallerInfo directly, one frame shorter, so the
     * same index reaches one frame further out.
     */
    private static final int STACK_DEPTH = 5; // 调用栈深度，用于定位日志来源

    private static final String NULL_TEXT   = "null";
    private static final String JAVA_SUFFIX = ".java";
    private static final String PARAM_LABEL = "Param";

    public static final String NULL_OBJECT_TIP = "Log with null object";

    private static final String EXECUTE_MESSAGE = "execute";

    /**
     * This is the platform line separator. JsonLogPrinter also uses it to join the header to the
     * JSON and to split lines.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * Fallback tag for calls whose tag is null or empty. It stays null until setEnabledWithTag
     * sets it.
     */
    private static String tagPrefix;

    /**
     * Only logInternal and printThrowable read this flag.
     */
    private static boolean logEnabled = true;

    /**
     * 获取日志调用栈信息，并构建输出信息数组。
     *
     * @param tag 自定义 TAG，可为空
     * @param msg 需要打印的对象
     * @return [TAG, MSG, CALLER_INFO]
     */
    private static String[] buildCallerInfo(String tag, Object... msg) {
        // The array slots are 0 for the tag, 1 for the message and 2 for the caller header.
        String[] arrContent = new String[3];

        StackTraceElement targetElement = Thread.currentThread().getStackTrace()[STACK_DEPTH];
        String fullClassName = targetElement.getClassName();
        String[] classNameParts = fullClassName.split("\\.");

        if (classNameParts.length > 0) {
            // Keeps only the simple class name and appends .java, so com.example.Foo becomes
            // Foo.java.
            fullClassName = classNameParts[classNameParts.length - 1] + JAVA_SUFFIX;
        }

        // 匿名类或内部类
        if (fullClassName.contains("$")) {
            // Inner and anonymous classes report their outer class, so Foo$1.java becomes
            // Foo.java.
            fullClassName = fullClassName.split("\\$")[0] + JAVA_SUFFIX;
        }

        String methodName = targetElement.getMethodName();
        int lineNumber = targetElement.getLineNumber();
        // Negative line numbers, which stack frames use for unknown or native lines, are shown as
        // 0.
        if (lineNumber < 0) {
            lineNumber = 0;
        }

        // Capitalizes the first letter of the method name, so onCreate becomes OnCreate.
        String methodNameShort = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);
        // A null array only comes from a tagged helper called as logDebugTagged(tag, null), and it
        // yields NULL_OBJECT_TIP. logDebug(null) wraps the null in a one-element array and yields
        // "null".
        String logContent = msg == null ? NULL_OBJECT_TIP : stringifyParams(msg);

        // TextUtils.isEmpty treats null and "" alike. If no tagPrefix is set, the tag stays null.
        arrContent[0] = TextUtils.isEmpty(tag) ? tagPrefix : tag;
        arrContent[1] = logContent;
        // The header looks like [ (MainActivity.java:42)#OnCreate ], with a trailing space before
        // the message.
        arrContent[2] = "[ (" + fullClassName + ":" + lineNumber + ")#" + methodNameShort + " ] ";

        return arrContent;
    }

    /**********************************************************************************************
     *                                    Error Log 区块                                          *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/
    public static void logErrorExecute() {
        // The Error helpers log at LEVEL_ASSERT, the only level LongLogPrinter actually writes,
        // through Log.wtf.
        logInternal(LEVEL_ASSERT, null, EXECUTE_MESSAGE);
    }

    public static void logError(Object o) {
        logInternal(LEVEL_ASSERT, null, o);
    }

    public static void logErrorTagged(String tag, Object... params) {
        logInternal(LEVEL_ASSERT, tag, params);
    }

    /**********************************************************************************************
     *                                   Debug Log 区块                                           *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/

    public static void logDebugExecute() {
        logInternal(LEVEL_DEBUG, null, EXECUTE_MESSAGE);
    }

    public static void logDebug(Object o) {
        logInternal(LEVEL_DEBUG, null, o);
    }

    public static void logDebugTagged(String tag, Object... params) {
        logInternal(LEVEL_DEBUG, tag, params);
    }

    /**********************************************************************************************
     *                                     Warn Log 区块                                          *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/

    public static void logWarnExecute() {
        // The Warn helpers pass LEVEL_SEVERE (5), not LEVEL_WARN. LongLogPrinter therefore stays
        // silent for them.
        logInternal(LEVEL_SEVERE, null, EXECUTE_MESSAGE);
    }

    public static void logWarn(Object o) {
        logInternal(LEVEL_SEVERE, null, o);
    }

    public static void logWarnTagged(String tag, Object... params) {
        logInternal(LEVEL_SEVERE, tag, params);
    }

    /**
     * 将参数拼接为日志文本
     *
     * @param logContents 多对象输入
     * @return 单个参数时为其文本，多个参数时为逐行 Param[i] = value
     */
    private static String stringifyParams(Object... logContents) {
        String resultContent = "";
        // Two or more values produce a leading newline and then one line per value. ("a", null)
        // gives \nParam[0] = a\nParam[1] = null\n.
        if (logContents.length > 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("\n");
            for (int i = 0; i < logContents.length; i++) {
                Object content = logContents[i];
                if (content == null) {
                    sb.append(PARAM_LABEL).append("[").append(i).append("]")
                            .append(" = ").append(NULL_TEXT).append("\n");
                } else {
                    sb.append(PARAM_LABEL).append("[").append(i).append("]")
                            .append(" = ").append(content.toString()).append("\n");
                }
            }
            return sb.toString();
        } else {
            // An empty array prints as an empty string, and a single null prints as "null".
            Object content = logContents.length > 0 ? logContents[0] : resultContent;
            resultContent = content == null ? NULL_TEXT : content.toString();
            return resultContent;
        }
    }

    /**********************************************************************************************
     *                                     Info Log 区块                                          *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/
    public static void logInfoExecute() {
        logInternal(LEVEL_INFO, null, EXECUTE_MESSAGE);
    }

    public static void logInfo(Object o) {
        logInternal(LEVEL_INFO, null, o);
    }

    public static void logInfoTagged(String tag, Object... params) {
        logInternal(LEVEL_INFO, tag, params);
    }

    public static void logInfoWithCaller(String tag, Object... params) {
        // There is no logEnabled check on this path, so this still prints after setEnabled(false).
        String[] arrContent = buildCallerInfo(tag, params);
        String tagStr = arrContent[0];
        String msg = arrContent[1];
        String headString = arrContent[2];
        // The output always goes to LongLogPrinter at LEVEL_INFO, with the header placed before
        // the message.
        LongLogPrinter.printLong(LEVEL_INFO, tagStr, headString + msg);
    }

    public static void setEnabled(boolean enabled) {
        LogUtils.logEnabled = enabled;
    }

    /**
     * The same tag also becomes the fallback for every untagged call. Passing null or an empty tag
     * leaves those calls with the tag described above.
     */
    public static void setEnabledWithTag(boolean enabled, @Nullable String tag) {
        LogUtils.logEnabled = enabled;
        LogUtils.tagPrefix = tag;
    }

    /**********************************************************************************************
     *                                     JSON Log 区块                                          *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/
    public static void logJson(String jsonContent) {
        // JSON text goes through stringifyParams like any message, so a null string reaches
        // JsonLogPrinter as the text "null".
        logInternal(LEVEL_JSON, null, jsonContent);
    }

    public static void logJsonTagged(String tag, String jsonContent) {
        logInternal(LEVEL_JSON, tag, jsonContent);
    }

    /**
     * @param type logLevel
     */
    private static void logInternal(int type, String tagStr, Object... objectsMap) {
        if (!logEnabled) {
            return;
        }

        String[] arrContent = buildCallerInfo(tagStr, objectsMap);
        String tagStrFinal = arrContent[0];
        String msg = arrContent[1];
        String headString = arrContent[2];

        // A type value outside the listed levels matches no case and prints nothing.
        switch (type) {
            case LEVEL_VERBOSE:
            case LEVEL_DEBUG:
            case LEVEL_INFO:
            case LEVEL_WARN:
            case LEVEL_SEVERE:
            case LEVEL_ASSERT:
                LongLogPrinter.printLong(type, tagStrFinal, headString + msg);
                break;

            case LEVEL_JSON:
                // Here the header is passed separately, and JsonLogPrinter puts it on a line above
                // the formatted JSON. The other levels prefix it directly to the message.
                JsonLogPrinter.printJson(tagStrFinal, msg, headString);
                break;
        }
    }

    public static void printThrowable(Throwable e) {
        if (logEnabled && null != e) {
            // The stack trace goes to standard error only while logging is enabled. A null
            // throwable is ignored.
            e.printStackTrace();
        }
    }

    /**********************************************************************************************
     *                                     Verbose Log 区块                                       *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/
    public static void logVerboseExecute() {
        logInternal(LEVEL_VERBOSE, null, EXECUTE_MESSAGE);
    }

    public static void logVerbose(Object o) {
        logInternal(LEVEL_VERBOSE, null, o);
    }

    public static void logVerboseTagged(String tag, Object... params) {
        logInternal(LEVEL_VERBOSE, tag, params);
    }

    /**********************************************************************************************
     *                                     Notice Log 区块                                        *
     *                                                                                            *
     *                                                                                            *
     **********************************************************************************************/
    public static void logNoticeExecute() {
        logInternal(LEVEL_NOTICE, null, EXECUTE_MESSAGE);
    }

    public static void logNotice(Object o) {
        logInternal(LEVEL_NOTICE, null, o);
    }

    public static void logNoticeTagged(String tag, Object... params) {
        logInternal(LEVEL_NOTICE, tag, params);
    }
}
