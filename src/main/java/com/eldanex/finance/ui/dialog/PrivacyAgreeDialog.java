/*
 * Shows a consent dialog whose body text holds two tappable agreement titles. Each title opens
 * WebViewActivity on its own page with the isNotShowShare extra set to true. The constructor
 * inflates the binding and builds the text with buildAgreementText. It also makes the dialog
 * impossible to cancel by the back key or by an outside touch, so it closes only through onClick.
 * onClick reports the choice to the optional AgreementListener and then dismisses, while
 * onContentSet sizes the window once the content is set.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.DialogUserAgreePrivacyBinding;
import com.eldanex.finance.ui.activity.WebViewActivity;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;

public class PrivacyAgreeDialog extends BaseDialog implements View.OnClickListener {

    private AgreementListener agreeListener;

    public PrivacyAgreeDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadow);
        DialogUserAgreePrivacyBinding binding = DialogUserAgreePrivacyBinding.inflate(inflater);
        binding.agreeText.setOnClickListener(this);
        binding.notAgreeText.setOnClickListener(this);

        binding.tag3.setText(buildAgreementText());
        // This is the highlight colour painted behind a link span while it is pressed.
        binding.tag3.setHighlightColor(Color.parseColor("#16646464"));
        // LinkMovementMethod routes touches to the ClickableSpans; without it the titles still
        // render, but tapping them does nothing.
        binding.tag3.setMovementMethod(LinkMovementMethod.getInstance());

        setContentView(binding.getRoot());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * The text is built as intro sentence, first title, conjunction, second title and closing
     * sentence. Each title gets a ClickableSpan plus a ForegroundColorSpan over its whole length,
     * from 0 to length(). The spans are set before the title is appended, and append carries them
     * over into the builder.
     */
    private SpannableStringBuilder buildAgreementText() {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("我们非常重视您的个人信息和对您的隐私保护。我们已依据最新监管要求制定了");

        ClickableSpan userAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("isNotShowShare", true);
                // The terms page address is fixed here, while the second link below takes its
                // address from ApiUrls.getWordsUrl().
                intent.putExtra(WebViewActivity.EXTRA_URL, "https://www.example/sub/service_terms.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan red = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.common_red));
        SpannableString ssb = new SpannableString("《示例应用网络服务条款》");
        ssb.setSpan(userAgreementClickableSpan, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(red, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ssb);
        spannableStringBuilder.append("及");
        ssb = new SpannableString("《示例应用隐私政策》");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("isNotShowShare", true);
                intent.putExtra(WebViewActivity.EXTRA_URL, ApiUrls.getWordsUrl());
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getContext().getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
            }
        }, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A new ForegroundColorSpan is created for the second title, because both titles end up in
        // one builder and a single span object can hold only one range in a Spanned.
        red = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.common_red));
        ssb.setSpan(red, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(ssb);
        spannableStringBuilder.append("，我们也在协议中进行了重点内容的标注，请您仔细阅读。");

        return spannableStringBuilder;
    }

    @Override
    public void onContentSet() {
        // The window is 85% of the screen width and wraps its content in height. For example, a
        // 1080 px wide screen gives 918.0, which the cast turns into 918.
        double w = ScreenUtils.getScreenWidth(AppContext.getContext()) * 0.85;
        setWindowLayout((int) w, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public void setAgreeListener(AgreementListener agreeListener) {
        this.agreeListener = agreeListener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each branch notifies the listener only when one is set, and dismisses either way. A
        // click from a view with any other id does nothing.
        if (R.id.tv_agree == id) {
            if (agreeListener != null) {
                agreeListener.onAgree();
            }
            dismiss();
        } else if (R.id.tv_not_agree == id) {
            if (agreeListener != null) {
                agreeListener.onNotAgree();
            }
            dismiss();
        }
    }

    /**
     * Callback for the user's decision; onClick calls one of these methods just before the dialog
     * dismisses.
     */
    public interface AgreementListener {

        void onNotAgree();

        void onAgree();
    }
}
