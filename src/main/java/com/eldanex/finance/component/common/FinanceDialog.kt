/*
 * Builds a centered alert dialog from a Builder that collects a title, a message, an optional
 * custom view, button texts and click callbacks, and whose build() hands itself to the private
 * constructor. The init block sets the animation, width and gravity, then initView reads the
 * builder to fill in or hide each part. onClick matches the tapped view's id, runs that button's
 * lambda and then its listener, and dismisses unless auto-dismiss was turned off. View setup reads
 * the builder only during construction, while the callbacks and the auto-dismiss flag are read
 * from it on each click.
 */
package com.eldanex.finance.component.common

import android.content.Context
import android.content.DialogInterface
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.databinding.GgDialogAlertBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResDrawable
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

/**
 * The builder is kept for the dialog's lifetime because onClick reads its callbacks and
 * auto-dismiss flag at click time.
 */
class FinanceDialog private constructor(private val builder: Builder) : BaseDialog<GgDialogAlertBinding>(
    builder.mContext
), View.OnClickListener {



    init {
        setAnimations(R.style.CenterScaleAnim)// 动画
        // Width is 85% of the screen, truncated to whole pixels; on a 1080-pixel-wide screen that
        // is 918.
        setWidth((getScreenWidth() * .85).toInt())
        setGravity(Gravity.CENTER)
        initView()
    }
    private fun initView() {
        binding.tvDialogTitle.paint.isFakeBoldText = true// 粗体显示
        binding.tvMessage.movementMethod = LinkMovementMethod.getInstance()

        setTitle()
        // Confirm is set up before cancel, and each one hides the divider and restyles the other
        // button when its own text is null. When both texts are null, both buttons are hidden and
        // the button row loses its horizontal divider and background.
        setBtConfirm()
        setButtonCancel()
        setMessage()
        // -1 is the builder's unset value; any other value, such as Gravity.START, is applied
        // directly to the message text.
        if(builder.gravityType!=-1){
            binding.tvMessage.gravity = builder.gravityType
        }else{
            binding.tvMessage.gravity = Gravity.CENTER
        }
        // A custom view is shown in frameView in addition to the message, which stays visible if
        // one was set.
        if(builder.view!=null) {
            ViewUtil.visible(binding.frameView)
            binding.frameView.addView(builder.view)
        }
        // Hiding takes priority: a title text set on the builder is still assigned but not shown.
        if(!builder.isHaveTitle){
            ViewUtil.gone(binding.tvDialogTitle)
        }
        setCancelable(builder.dialogCancelable)
    }

    private fun setTitle() {
        // With a null or empty title, the text view keeps whatever the layout defines and stays
        // visible unless isHaveTitle is false.
        if(builder.dialogTitle.isNotNullOrEmpty()) {
            binding.tvDialogTitle.text = builder.dialogTitle
        }
    }

    private fun setMessage() {
        // A null or empty message hides the message view entirely, so the dialog can show just a
        // title, a custom view and buttons.
        if(builder.message.isNotNullOrEmpty()) {
            binding.tvMessage.text = builder.message
        }else{
            binding.tvMessage.visibility=View.GONE
        }
    }

    private fun setButtonCancel() {
        // A cancel button exists only when some setNegativeButton overload gave it text; otherwise
        // the divider goes and confirm takes the single-button background.
        if (builder.negativeButtonText != null) {
            binding.buttonCancel.text = builder.negativeButtonText
            binding.buttonCancel.setOnClickListener(this)
        } else {
            ViewUtil.gone(binding.midLine)
            ViewUtil.gone(binding.buttonCancel)
            binding.btConfirm.background = getResDrawable(R.drawable.back_text_selector_single)
        }
    }

    private fun setBtConfirm() {
        if (builder.positiveButtonText != null) {
            binding.btConfirm.text = builder.positiveButtonText
            binding.btConfirm.setOnClickListener(this)
        } else {
            // The horizontal divider is hidden and the button row background cleared only when
            // neither button has text.
            if (builder.negativeButtonText == null) {
                ViewUtil.gone(binding.horMidLine)
                binding.buttonLayout.background = getResDrawable(R.drawable.back_text_selector_none)
            }
            ViewUtil.gone(binding.midLine)
            ViewUtil.gone(binding.btConfirm)
            binding.buttonCancel.background = getResDrawable(R.drawable.back_text_selector_single)
        }
    }

    /**
     * Both callback styles may be set on one button, because setPositiveButton and
     * setPositiveButtonListener each store only their own callback. The lambda runs first, then
     * the listener, and both receive this dialog and the BUTTON_POSITIVE or BUTTON_NEGATIVE
     * constant.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_confirm ->
            {
                if (builder.positiveClickFunction != null) {
                    builder.positiveClickFunction?.invoke(this, DialogInterface.BUTTON_POSITIVE)
                }
                if (builder.positiveClickListener != null) {
                    builder.positiveClickListener?.onClick(this, DialogInterface.BUTTON_POSITIVE)
                }
                // Dismissal comes after the callbacks; with setIsAutoDis(false) the dialog stays
                // open and callers must dismiss it themselves.
                if (builder.isAutoDis) {
                    dismiss()
                }
            }
            R.id.button_cancel ->
            {
                if (builder.negativeClickFunction != null) {
                    builder.negativeClickFunction?.invoke(this, DialogInterface.BUTTON_NEGATIVE)
                }
                if (builder.negativeClickListener != null) {
                    builder.negativeClickListener?.onClick(this, DialogInterface.BUTTON_NEGATIVE)
                }
                if (builder.isAutoDis) {
                    dismiss()
                }
            }
        }
    }

    override fun initViewBinding(): GgDialogAlertBinding {
        return GgDialogAlertBinding.inflate(layoutInflater)
    }

    /**
     * Collects settings as plain fields that the dialog reads; every setter returns the same
     * Builder so calls can be chained.
     */
    class Builder(val mContext: Context) {

        internal var dialogTitle: CharSequence? = null
        internal var message: CharSequence? = null
        internal var view:View?=null
        internal var positiveButtonText: CharSequence? = null
        /**
         * A null button text is what hides that button, and every button setter sets text along
         * with its callback.
         */
        internal var negativeButtonText: CharSequence? = null

        internal var dialogCancelable = true
        internal var isHaveTitle = true
        internal var isAutoDis = true
        /**
         * -1 means no gravity was chosen, so the message is centered.
         */
        internal var gravityType = -1

        internal var negativeClickFunction : ((dialogInterface: DialogInterface,which:Int)->Unit)?=null
        internal var negativeClickListener : DialogInterface.OnClickListener? = null

        internal var positiveClickFunction : ((dialogInterface: DialogInterface,which:Int)->Unit)?=null
        internal var positiveClickListener : DialogInterface.OnClickListener? = null


        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.dialogCancelable = cancelable
            return this
        }

        /**
         * Sets whether the dialog is Dismiss or not.  Default is true.
         */
        fun setIsAutoDis(isAutoDis: Boolean): Builder {
            this.isAutoDis = isAutoDis
            return this
        }

        fun setIsHaveTitle(isHaveTitle: Boolean): Builder {
            this.isHaveTitle = isHaveTitle
            return this
        }

        fun setMessage(message: CharSequence): Builder {
            this.message = message
            return this
        }

        /**
         * The resource id is resolved through AppUtil's application context, not mContext.
         */
        fun setMessage(message: Int): Builder {
            this.message = AppUtil.getAppContext().getText(message)
            return this
        }

        fun setMessageGravity(gravityType: Int): Builder {
            this.gravityType = gravityType
            return this
        }
        /**
         * @param negativeButtonText The text to display on the negative button.
         * @param listener The callback invoked when the button is clicked.
         * @return This Builder object to chain calls.
         */
        fun setNegativeButton(negativeButtonText: Int, listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null): Builder {
            return setNegativeButton(AppUtil.getAppContext().getText(negativeButtonText), listener)
        }

        fun setNegativeButton(negativeButtonText: CharSequence, listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null): Builder {
            this.negativeButtonText = negativeButtonText
            this.negativeClickFunction = listener
            return this
        }
        fun setNegativeButtonListener(negativeButtonText: Int, listener: DialogInterface.OnClickListener?  = null): Builder {
            return setNegativeButtonListener(AppUtil.getAppContext().getText(negativeButtonText), listener)
        }
        fun setNegativeButtonListener(negativeButtonText: CharSequence, listener: DialogInterface.OnClickListener?  = null): Builder {
            this.negativeButtonText = negativeButtonText
            this.negativeClickListener = listener
            return this
        }

        fun setPositiveButton(positiveButtonText: Int, listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null): Builder {
            return setPositiveButton(AppUtil.getAppContext().getText(positiveButtonText), listener)
        }

        fun setPositiveButton(positiveButtonText: CharSequence, listener: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null): Builder {
            this.positiveButtonText = positiveButtonText
            this.positiveClickFunction = listener
            return this
        }

        fun setPositiveButtonListener(positiveButtonText: CharSequence, listener: DialogInterface.OnClickListener?  = null): Builder {
            this.positiveButtonText = positiveButtonText
            this.positiveClickListener = listener
            return this
        }

        fun setPositiveButtonListener(positiveButtonText: Int, listener: DialogInterface.OnClickListener?  = null): Builder {
            return setPositiveButtonListener(AppUtil.getAppContext().getText(positiveButtonText), listener)
        }

        fun setTitle(dialogTitle: Int): Builder {
            this.dialogTitle = AppUtil.getAppContext().getText(dialogTitle)
            return this
        }

        fun setTitle(title: CharSequence): Builder {
            this.dialogTitle = title
            return this
        }

        fun setView(view: View): Builder {
            this.view = view
            return this
        }

        /**
         * Creates the dialog without showing it; each call makes a new dialog from the same
         * builder.
         */
        fun build(): FinanceDialog {
            return FinanceDialog(this)
        }

        /**
         * Builds and shows in one step, returning the dialog so the caller can dismiss it later.
         */
        fun show(): FinanceDialog {
            val dialog = build()
            dialog.show()

            return dialog
        }
    }
}
