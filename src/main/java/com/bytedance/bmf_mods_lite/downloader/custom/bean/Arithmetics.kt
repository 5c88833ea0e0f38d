/*
 * Gson-mapped holder for the JSON "cakeCook" array, null when absent.
 */
package com.bytedance.bmf_mods_lite.downloader.custom.bean

import com.google.gson.annotations.SerializedName

internal data class Arithmetics(
        @SerializedName("cakeCook")
        val cakeCook:List<CakeCook>? = null)
