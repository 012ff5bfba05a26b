/*
 * An edit text that shows a clear icon as its right compound drawable whenever it holds text, and
 * empties itself when that icon is tapped. In init the view registers itself as its own touch,
 * focus and text listener, so the public listener setters are overridden to store outside
 * listeners instead of replacing these. Focus changes, and touches outside the icon, are then
 * forwarded to those stored listeners. Both text changes and focus changes recompute the icon's
 * visibility from the current text length.
 */
package com.eldanex.finance.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.appcompat.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.eldanex.finance.R;

/**
 * 带清除按钮的输入框
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher,
        View.OnFocusChangeListener, View.OnTouchListener {
    /**
     * Wrapped delete drawable; its own visibility flag is what onTouch checks, so it must stay in
     * step with whether it is attached as the right drawable.
     */
    private Drawable clearIcon;

    /**
     * Outside listeners are kept here because the real view listeners point at this object; null
     * means there is nothing to forward.
     */
    private View.OnTouchListener touchListener;
    private OnFocusChangeListener focusListener;

    public ClearEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        clearIcon = DrawableCompat.wrap(ContextCompat.getDrawable(context, R.mipmap.icon_input_del));
        // Bounds are required because setCompoundDrawables draws each drawable with the bounds it
        // already has.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        // Drawables start visible, so this call flips the flag to false and sets the right
        // drawable to null.
        setClearIconVisible(false);

        // Calls go to super because the overridden setters below only store outside listeners.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        super.addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        // Skips the drawable swap when the state is unchanged, as on every keystroke after the
        // first one.
        if (clearIcon.isVisible() != visible) {
            clearIcon.setVisible(visible, false);

            Drawable[] compoundDrawables = getCompoundDrawables();
            // Keeps the left, top and bottom drawables and swaps only the right slot.
            setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                    visible ? clearIcon : null, compoundDrawables[3]);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires after setText("") in onTouch, which is what hides the icon after a clear.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (getText() == null || getText().length() <= 0) {
            setClearIconVisible(false);
        } else {
            setClearIconVisible(true);
        }

        if (focusListener != null) {
            focusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int touchAbleWidth = (int) event.getX();
        // Hit test on the right edge: with width 300, right padding 20 and a 40 px icon, any x
        // above 240 counts as the icon.
        if (clearIcon.isVisible() && touchAbleWidth > (getWidth()
                - getPaddingRight() - clearIcon.getIntrinsicWidth())) {
            // Only ACTION_UP clears, but every event in the icon area returns true, so the outside
            // listener never sees it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setText("");
            }

            return true;
        } else {
            // Touches outside the icon go to the outside listener only when one was set; otherwise
            // false lets normal handling run.
            if (touchListener != null) {
                return touchListener.onTouch(view, event);
            }
        }

        return false;
    }
}
