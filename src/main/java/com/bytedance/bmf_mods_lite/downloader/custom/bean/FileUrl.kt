/*
 * Gson-mapped download location: a "uri" string plus plain and zip URL lists, each null when
 * absent.
 */
package com.bytedance.bmf_mods_lite.downloader.custom.bean

import com.google.gson.annotations.SerializedName

internal data class FileUrl(
        @SerializedName("uri")
        val uri:String? = null,
        @SerializedName("url_list")
        val urlList:List<String>? = null,
        @SerializedName("zip_url_list")
        val zipUrlList:List<String>? = null
)
