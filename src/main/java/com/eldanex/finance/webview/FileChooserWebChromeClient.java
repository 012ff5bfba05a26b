/*
 * A WebChromeClient that, while its switch is on, holds a page's file-chooser callback until the
 * host passes back the picker result. Either onShowFileChooser or one of the
 * openFileChooser(ValueCallback...) overloads stores a multi- or single-value callback and calls
 * the onFileChooserOpened hook. The host then calls onChooserResult, onChooserResultWithPath or
 * cancelFileChooser, which answer the pending callback and set its field to null. The two callback
 * fields are the only shared state; once they are cleared, a later result is ignored.
 */
package com.eldanex.finance.webview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eldanex.finance.utils.StorageUtil;

import java.io.File;

/**
 * 文件选择WebChromeClient，使用{@link WebView#setWebChromeClient(WebChromeClient)}
 */

public class FileChooserWebChromeClient extends WebChromeClient {


    /**
     * Off by default. Only openFileChooser(boolean) changes it, and while it is off no callback is
     * stored.
     */
    private boolean fileChooserEnabled; // 打开文件选择器功能开关
    /**
     * Pending callback from the single-file overloads; null when nothing is waiting.
     */
    private ValueCallback<Uri> singleFileCallback;
    /**
     * Pending callback from onShowFileChooser; it is answered with an array or with null.
     */
    private ValueCallback<Uri[]> multiFileCallback;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (TextUtils.isEmpty(title)) {
            return;
        }

    }


    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Returning true tells WebView that this client will answer filePathCallback; when the
        // switch is off, the base class decides.
        if (fileChooserEnabled) {
            multiFileCallback = filePathCallback;
            onFileChooserOpened();
            return fileChooserEnabled;
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

    }

    /**
     * Despite the name, this only sets the switch that the other chooser methods read; it opens
     * nothing.
     */
    public void openFileChooser(boolean enabled) {
        fileChooserEnabled = enabled;
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        if (fileChooserEnabled) {
            singleFileCallback = uploadMsg;
            onFileChooserOpened();
        }
    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
        if (fileChooserEnabled) {
            singleFileCallback = uploadMsg;
            onFileChooserOpened();
        }

    }

    @SuppressWarnings("unused")
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        if (fileChooserEnabled) {
            singleFileCallback = uploadMsg;
            onFileChooserOpened();
        }

    }


    /**
     * file chooser is opened
     */
    public void onFileChooserOpened() {
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleChooserResult(Intent data) {
        Uri[] results = null;
        if (data != null) {
            String dataString = data.getDataString();
            ClipData clipData = data.getClipData();

            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null) {
                results = new Uri[]{Uri.parse(dataString)};
            }
        }

        multiFileCallback.onReceiveValue(results);
        multiFileCallback = null;
    }

    /**
     * 结果处理
     * @param resultCode
     * @param data
     * @param filePath 返回数据中没有Uri时使用的文件路径
     */
    public void onChooserResultWithPath(int resultCode, Intent data, String filePath) {

        if (singleFileCallback == null && multiFileCallback == null) {
            return;
        }

        if (resultCode != Activity.RESULT_OK) {
            cancelFileChooser();
            return;
        }

        Uri result = null;
        // The intent's Uri wins; filePath is used only when that is missing and StorageUtil
        // reports the path exists.
        if (data != null && data.getData() != null) {
            result = data.getData();
        }

        if (result == null && StorageUtil.isPathExists(filePath)) {
            File file = new File(filePath);
            result = Uri.fromFile(file);
        }

        // The multi-file callback takes priority; the single result is wrapped in a one-element
        // array, or null is passed when there is none.
        if (multiFileCallback != null) {
            multiFileCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            multiFileCallback = null;
        } else if (singleFileCallback != null) {
            singleFileCallback.onReceiveValue(result);
            singleFileCallback = null;
        }

    }

    public void onChooserResult(int resultCode, Intent data) {

        if (singleFileCallback == null && multiFileCallback == null) {
            return;
        }

        // Any result other than RESULT_OK answers both pending callbacks with null.
        if (resultCode != Activity.RESULT_OK) {
            cancelFileChooser();
            return;
        }

        Uri imageUri = null;
        if (data != null) {
            imageUri = data.getData();
        }


        // The multi-file path reparses the whole intent, including ClipData, instead of using
        // imageUri.
        if (multiFileCallback != null) {
            handleChooserResult(data);
        } else if (singleFileCallback != null) {
            singleFileCallback.onReceiveValue(imageUri);
            singleFileCallback = null;
        }

    }

    /**
     * Answers each pending callback with null and clears it; it does nothing when neither is
     * pending.
     */
    public void cancelFileChooser() {
        if (multiFileCallback != null) {
            multiFileCallback.onReceiveValue(null);
            multiFileCallback = null;
        }

        if (singleFileCallback != null) {
            singleFileCallback.onReceiveValue(null);
            singleFileCallback = null;
        }
    }

}
