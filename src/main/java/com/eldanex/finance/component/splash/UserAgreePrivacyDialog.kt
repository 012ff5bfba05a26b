/*
 * Builds a non-cancelable agreement dialog at 80% of screen width. Its body text embeds two
 * tappable titles, and each opens a web page through WebPageActivity with sharing hidden. The init
 * block runs initView, which fills the text and wires the two buttons. A tap on either button
 * reports true or false through agreeState and then dismisses the dialog, leaving the caller to
 * act on the choice.
 */
package com.eldanex.finance.component.splash

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.databinding.DialogUserAgreePrivacyBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth

/**
 * 服务和隐私协议弹窗
 *
 * @param context Context
 * @property agreeState Function1<Boolean, Unit>?
 */
class UserAgreePrivacyDialog(context: Context, private val agreeState: ((Boolean) -> Unit)? = null)
    : BaseDialog<DialogUserAgreePrivacyBinding>(context), View.OnClickListener {

    init {
        // The product is truncated toward zero, so a 1080 px wide screen gives an 864 px dialog.
        setWidth((getScreenWidth()*0.8).toInt())
        initView()
    }

    /**
     * Appends, in order: the intro text, the service-terms title, a joining word, the privacy
     * title and a closing phrase. Each title carries a click span and a color span across its full
     * length.
     */
    private fun getUserString(): SpannableStringBuilder {
        val spanBuilder = SpannableStringBuilder("亲爱的用户，感谢您一直以来的支持！我们非常重视您的个人信息和对您的隐私保护。在您使用示例金融APP前，请认真阅读并了解")
        //服务条款
        val serviceClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webConfig = WebPageConfig("https://api.finance-app.example/sub/service_terms.html")
                webConfig.showShareIcon = false
                WebPageActivity.startActivity(context, webConfig)
            }

            // Replaces the default link paint so the title is drawn in the select-red color with
            // no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.common_select_red)
                ds.isUnderlineText = false
            }
        }
        // Each title gets its own ForegroundColorSpan instance. Setting the same span object again
        // on one Spannable moves it rather than adding a second range.
        val colorSpan = ForegroundColorSpan(getResColor(R.color.common_red))
        val serviceString = SpannableString("《服务条款》")
        // The spans cover index 0 up to length. The end is exclusive, so text appended afterwards
        // does not join the link.
        serviceString.setSpan(serviceClickSpan,0,serviceString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        serviceString.setSpan(colorSpan,0,serviceString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.append(serviceString)
        spanBuilder.append("及")

        //隐私条款
        val privacyClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val webConfig = WebPageConfig("http://www.finance-app.example/app/android/words/index.html")
                webConfig.showShareIcon = false
                WebPageActivity.startActivity(context, webConfig)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = getResColor(R.color.common_select_red)
                ds.isUnderlineText = false
            }
        }

        val privacyColorSpan = ForegroundColorSpan(getResColor(R.color.common_red))
        val privacyString = SpannableString("《隐私政策》")
        privacyString.setSpan(privacyClickSpan,0,privacyString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        privacyString.setSpan(privacyColorSpan,0,privacyString.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spanBuilder.append(privacyString)
        spanBuilder.append("全部条款。")
        return spanBuilder
    }

    private fun initView() {
        binding.agreeText.setOnClickListener(this)
        binding.notAgreeText.setOnClickListener(this)
        binding.contentText.text = getUserString()
        // This is an ARGB value with a small alpha byte, so a pressed link shows only a faint tint
        // instead of the default highlight.
        binding.contentText.highlightColor = Color.parseColor("#16646464")
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpans, and
        // the titles would not open their pages.
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // Together these calls stop outside taps and the back key from closing the dialog, leaving
        // the two buttons as the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Any other view id is ignored. agreeState is optional, so with no callback a tap only
     * dismisses the dialog.
     */
    override fun onClick(view: View) {
        when(view?.id) {
            R.id.tv_agree -> {
                agreeState?.invoke(true)
                dismiss()
            }

            R.id.tv_not_agree -> {
                agreeState?.invoke(false)
                dismiss()
            }
        }
    }

    /**
     * Applies the dp_5 corner radius as a side effect, then inflates the layout behind binding.
     */
    override fun initViewBinding(): DialogUserAgreePrivacyBinding {
        setRadius(getResDimenPx(R.dimen.dp_5))
        return DialogUserAgreePrivacyBinding.inflate(layoutInflater)
    }

}
