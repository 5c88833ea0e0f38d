/*
 * Looks up where to download a model from a remote service for a given host, then downloads the
 * file from a list of candidate URLs. getDownloadUrl sends an asynchronous request and reports
 * back through a callback with an error code, a message and a FileUrl. Code 0 means success, -4000
 * to -4002 mark local failures, and any other value is the service's own status code. downloadFile
 * blocks while it works and tries each URL in order until one writes the file.
 */
package com.bytedance.bmf_mods_lite.downloader.custom

import com.bytedance.bmf_mods_lite.common.FileUtils
import com.bytedance.bmf_mods_lite.common.Logger
import com.bytedance.bmf_mods_lite.downloader.custom.bean.ArithmeticsBean
import com.bytedance.bmf_mods_lite.downloader.custom.bean.FileUrl
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.Callback
import com.bytedance.retrofit2.SsResponse
import java.io.File
import java.util.concurrent.ConcurrentHashMap

object CustomDavinciRepo {

    /**
     * Keeps one requester per host, created on the first call for that host and reused after that.
     */
    private val apis = ConcurrentHashMap<String, ICustomDavinciRequester>()

    fun getDownloadUrl(
        host: String,
        accessKey: String,
        modelName: String,
        deviceType: String,
        appId: String? = null,
        appVersion: String? = null,
        platformSdkVersion: String? = null,
        deviceId: String? = null,
        callback: (errCode: Int, errMsg: String?, fileUrl: FileUrl?) -> Unit
    ) {
        if (!apis.containsKey(host)) {
            apis[host] = ICustomDavinciRequester.create(host)
        }
        apis[host]?.let {
            it.arithmetics(
                accessKey = accessKey,
                modelName = modelName,
                deviceType = deviceType,
                appId = appId,
                appVersion = appVersion,
                platformSdkVersion = platformSdkVersion,
                deviceId = deviceId
            )?.enqueue(object : Callback<ArithmeticsBean> {

                override fun onResponse(call: Call<ArithmeticsBean>, response: SsResponse<ArithmeticsBean>) {
                    if (response.isSuccessful) {
                        if (response.body().statusCode == 0) {
                            val data = response.body().data

                            // Only the first cakeCook entry is looked at, and a FileUrl with an
                            // empty uri or urlList counts as missing.
                            val fileUrl = data?.arithmetics?.cakeCook?.firstOrNull()
                                ?.fileUrl
                                ?.takeIf { !it.uri.isNullOrEmpty() && !it.urlList.isNullOrEmpty() }

                            if (fileUrl == null) {
                                // The request succeeded and the status is 0, but no usable file
                                // location was returned.
                                callback.invoke(-4001, "Response is successful but malformed", null)
                            } else {
                                callback.invoke(0, "", fileUrl)
                            }
                        } else {
                            // The service's non-zero status code is passed to the caller
                            // unchanged, together with the HTTP message.
                            callback.invoke(response.body().statusCode, response.message(), null)
                        }
                    } else {
                        // The HTTP status was not a success, so there is no body to read.
                        callback.invoke(-4002, response.message(), null)
                    }
                }

                override fun onFailure(call: Call<ArithmeticsBean>, t: Throwable) {
                    // A transport failure or exception ends up here, and its message may be null.
                    callback.invoke(-4000, t.message, null)
                }
            })
        }
    }

    fun downloadFile(urlList: List<String>?, file: File): Boolean {
        var success = false
        if (urlList != null) {
            for (url in urlList) {
                // Removes any file left by an earlier URL before this one is tried.
                FileUtils.deleteIfExist(file)

                var originUrl = url
                // Urls without a query get the model module parameter
                if (!originUrl.contains("?")) {
                    originUrl += "?module=model"
                }

                // Any exception thrown while downloading is captured here, so the loop moves on to
                // the next URL instead of failing.
                val e: Throwable? = runCatching {
                    val requester = FileDownloadRequester.create(originUrl)
                    val call = requester.downloadFile()
                    val response = call.execute()
                    if (!response.isSuccessful) {
                        Logger.e("bmf_mods_lite", "Download with url $originUrl failed, code: ${response.code()}, " +
                                "msg: ${response.message()}")
                    } else {
                        response.body().`in`().use { input ->
                            file.outputStream().use { output ->
                                input.copyTo(output)
                            }
                        }
                        // The flag is set only after the whole body has been copied without an
                        // error.
                        success = true
                    }
                }.exceptionOrNull()

                if (e != null) {
                    Logger.e("bmf_mods_lite", "Download with url $originUrl failed, ${e.message}")
                }

                // Stops at the first URL that works; the result stays false if urlList is null or
                // empty, or if every URL fails.
                if (success) {
                    break
                }
            }
        }
        return success
    }
}
