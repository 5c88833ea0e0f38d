/*
 * Gson wrapper for the "data" object, holding "arithmetics", null if absent.
 */
package com.bytedance.bmf_mods_lite.downloader.custom.bean

import com.google.gson.annotations.SerializedName

internal data class ArithmeticsData(
        @SerializedName("arithmetics")
        val arithmetics:Arithmetics? = null) {
}
