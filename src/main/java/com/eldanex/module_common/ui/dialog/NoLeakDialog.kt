/*
 * Routes a dialog's cancel and dismiss callbacks through a main-thread Handler that holds the
 * dialog and each listener only by WeakReference. Setting a listener stores it in the handler and
 * gives Dialog a Message aimed at that handler. When the dialog is cancelled or dismissed, the
 * message reaches handleMessage, which looks up the listener and calls it if it still exists.
 * Passing null clears both the stored listener and the Dialog message.
 */
package com.eldanex.module_common.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

/**
 * @description: 处理弹窗监听相关回调
 */
open class NoLeakDialog(context: Context, themeResId: Int = 0) :
    Dialog(context, themeResId) {

    /**
     * One handler per dialog, shared by both listener kinds.
     */
    private val listenerHandler =
        ListenersHandler(this)


    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        if (listener != null) {
            val message =
                Message.obtain(
                    listenerHandler,
                    CANCEL
                )
            listenerHandler.setOnCancelListener(listener)
            setCancelMessage(message)
        } else {
            listenerHandler.setOnCancelListener(null)
            setCancelMessage(null)
        }
    }

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        if (listener != null) {
            listenerHandler.setOnDismissListener(listener)
            setDismissMessage(
                Message.obtain(
                    listenerHandler,
                    DISMISS
                )
            )
        } else {
            listenerHandler.setOnDismissListener(null)
            setDismissMessage(null)
        }
    }

    private class ListenersHandler(dialog: Dialog) :
        Handler(Looper.getMainLooper()) {

        private val dialog: WeakReference<DialogInterface>

        /**
         * Held weakly, so the listener is called only while something else still keeps a strong
         * reference to it.
         */
        private var onCancelListener: WeakReference<DialogInterface.OnCancelListener>? =
            null
        private var onDismissListener: WeakReference<DialogInterface.OnDismissListener>? =
            null

        init {
            this.dialog = WeakReference<DialogInterface>(dialog)
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // A listener that was never set or has been garbage collected is skipped silently;
                // the dialog passed may be null if it was collected.
                CANCEL -> if (onCancelListener != null) {
                    val listener = onCancelListener!!.get()
                    listener?.onCancel(dialog.get())
                }

                DISMISS -> if (onDismissListener != null) {
                    val listener = onDismissListener!!.get()
                    listener?.onDismiss(dialog.get())
                }

                else -> {}
            }
        }

        fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
            if (listener == null) {
                this.onCancelListener = null
            } else {
                this.onCancelListener = WeakReference<DialogInterface.OnCancelListener>(
                    listener
                )
            }
        }

        fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
            if (listener == null) {
                this.onDismissListener = null
            } else {
                this.onDismissListener = WeakReference<DialogInterface.OnDismissListener>(
                    listener
                )
            }
        }
    }

    companion object {
        /**
         * These are the what codes the handler switches on; any other value is ignored.
         */
        private const val DISMISS = 87
        private const val CANCEL = 88
    }
}
