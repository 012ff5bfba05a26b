/*
 * Static helpers around InputMethodManager that hide, show or toggle the soft keyboard and place
 * the cursor in an EditText. Hiding passes a view's window token with flag 0. Showing pairs focus
 * requests with SHOW_FORCED. showKeyboardDelayed posts its work 500 ms later on the view and ends
 * by calling focusAtTextEnd.
 */
package com.eldanex.lib_base.keyboard;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

public class KeyboardUtils {

    /**
     * Only the window token of text is used. The view does not need to hold focus.
     */
    public static void hideSoftInput(EditText text, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(text.getWindowToken(), 0);
    }

    /**
     * A null activity, no focused view or a missing service make this a no-op. Any exception is
     * printed and swallowed.
     */
    public static void hideCurrentKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            final View view = activity.getCurrentFocus();
            if (imm != null && view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void focusViewAndHideKeyboard(final View view, final EditText searchEditText) {
        if (view == null || searchEditText == null) {
            return;
        }

        // The given view takes focus first, so focus moves off searchEditText before the keyboard
        // is hidden.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus(); // 让根布局获取焦点
        InputMethodManager imm = ((InputMethodManager) searchEditText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE));
        // isActive() with no argument reports whether the input method is active at all, not
        // whether searchEditText in particular is the target.
        boolean isOpen = imm != null && imm.isActive(); // isActive判断输入法是否处于激活状态
        if (isOpen) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
    }

    /**
     * This is true only when the decor view already exists, the input method is active and the
     * window has a focused view. peekDecorView returns null rather than creating the decor view.
     */
    public static boolean isKeyboardActive(Activity activity) {
        return activity.getWindow().peekDecorView() != null &&
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isActive() &&
                activity.getWindow().getCurrentFocus() != null;
    }

    public static void showSoftInput(final EditText text, final Context context) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(text, InputMethodManager.SHOW_FORCED);
        // After requesting the keyboard for text, this also calls toggleSoftInput with the same
        // flags that toggleKeyboard uses.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /** Shows the keyboard when it is hidden and hides it when it is shown. */
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void focusAtTextEnd(@Nullable EditText text) {
        if (text == null) {
            return;
        }

        text.requestFocus();

        final String contentText = text.getText().toString().trim();
        // The cursor goes at the length of the trimmed text, not the raw text. For "ab  " the
        // selection is 2, leaving the trailing spaces after the cursor. For " ab" it is 2, which
        // falls between a and b.
        text.setSelection(TextUtils.isEmpty(contentText) ? 0 : contentText.length());
    }

    public static void showKeyboardDelayed(EditText editText) {
        if (editText == null) {
            return;
        }

        // The block runs 500 ms later through the view's post queue. The boolean that postDelayed
        // returns is ignored.
        editText.postDelayed(() -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();

            InputMethodManager imm = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
            }

            // The cursor is placed last, after the keyboard request. focusAtTextEnd requests focus
            // again before setting the selection.
            focusAtTextEnd(editText);
        }, 500);
    }
}
