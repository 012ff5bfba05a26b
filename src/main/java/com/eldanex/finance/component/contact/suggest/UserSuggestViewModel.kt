/*
 * Sends a user feedback form with optional pictures. feedBack first turns the picture files into
 * one Base64 string on the IO dispatcher, then adds it with the form fields to
 * BaseParamKt.paramsMap and passes that to ItlbRepository.feedback. The result reaches callers
 * only through feedStateLd.
 */
package com.eldanex.finance.component.contact.suggest

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ItlbRepository
import com.eldanex.module_common.toast.ToastUtil
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eldanex.module_common.mvvm.v.BaseViewModel
import com.eldanex.module_common.mvvm.v.launchOnMain

class UserSuggestViewModel: BaseViewModel() {

    /**
     * Set to true once ItlbRepository.feedback returns, and to false in the error block, which
     * also shows a toast.
     */
    val feedStateLd = MutableLiveData<Boolean>()


    // Encodes the images as Base64 JPEGs joined by spaces; null when there are none or on failure
    private suspend fun fileToString(filePaths: List<String>): String? = withContext(Dispatchers.IO){
        val bitmaps = mutableListOf<Bitmap>()
        try {
            if (filePaths.isNotEmpty()) {
                for (index in filePaths.indices) {
                    val bitmap = BitmapFactory.decodeFile(filePaths[index])
                    bitmaps.add(bitmap)
                }
                val sb = StringBuilder()
                bitmaps.forEach {
                    val baos = ByteArrayOutputStream()
                    // Each picture is re-encoded as JPEG at quality 90, whatever format its file
                    // had.
                    it.compress(Bitmap.CompressFormat.JPEG, 90, baos)
                    val b: ByteArray = baos.toByteArray()
                    val encode = Base64.encode(b, Base64.DEFAULT)
                    sb.append(String(encode)).append(" ")
                }
                var picStr = ""
                if (bitmaps.size > 0) {
                    // Drops the trailing space, so two pictures give "A B" rather than "A B ".
                    picStr = sb.substring(0, sb.length - 1)
                }
                picStr
            } else {
                null
            }
        }catch (e: Exception){
            null
        }
    }

    fun feedBack(filePaths: List<String>, type: String, content: String, contact: String? = null){
        launchOnMain {
            val filePath: String? = fileToString(filePaths)
            // apply puts the fields straight into BaseParamKt.paramsMap itself rather than into a
            // new map.
            val params = BaseParamKt.paramsMap.apply {
                put("f_type", type)
                put("f_content", content)
                // A null contact or picture string leaves its key out instead of sending it empty.
                contact?.let { put("f_contact", contact) }
                filePath?.let { put("f_pics", it) }
            }
            vmLaunchHttpOnMain({
                ItlbRepository.feedback(params)
                feedStateLd.value = true
            }, {
                ToastUtil.showToast(it.toString())
                feedStateLd.value = false
            })
        }
    }



}
