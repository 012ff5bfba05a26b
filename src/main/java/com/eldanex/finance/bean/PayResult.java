/*
 * Holds the three fields of an Alipay payment answer. They are filled either from the SDK's map or
 * by splitting its text form on semicolons. Both constructors leave every field null when the
 * input is null or empty.
 */
package com.eldanex.finance.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's answer to a payment: resultStatus ("9000" paid, "8000" being confirmed, else failed),
 * result and memo, read from the SDK's map or from its text form "resultStatus={..};result={..};memo={..}".
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                // resultStatus is tested before result because both start with "result"; in the
                // other order, each status part would be stored as result.
                resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            }
        }
    }

    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        // Takes the text between key={ and the part's last closing brace. For example, the part
        // resultStatus={9000} with key resultStatus gives 9000.
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
