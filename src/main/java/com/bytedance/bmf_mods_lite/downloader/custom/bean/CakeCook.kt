/*
 * Gson entry for one cakeCook item: name, version, integer type and status, file type, and its
 * FileUrl.
 */
package com.bytedance.bmf_mods_lite.downloader.custom.bean

import com.google.gson.annotations.SerializedName

internal data class CakeCook(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("version")
        val version:String? = null,
        @SerializedName("type")
        val type:Int = 0,
        @SerializedName("status")
        val status:Int = 1,
        @SerializedName("file_type")
        val fileType:String? = null,
        @SerializedName("file_url")
        val fileUrl:FileUrl? = null
)
