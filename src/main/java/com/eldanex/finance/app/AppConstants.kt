package com.eldanex.finance.app

/**
 * Values the app shares: the guest user, the preset recharge amounts and the page addresses it
 * builds for sharing.
 */
object AppConstants {

    /** The user id sent with requests while nobody is logged in. */
    const val DEFAULT_USER_ID = 0L

    /** The user that enters live rooms while nobody is logged in. */
    const val GUEST_UID = 0L
    const val GUEST_NAME = "游客"
    const val GUEST_MESK = ""

    /** The recharge amounts offered, in yuan. */
    @JvmField
    val AMOUNT_PRESETS = listOf("6", "30", "68", "128", "328", "648")

    /** The picture of an image verification code. */
    const val verify_code = "https://user.apphost.example/user/verify/v2.json"

    private const val SHARE_HOST = "https://share.apphost.example"

    @JvmStatic
    fun audioShareUrl(audioId: Long) = "$SHARE_HOST/audio?id=$audioId"

    @JvmStatic
    fun getVideoShareUrl(videoId: Any?) = "$SHARE_HOST/video?vid=$videoId"

    @JvmStatic
    fun getShareUrl(videoId: Any?) = getVideoShareUrl(videoId)

    @JvmStatic
    fun roomShareUrl(roomId: Any?) = "$SHARE_HOST/room?id=$roomId"

    @JvmStatic
    fun actionRank(eventId: Any?) = "$SHARE_HOST/rank?eventId=$eventId"
}
