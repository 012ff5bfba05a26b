package com.eldanex.finance.network;

/**
 * The older screens' name for the addresses of api.ApiUrls.
 */
public class ApiUrls extends com.eldanex.finance.api.ApiUrls {
    /** The image code (captcha) of the user service; its cookie names the code. */
    public static final String PIC_CODE_URL = userVerifyUrl;
}
