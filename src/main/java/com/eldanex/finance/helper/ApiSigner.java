/*
 * Builds a request signature in four steps. The parameter map becomes a key-sorted query string,
 * which is URL-encoded as a whole and lowercased. A sign key is then prefixed, and the result is
 * hashed with SHA-512 into lowercase hex. signParams uses defaultSignKey and signParamsWithKey
 * takes a caller's key; both share buildQueryString and hexDigest.
 */
package com.eldanex.finance.helper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Map;

/**
 * API接口参数签名
 */

public class ApiSigner {
    public static String defaultSignKey = "YOUR_SIGN_KEY";
    public static String alternateSignKey = "YOUR_ALTERNATE_SIGN_KEY";

    /**
     * Returns null for null or empty input or an unknown algorithm. Otherwise it gives two hex
     * digits per byte, so byte 0x0A becomes "0a" through the padding below and SHA-512 yields 128
     * characters. getBytes() uses the platform default charset.
     */
    private static String hexDigest(String data, String algorithm) {
        if (data == null || data.length() <= 0) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data.getBytes());
            byte[] result = digest.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < result.length; i++) {
                int v = result[i] & 0xFF;
                String hex = Integer.toHexString(v);
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String sha256(String data) {
        return hexDigest(data, "SHA-256");
    }

    private static String sha512(String data) {
        return hexDigest(data, "SHA-512");
    }

    /**
     * 使用默认的key加密数据
     * @param params 请求参数
     * @return 根据算法加密后的sign
     */
    public static String signParams(Map<String, Object> params){
        String query_string = buildQueryString(params);
        // The key is prepended after lowercasing, so its own case is kept.
        return sha512(defaultSignKey + query_string.toLowerCase());
    }

    public static String signParamsWithKey(Map<String, Object> params, String key){
        String query_string = buildQueryString(params);
        return sha512(key + query_string.toLowerCase());
    }

    private static String buildQueryString(Map<String, Object> params){
        Object[] keys = params.keySet().toArray();
        Arrays.sort(keys);
        StringBuffer sb = new StringBuffer();
        boolean first = true;
        for (Object key : keys) {
            if (first) {
                first = false;
            } else {
                sb.append("&");
            }
            sb.append(key);
            sb.append("=");
            Object value = params.get(key);
            // A null value still contributes its key, so {a=null, b=2} gives "a=&b=2".
            sb.append(value != null ? String.valueOf(value) : "");
        }

        String w = sb.toString();
        try {
            // Encoding the joined string also escapes the separators, so "a=1&b=2" becomes
            // "a%3D1%26b%3D2", which lowercasing then turns into "a%3d1%26b%3d2".
            w = URLEncoder.encode(w, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return w;
    }
}
