/*
 * Top-level Gson response pairing the integer "status_code" with an optional "data" object.
 */
package com.bytedance.bmf_mods_lite.downloader.custom.bean

import com.google.gson.annotations.SerializedName

internal data class ArithmeticsBean(
        @SerializedName("status_code")
        val statusCode:Int = 0,
        @SerializedName("data")
        val data:ArithmeticsData? = null)
