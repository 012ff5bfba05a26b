/*
 * Unchecked exception that carries an error code and a user-facing message, plus the code
 * constants that the callback observers switch on. The two-argument constructor stores the code
 * and may replace the message through buildMessage. The one-argument constructor leaves errorCode
 * at 0.
 */
package com.eldanex.finance.api.callback;

public class ApiException extends RuntimeException{
    /**
     * Fallback text used by the subscribers when a message is blank or a network failure has no
     * text of its own.
     */
    public static final String DEFAULT_MESSAGE = "当前网络不给力,请稍候再试";

    /**
     * 特殊处理接口错误返回
     */
    public static final int SILENT_ERROR_CODE = -100;
    /**
     * 特殊处理，登录过期
     */
    public static final int LOGIN_EXPIRED_CODE = 41010;
    /**
     * 特殊处理，登录过期
     */
    public static final int SESSION_EXPIRED_CODE = 2;


    public static final int PHONE_BOUND_OTHER_CODE = 41021;

    public static final int UNKNOWN_CODE_9009999 = 9009999;

    public static final int GLOBAL_ERROR_CODE = 1000000;

    public static final int GLOBAL_ERROR_CODE_2 = 1000001;

    public static final int TOAST_PLAIN_CODE=1000100;

    public static final int TOAST_SHOW_CODE=1000101;

    public static final int TOAST_SHOW_SECOND_CODE=1000102;

    public static final int TOAST_SHOW_THIRD_CODE=1000103;

    public static final int TOAST_SHOW_BOTH_CODE=1000104;
    /**
     * 解析异常
     */
    public static final int PARSE_ERROR_CODE = 1001;
    /**
     * 网络连接异常CODE
     */
    public static final int CONNECT_ERROR_CODE = 1002;

    public static final int CODE_1032 = 1032;

    public static final int CODE_10001 = 10001;

    public static final int CODE_10002 = 10002;



    /**
     * errorCode stays 0 here, which matches no constant, so observers handle such an exception in
     * their default branches.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public ApiException(int errorCode, String detailMessage) {
        super(buildMessage(errorCode,detailMessage));
        this.errorCode = errorCode;
    }

    /**
     * 登录过期与手机号已绑定时替换为固定提示
     */
    private static String buildMessage(int code,String msg){
        // Example: code 41010 or 2 gives the fixed login-expired text, and 41021 gives the fixed
        // phone-bound text, whatever msg was. Any other code, including 0, returns msg unchanged,
        // even when msg is null.
        switch (code) {
            case LOGIN_EXPIRED_CODE:
            case SESSION_EXPIRED_CODE:
                return "用户登录已过期";
            case PHONE_BOUND_OTHER_CODE:
                return "您输入的手机号已绑定其他示例号，请您换一个手机号绑定！";
            default:
        }
        return msg;
    }
}
