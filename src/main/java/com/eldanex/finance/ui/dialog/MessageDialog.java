/*
 * Builds alert-style dialogs through a fluent Builder. Its setters only record the title, message,
 * button texts and listeners, custom view and flags. create() inflates the alert layout, applies
 * these values and returns a dialog that is not yet shown. Both buttons share one click handler,
 * which calls the matching listener with the dialog and a positive or negative button code and
 * then dismisses unless that was turned off. The dialog itself adds a width rule and a listener
 * that runs after each dismissal.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.GgDialogAlertBinding;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;

public class MessageDialog extends BaseDialog {
    /**
     * Set only through setDismissListener, which the builder calls when it holds a listener.
     */
    private DismissListener dismissListener;

    public interface DismissListener {
        void dismiss();
    }

    public MessageDialog(Context context) {
        super(context,R.style.DialogCenterScale);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is dismissed, on every dismiss() call, including the ones a button
        // click makes.
        if (dismissListener != null)
            dismissListener.dismiss();
    }

    @Override
    public void onContentSet() {
        double width = ScreenUtils.getScreenWidth(AppContext.getContext());
        // Uses 85% of the screen width; a 1080-pixel screen gives 918 pixels.
        setWindowLayout((int) (width*0.85), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setMessage(CharSequence msg) {
        // Looks up a view with the platform message id and does nothing when the content has none.
        TextView txtView = findViewById(android.R.id.message);
        if (txtView != null)
            txtView.setText(msg);
    }

    public static class Builder {

        private final Context context;
        private OnClickListener cancelListener, confirmListener;
        private CharSequence title, message, confirmText, cancelText;
        private DismissListener dismissListener;
        private View customView;
        /**
         * Defaults: cancelable, title shown, and each button click closes the dialog.
         */
        private boolean cancelable = true, titleVisible = true, dismissOnButtonClick = true;
        /**
         * -1 means no gravity was set, and create() then centres the message.
         */
        private int gravity = -1;


        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The listener always runs before the optional dismissal, so it can still use the dialog;
         * clicks from any other view are ignored.
         */
        private void handleButtonClick(MessageDialog dialog, View view) {
            int id = view.getId();
            if (id == R.id.bt_confirm) {
                if (confirmListener != null) {
                    confirmListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
                if (dismissOnButtonClick) {
                    dialog.dismiss();
                }
            } else if (id == R.id.button_cancel) {
                if (cancelListener != null) {
                    cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
                if (dismissOnButtonClick) {
                    dialog.dismiss();
                }
            }
        }

        public MessageDialog create() {
            final MessageDialog dialog = new MessageDialog(context);
            GgDialogAlertBinding binding = GgDialogAlertBinding.inflate(AppContext.getLayoutInflater());
            dialog.setContentView(binding.getRoot());
            // Fake bold is applied to the paint, so the title looks bold whatever its typeface.
            binding.tvDialogTitle.getPaint().setFakeBoldText(true);
            // LinkMovementMethod makes clickable spans in the message respond to taps.
            binding.tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            View.OnClickListener clickListener = view -> {
                handleButtonClick(dialog, view);
            };
            if (title != null) {
                binding.tvDialogTitle.setText(title);
            }

            // Which texts are set decides the button layout. Both give two buttons split by
            // midLine. One gives only that button, with the single background. Neither hides both
            // buttons and horMidLine and swaps the content background. A button only gets the
            // click listener when its text is set.
            if (confirmText != null) {
                binding.btConfirm.setText(confirmText);
                binding.btConfirm.setOnClickListener(clickListener);
            } else {
                if (cancelText == null) {
                    binding.horMidLine.setVisibility(View.GONE);
                    binding.layoutDialogContent.setBackground(ContextCompat.getDrawable(AppContext.getContext(),
                            R.drawable.back_text_selector_none));
                }
                binding.midLine.setVisibility(View.GONE);
                binding.btConfirm.setVisibility(View.GONE);
                binding.buttonCancel.setBackground(ContextCompat.getDrawable(AppContext.getContext(),
                        R.drawable.back_text_selector_single));
            }

            if (cancelText != null) {
                binding.buttonCancel.setText(cancelText);
                binding.buttonCancel.setOnClickListener(clickListener);

            } else {
                binding.midLine.setVisibility(View.GONE);
                binding.buttonCancel.setVisibility(View.GONE);
                binding.btConfirm.setBackground(ContextCompat.getDrawable(AppContext.getContext(),
                        R.drawable.back_text_selector_single));
            }

            if (message != null) {
                binding.tvMessage.setText(message);
            } else {
                binding.tvMessage.setVisibility(View.GONE);
            }

            // Any value other than -1 goes straight to setGravity, so passing Gravity.START keeps
            // the message left aligned.
            if (gravity != -1) {
                binding.tvMessage.setGravity(gravity);
            } else {
                binding.tvMessage.setGravity(Gravity.CENTER);
            }

            // The custom view goes into frameView, which is made visible only in this case.
            if (customView != null) {
                binding.frameView.setVisibility(View.VISIBLE);
                binding.frameView.addView(customView);
            }

            if (!titleVisible) {
                binding.tvDialogTitle.setVisibility(View.GONE);
            }

            if (dismissListener != null) {
                dialog.setDismissListener(dismissListener);
            }

            // With false, neither the back key nor an outside touch cancels the dialog.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnDismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setDismissOnButtonClick(boolean dismissOnButtonClick) {
            this.dismissOnButtonClick = dismissOnButtonClick;
            return this;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setMessage(int messageId) {
            // The text is resolved from the application context at call time and stored as a
            // CharSequence; the other resource-id setters work the same way.
            this.message = AppContext.getContext().getText(messageId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelButton(int textId, OnClickListener onClickListener) {
            return setCancelButton(AppContext.getContext().getText(textId), onClickListener);
        }

        public Builder setCancelButton(CharSequence charSequence, OnClickListener onClickListener) {
            this.cancelText = charSequence;
            this.cancelListener = onClickListener;
            return this;
        }

        public Builder setConfirmButton(int textId, OnClickListener onClickListener) {
            return setConfirmButton(AppContext.getContext().getText(textId), onClickListener);
        }

        public Builder setConfirmButton(CharSequence charSequence, OnClickListener onClickListener) {
            this.confirmText = charSequence;
            this.confirmListener = onClickListener;
            return this;
        }

        public Builder setTitle(int messageId) {
            this.title = AppContext.getContext().getText(messageId);
            return this;
        }

        public Builder setTitle(CharSequence message) {
            this.title = message;
            return this;
        }

        public Builder setCustomView(View contentView) {
            this.customView = contentView;
            return this;
        }

        /**
         * Shortcut for create() followed by show(); each call builds a new dialog.
         */
        public MessageDialog show() {
            MessageDialog dialog = create();
            dialog.show();
            return dialog;
        }

    }
}
