/*
 * Builds the app's common dialogs and manages one shared animated loading dialog. The builder
 * functions return a new dialog on each call and leave showing it to the caller, except
 * showLoginDialog. The loading dialog and its context live in this object, so showAnimLoading and
 * dismissAnimLoading act on the same instance. A held dialog is reused only for the identical
 * context object.
 */
package com.eldanex.finance.common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import java.lang.ref.WeakReference

import androidx.annotation.StringRes

import com.eldanex.finance.R
import com.eldanex.finance.component.common.FinanceDialog
import com.eldanex.finance.component.live.room.ui.RoomRetryingDialog
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.widget.AnimLoadingDialog

object DialogHelper {

    /**
     * The shared loading dialog, or null when none is held.
     */
    private var dialog: Dialog? = null

    /**
     * Held weakly and compared by identity; once the context is cleared, get() returns null and
     * the next show builds a new dialog.
     */
    private var dialogContext: WeakReference<Context>? = null

    /**
     * 构造一个登陆的Dialog
     */
    fun buildLoginDialog(context: Context): FinanceDialog {
        return FinanceDialog.Builder(context).setMessage(R.string.text_alert_room_login)
            .setPositiveButton(R.string.text_login) { _, _ ->
                context.startActivity(Intent(context, LoginActivity::class.java))
            }
            .setNegativeButton(R.string.text_cancel)
            .build()
    }

    /**
     * 关闭动画加载框（ Dialog 版本 ）
     */
    fun dismissAnimLoading(){
        // Dismissing then clearing means the next showAnimLoading builds a fresh dialog.
        if (dialog == null) return
        dialog?.dismiss()
        dialog = null
    }

    fun getAnimLoading(context: Context, canWatchOutsideTouch: Boolean, dimBehindEnabled: Boolean): AnimLoadingDialog {
        val loadingDialog = AnimLoadingDialog(context)
        return loadingDialog.setCanWatchOutsideTouch(canWatchOutsideTouch).setDimBehindEnabled(dimBehindEnabled).setCentered(true)
    }
    fun getAnimLoadingWithClose(context: Context): RoomRetryingDialog {
        return RoomRetryingDialog(context)
    }

    /**
     * Not cancelable, so back and outside taps cannot close it; only the positive button reaches
     * the listener.
     */
    fun getBannerDialog(context: Context, listener: DialogInterface.OnClickListener, message: CharSequence): Dialog {
        val dialog: FinanceDialog = FinanceDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.recharge_btn) { dialog, which -> listener.onClick(dialog, which) }
            .setNegativeButton(R.string.text_cancel)
            .build()
        return dialog
    }

    /**
     * JvmOverloads gives Java callers overloads that drop the trailing defaulted parameters.
     */
    @JvmOverloads
    fun getDialog(
        context: Context,
        listener: DialogInterface.OnClickListener,
        message: CharSequence,
        @StringRes positiveStr: Int = R.string.text_ok,
        @StringRes negativeStr: Int = R.string.text_cancel,
        cancelAble: Boolean = true
    ): Dialog {
        val dialog: FinanceDialog = FinanceDialog.Builder(context).setMessage(message)
            .setPositiveButton(positiveStr) { dialog, which -> listener.onClick(dialog, which) }
            .setNegativeButton(negativeStr) { dialog, which -> listener.onClick(dialog, which) }
            .setCancelable(cancelAble).build()
        return dialog
    }

    fun showAnimLoading(context: Context) {
        // A new dialog is built when none is held or the held one belongs to another context.
        if (dialog == null || dialogContext?.get() !== context) {
            // Outside touches are not watched, and the background is dimmed.
            dialog = getAnimLoading(context, false, true)
            dialogContext = WeakReference(context)
        }
        // Repeated calls with the same context re-show the same instance.
        dialog?.show()
    }

    fun showLoginDialog(context: Context){
        // Builds a new login dialog on every call.
        buildLoginDialog(context).show()
    }

}
