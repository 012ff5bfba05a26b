/*
 * Shows a crash screen: it reads a CrashInfo from the launching Intent and wires the restart
 * button to CrashUtils.restartApp with that info. When the info allows detail, the info button
 * opens an AlertDialog showing the log from CrashUtils.getCrashLog. The dialog's neutral button
 * copies that log to the clipboard through copyCrashLog and copyToClipboard, which read it again
 * from the Intent. When detail is not allowed, the info button is hidden and no path in this class
 * reaches the log.
 */
package com.eldanex.module_common.crash;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.eldanex.module_common.databinding.ActivityDefaultCrashBinding;
import com.eldanex.module_common.ui.BaseBindingActivity;

/**
 * 针对 Crash 内置Activity
 */
public final class DefaultErrorActivity extends BaseBindingActivity<ActivityDefaultCrashBinding> {

    @Override
    public void changeDate() {
    }

    @SuppressLint("PrivateResource")
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and captured by the final restart listener, so a restart uses the info present
        // when the screen was created.
        final CrashInfo crashInfo = CrashUtils.getCrashInfo(getIntent());
        binding.restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashUtils.restartApp(DefaultErrorActivity.this, crashInfo);
            }
        });
        if (crashInfo.canShowDetail()) {
            binding.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // show() has to run before findViewById, because the dialog's message view
                    // only exists once the dialog has been built and shown.
                    TextView textView = new AlertDialog.Builder(DefaultErrorActivity.this).setTitle("错误详情").setMessage(CrashUtils.getCrashLog(DefaultErrorActivity.this, getIntent())).setPositiveButton("关闭", null).setNeutralButton("复制日志", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            copyCrashLog(DefaultErrorActivity.this);
                            Toast.makeText(DefaultErrorActivity.this, "复制日志", Toast.LENGTH_SHORT).show();
                        }
                    }).show().findViewById(android.R.id.message);
                    // The size is in dip, so 16 scales with screen density but not with the user's
                    // font-size setting.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
            });
        } else {
            // GONE both hides the button and frees its space; in this branch it never gets a
            // listener.
            binding.infoButton.setVisibility(View.GONE);
        }

    }

    /**
     * The log is fetched again from the Intent rather than taken from the dialog text, and the new
     * clip replaces whatever primary clip was there.
     */
    private void copyToClipboard() {
        String errorInformation = CrashUtils.getCrashLog(this, getIntent());
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("错误信息", errorInformation);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Package-private static entry point that only forwards to the private copyToClipboard of the
     * given activity.
     */
    static void copyCrashLog(DefaultErrorActivity activity) {
        activity.copyToClipboard();
    }
}
