/*
 * Turns a push-notification link into the matching app screen, then closes itself without showing
 * any UI. onCreate reads the link from the intent data. If the user is logged in, it passes the
 * "linkType" query value to handLinkType, which first reports the click through reportPushData and
 * then picks a target screen from that type and the "params" query value. If the user is not
 * logged in, the whole link goes to LoginActivity instead. Every routed screen except the live
 * room is started from the base intent built by getActivityIntent.
 */
package com.eldanex.finance.component.common.push

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.app.paramsMap
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.info.CircleTrendsDetailActivity
import com.eldanex.finance.component.contact.service.OfficialCustomerServiceActivity
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.lecture.setting.LecturerInfoSettingActivity
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.message.neican.NeicanDetailsActivity
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.decodeStr
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.lib_base.log.LogUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject

/**
 * 推送跳转中转界面
 */
class TransitActivity : AppCompatActivity() {

    /**
     * Builds the shared base intent; callers must still call setClass. SINGLE_TOP together with
     * CLEAR_TOP means that if the target is already in the task, the activities above it are
     * removed and an existing top instance can get the intent through onNewIntent instead of being
     * stacked again. NEW_TASK is included in the flags, and "isPush" = true tells the target it
     * was opened from a push.
     */
    private fun getActivityIntent(): Intent {
        return Intent().apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("isPush", true)
        }
    }

    /**
     * The report is sent before the when. So every non-empty linkType is counted, including types
     * with no branch, which open nothing. Most branches read "params", convert it to a number and
     * open nothing when the result is 0.
     */
    private fun handLinkType(linkType: String?, uri: Uri) {
        reportPushData(uri, linkType)
        when (linkType) {
            "2" -> {
                val mIntent = getActivityIntent()
                mIntent.setClass(this@TransitActivity, OfficialCustomerServiceActivity::class.java)
                startActivity(mIntent)
            }

            "4" -> {
                // Only this branch parses the id as an Int instead of a Long. It also starts
                // through ActivityDispatch rather than getActivityIntent, so the flags and
                // "isPush" extra set there are not applied here.
                val roomId = uri.getQueryParameter("params")
                if (roomId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Int(roomId)
                    if (id != 0) {
                        ActivityDispatch.startPushLiveRoom(this@TransitActivity, id)
                    }
                }
            }

            "5" -> { //讲师主页
                // Types "5" and "18" both put the id under "lecturer_ggid"; "18" also selects a
                // tab.
                val lectureId = uri.getQueryParameter("params")
                if (lectureId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(lectureId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, LectureHomeActivity::class.java)
                        mIntent.putExtra("lecturer_ggid", id)
                        startActivity(mIntent)
                    }
                }
            }

            "6" -> { //URL跳转
                val toUrlOut = uri.getQueryParameter("params")
                if (toUrlOut.isNotNullOrEmpty()) {
                    // The raw value is decoded before use and checked again. A value that decodes
                    // to empty is dropped. The URL travels wrapped in a WebPageConfig under the
                    // extra key "WebPageConfig".
                    val toUrl = toUrlOut.decodeStr()
                    if (toUrl.isNotNullOrEmpty()) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, WebPageActivity::class.java)
                        val webPageConfig = WebPageConfig(toUrl)
                        mIntent.putExtra("WebPageConfig", webPageConfig)
                        startActivity(mIntent)
                    }
                }
            }

            "8" -> { //跳转到站内信详情界面
                val msgId = uri.getQueryParameter("params")
                if (msgId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(msgId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, NeicanDetailsActivity::class.java)
                        mIntent.putExtra("msgId", id)
                        startActivity(mIntent)
                    }
                }
            }

            "15" -> { //跳转到老师信息设置界面
                // Type "15" takes no parameter.
                val mIntent = getActivityIntent()
                mIntent.setClass(this@TransitActivity, LecturerInfoSettingActivity::class.java)
                startActivity(mIntent)
            }

            "17" -> { //视频跳转
                // This branch and type "28" build the same intent: "videoId" on
                // NewVideoPlayActivity.
                val videoId = uri.getQueryParameter("params")
                if (videoId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(videoId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, NewVideoPlayActivity::class.java)
                        mIntent.putExtra("videoId", id)
                        startActivity(mIntent)
                    }
                }

            }

            "18" -> { //讲师主页,定位到第二个tab
                val lectureId = uri.getQueryParameter("params")
                if (lectureId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(lectureId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, LectureHomeActivity::class.java)
                        mIntent.putExtra("lecturer_ggid", id)
                        // Position 1 is the second tab, as the branch comment says; type "5"
                        // leaves the default tab.
                        mIntent.putExtra("lecturer_home_vp_position", 1)
                        startActivity(mIntent)
                    }
                }
            }

            "23", "26" -> { //音频跳转
                val audioId = uri.getQueryParameter("params")
                if (audioId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(audioId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, AudioPlayActivity::class.java)
                        mIntent.putExtra("audioId", id)
                        // "isReverse" = true is set only for audio links "23" and "26".
                        mIntent.putExtra("isReverse", true)
                        startActivity(mIntent)
                    }
                }
            }

            "24", "27" -> { //专辑跳转
                val albumId = uri.getQueryParameter("params")
                if (albumId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(albumId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, AudioAlbumInfoActivity::class.java)
                        // Audio albums ("24", "27") and video albums ("25", "29") share the
                        // "albumId" key but go to different activities.
                        mIntent.putExtra("albumId", id)
                        startActivity(mIntent)
                    }
                }
            }

            "25", "29" -> { //视频专辑跳转
                val videoAlbumId = uri.getQueryParameter("params")
                if (videoAlbumId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(videoAlbumId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, VideoAlbumInfoActivity::class.java)
                        mIntent.putExtra("albumId", id)
                        startActivity(mIntent)
                    }
                }
            }

            "28" -> { //跳转至视频播放页
                val videoId = uri.getQueryParameter("params")
                if (videoId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(videoId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        mIntent.setClass(this@TransitActivity, NewVideoPlayActivity::class.java)
                        mIntent.putExtra("videoId", id)
                        startActivity(mIntent)
                    }
                }
            }

            "30", "32", "33" -> { //圈子动态详情界面
                val trendsId = uri.getQueryParameter("params")
                if (trendsId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(trendsId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        // Types "30", "32" and "33" all open the same trends detail.
                        // "commentState" is fixed at 0 for every one of them.
                        mIntent.setClass(this@TransitActivity, CircleTrendsDetailActivity::class.java)
                        mIntent.putExtra("dynamicId", id)
                        mIntent.putExtra("commentState", 0)
                        startActivity(mIntent)
                    }
                }

            }

            "34" -> { //跳转到圈子主页
                val circleId = uri.getQueryParameter("params")
                if (circleId.isNotNullOrEmpty()) {
                    val id = ConvertUtils.parseStr2Long(circleId)
                    if (id != 0L) {
                        val mIntent = getActivityIntent()
                        // Type "34" passes the id as "circleId". A value of 0 opens nothing, like
                        // the other id branches.
                        mIntent.setClass(this@TransitActivity, CircleDetailActivity::class.java)
                        mIntent.putExtra("circleId", id)
                        startActivity(mIntent)
                    }

                }

            }
        }
    }

    /**
     * Sends one click record built as a JSON string and placed under the "param" key of paramsMap.
     * An exception while building or launching it is only logged, so routing in handLinkType still
     * goes ahead.
     */
    private fun reportPushData(uri: Uri, pushType: String?) {
        try {
            val pushId = uri.getQueryParameter("pushId")
            var jsonObjectContent = JSONObject()
            // With org.json, putting a null value removes the key. So a link without "pushId"
            // yields JSON with no "pushId" field rather than a null one.
            jsonObjectContent?.put("pushId", pushId)
            jsonObjectContent?.put("pushClickTime", DateFormatUtils.parseDateNow())
            jsonObjectContent?.put("userId", UserSateManager.userID)
            jsonObjectContent?.put("pushType", pushType)
            jsonObjectContent?.put("userAgent", "Android")
            val params = paramsMap
            val paramsStr = jsonObjectContent.toString()
            params["param"] = paramsStr
            // The request runs in a new CoroutineScope on Dispatchers.IO that is not tied to this
            // activity's lifecycle. finish() at the end of onCreate therefore does not cancel it.
            launchHttpOnMain(CoroutineScope(Dispatchers.IO), {
                ApRepository.pushCount(params)
            })
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        }
    }

    /**
     * The intent, its data and the linkType are each optional. If any is missing, nothing is
     * started and the activity just finishes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            val uri = it.data
            uri?.let {
                // The login check comes before linkType is read, so a logged-out user is sent to
                // login even when the link has no usable type.
                if (UserSateManager.isLogin()) {
                    try {
                        // Errors raised while reading the type or running a branch are caught and
                        // logged, so a bad link never stops the call to finish().
                        val linkType = uri.getQueryParameter("linkType")
                        if (linkType.isNotNullOrEmpty()) {
                            handLinkType(linkType, uri)
                        }
                    } catch (e: Exception) {
                        LogUtils.printThrowable(e)
                    }

                } else {
                    // A plain Intent is used here, so none of the push flags or the "isPush" extra
                    // apply. The full link string is passed as "extra_string", with "from" set to
                    // FROM_NOTIFICATION.
                    val mIntent = Intent(this@TransitActivity, LoginActivity::class.java)
                    mIntent.putExtra("from", LoginActivity.FROM_NOTIFICATION)
                    mIntent.putExtra("extra_string", uri.toString())
                    startActivity(mIntent)
                }
            }
        }
        // Runs on every path, so this activity never stays on the back stack.
        finish()
    }
}
