/*
 * Forwards each request unchanged in intercept and returns the response as received. Beside it sit
 * formatting helpers. appendBody pretty-prints a JSON body and frames it line by line with fixed
 * border strings, isEncoded reads Content-Encoding, and isPlainText checks a buffer's leading
 * characters for control codes. Messages go to a Logger, which by default writes to LogUtils under
 * the tag OkHttp.
 */
package com.eldanex.finance.interceptor;

import com.eldanex.lib_base.log.LogUtils;

import okio.Buffer;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoggingInterceptor implements Interceptor {
    private final Logger logger;
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * appendBody uses this to split the body into rows.
     */
    private static final String lineSeparator = System.getProperty("line.separator");

    public LoggingInterceptor() {
        this.logger = Logger.DEFAULT;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }

    private boolean isEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // A missing header or identity means not encoded; for example, gzip gives true.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    private void appendBody(StringBuilder builder, String bodyString) {
        try {
            // Only bodies starting with { or [ are re-indented by 4 spaces. A parse error is
            // ignored and the body is appended as it was.
            if (bodyString.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(bodyString);
                bodyString = jsonObject.toString(4);
            } else if (bodyString.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(bodyString);
                bodyString = jsonArray.toString(4);
            }
        } catch (JSONException e) {
        }
        builder.append("\u2551");
        builder.append("      |\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3\uffe3");
        builder.append("\r\n");
        // Prefixing a separator makes the first row empty, so the block starts with a blank framed
        // line. For example, "a\nb" splits into "", "a", "b", and split drops trailing empty rows.
        String[] lines = (lineSeparator + bodyString).split(lineSeparator);
        for (String line : lines) {
            builder.append("\u2551");
            builder.append("      | ");
            builder.append(line);
            builder.append("\r\n");
        }
        builder.append("\u2551");
        builder.append("      |\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f\uff3f");
        builder.append("\r\n");
    }

    // 检查前 64 字节内的前 16 个字符是否含有非空白的控制字符
    private static boolean isPlainText(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // copyTo reads at most 64 bytes without consuming the source buffer, so the body stays
            // readable afterwards.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                // A body shorter than 16 code points stops early and counts as plain text, so an
                // empty buffer gives true.
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // Whitespace controls such as newline and tab are allowed; any other control code
                // means not plain text.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            // An EOFException while reading code points counts as not plain text.
            return false;
        }
    }

    public interface Logger {
        Logger DEFAULT = new Logger() {
            @Override
            public void log(String message) {
                LogUtils.logDebugTagged("OkHttp", message);
            }
        };
        void log(String message);
    }
}
