package com.eldanex.finance.app

/**
 * Fixed values of the app.
 */
object AppConstants {

    /**
     * The user id sent (guaguaid, guagua_id) when nobody is logged in.
     */
    const val DEFAULT_USER_ID = 0L

    /**
     * Path of the verification-code image on the user server.
     */
    const val verify_code = "user/verify/v2.json"
}
