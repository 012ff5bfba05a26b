/*
 * An EditText that rejects an insertion containing characters outside its accepted ranges, shows a
 * toast and restores the text captured just before the change. One TextWatcher snapshots the text
 * in beforeTextChanged and inspects the inserted span in onTextChanged. The suppressChange flag
 * stops the restoring setText from being snapshotted or checked again.
 */
package com.eldanex.finance.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

@SuppressLint("AppCompatCustomView")
public class ContainsEmojiEditText extends EditText {

    /**
     * Kept for showing the toast.
     */
    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        initListener();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListener();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initListener();
    }

    // 是否抑制变化
    private boolean suppressChange;

    /**
     * Text before the current edit, refreshed by beforeTextChanged only while changes are not
     * suppressed.
     */
    private String lastText;

    private void initListener() {
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!suppressChange) {
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!suppressChange) {
                    // 输入表情前EditText中的文本
                    String inputAfterText = lastText;
                    // 表情符号的字符长度
                    int emojiCount = count;
                    // Only insertions of two or more chars are checked; a surrogate pair is two
                    // chars, so it qualifies, while a single typed char is never rejected here.
                    if (emojiCount >= 2) {
                        // 提取新输入的emoji表情
                        String emoji = s.subSequence(start, start + emojiCount)
                                .toString();
                        if (containsEmoji(emoji)) {
                            // Set before setText, which calls this watcher again; the nested calls
                            // skip the snapshot and the check, and the nested onTextChanged clears
                            // the flag through the else branch.
                            suppressChange = true;
                            Toast.makeText(context, "不支持输入Emoji表情符号",
                                    Toast.LENGTH_SHORT).show();

                            // 重置EditText中的文本
                            setText(inputAfterText);
                            // setText moves the cursor, so it is placed at the end of the restored
                            // text.
                            CharSequence text = getText();
                            // 重置光标到最后
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }

                } else {
                    suppressChange = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * 检测是否含有emoji表情
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();

        // Returns true at the first char isValidChar rejects; each half of a surrogate pair lies
        // in 0xD800 to 0xDFFF, outside every accepted range, so a pair is reported.
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isValidChar(codePoint)) {
                return true;
            }
        }

        return false;
    }

    private static boolean isValidChar(char chr) {
        // Accepts the null char, tab, line feed, carriage return, 0x20 to 0xD7FF and 0xE000 to
        // 0xFFFD; any other char, including surrogates and other control chars, is invalid.
        return ((chr == 0x0) || (chr == 0x9) || (chr == 0xA) ||
                (chr == 0xD) || ((chr >= 0x20) && (chr <= 0xD7FF)) ||
                ((chr >= 0xE000) && (chr <= 0xFFFD)) || ((chr >= 0x10000)
                && (chr <= 0x10FFFF)));
    }

}
