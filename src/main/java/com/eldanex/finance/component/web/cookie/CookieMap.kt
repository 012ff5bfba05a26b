/*
 * Serializable wrapper holding an optional name-to-value cookie map.
 */
package com.eldanex.finance.component.web.cookie

import java.io.Serializable

data class CookieMap(var cookieMap : Map<String, String>?=null) : Serializable
