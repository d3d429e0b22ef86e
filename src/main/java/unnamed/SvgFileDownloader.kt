package unnamed

import android.content.Context
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream

/**
 * Downloads SVG files with retry logic and resource validation.
 *
 * @param imgData Item holding the URL, the target object and the fallback path
 * @param maxRetries Number of retry attempts
 * @return true if download successful, false otherwise
 */
suspend fun downloadSvg(imgData: UploadItem, maxRetries: Int, ctx: Context, cacheImagePath: String, multiPageJsonList: JournalTemplate): Boolean {
    // Initialize mutable variables
    var retryCount = 0

    var url: String? = imgData.url
    // The loop runs maxRetries + 1 times in total, with attempts numbered 0..maxRetries. If
    // maxRetries is 0, a single failure ends in the final-failure branch.
    while (retryCount <= maxRetries) {
        try {
            if (!AppUtils2.isContextAlive(ctx)) return false
            val fileName = CdsUploadUtils.trimString(url)
            val outputFile = File(cacheImagePath, fileName)
            val tempFile = File(cacheImagePath, "$fileName.tmp")

            // Always clean up any existing temp file
            if (tempFile.exists()) {
                tempFile.delete()
            }

            // Check if valid file already exists
            if (retryCount == 0 && outputFile.exists() && outputFile.length() > 0) {
                val fileType = outputFile.extension
                if (fileType.equals("svg", ignoreCase = true)) {
                    // Validate SVG content quickly
                    try {
                        val content = outputFile.readText(Charsets.UTF_8).trim()
                        if (content.contains("<svg", ignoreCase = true)) {
                            val startTag = content.indexOf("<svg", ignoreCase = true)
                            val endTag = content.lastIndexOf("</svg>")
                            // A file counts as a valid SVG only if a closing tag appears after an
                            // opening tag. This rejects files that were truncated partway through
                            // writing.
                            if (startTag != -1 && endTag != -1 && endTag > startTag) {
                                return true // File is valid
                            }
                        }
                    } catch (e: Exception) {
                        // Ignore and re-download
                    }
                } else {
                    // For non-SVG files, compare the local size with the server's Content-Length
                    try {
                        val requestBuilder = NetworkRequestTask(11)
                        requestBuilder.setUrl(url)
                        requestBuilder.setMethod("HEAD", null)
                        val request: OkhttpRequest = requestBuilder.build()
                        val response =
                            HttpCalls.newCall(HttpClientProvider.clientLazy.getValue() as SessionConfig, request).execute()
                        response.use {

                            if (response.statusCode in 200..299) {

                                val contentLength : Long = response.getHeader("Content-Length")?.toLongOrNull() ?: -1L

                                // Servers may omit Content-Length, or the value may not parse, and
                                // both give -1. In that case the cached file is kept because it
                                // cannot be compared.
                                if (contentLength > 0) {
                                    if (outputFile.length() == contentLength) {
                                        return true
                                    } else {
                                        // File size mismatch, will re-download
                                    }
                                } else {
                                    // Can't verify size, assume valid
                                    return true
                                }
                            } else {
                                // Non-success status, keep the existing file
                                return true
                            }

                        }

                    } catch (e: Exception) {
                        // Cannot verify server changes, assume file is valid
                        return true
                    }

                }

                // File exists but is corrupted, delete it
                outputFile.delete()
            }

            // Download the file to temp location first
            if (retryCount > 0) {
                // Attempt label for retries
                val attemptMessage = " (Attempt ${retryCount + 1}/${maxRetries + 1})"
            }

            val reqBuilder = NetworkRequestTask(11)
            reqBuilder.setUrl(url)
            val req: OkhttpRequest = reqBuilder.build()
            val response =
                HttpCalls.newCall(HttpClientProvider.clientLazy.getValue() as SessionConfig, req).execute()
            response.use {
                if (response.statusCode in 200..299) {
                    // Success - write to temp file first
                    val responseBody = response.body
                    if (responseBody != null) {
                        // If the body is null, nothing is written and no temp file is created. The
                        // rename below then fails and the attempt counts as a retryable failure.
                        responseBody.source().inputStream().use { es -> FileOutputStream(tempFile).use { output -> es.copyTo(output) } }
                    }

                    // Atomic rename: only if download was successful
                    if (tempFile.renameTo(outputFile)) {
                        val filename = outputFile.toString()
                        return true
                    } else {
                        // Failed to rename, clean up and retry
                        tempFile.delete()
                        throw Exception("Failed to rename temp file to final file")
                    }
                } else {
                    // If 403 and a fallback is available, try fallback
                    if (response.statusCode == 403) {
                        // Special handling for PageDesign objects using DesignRequests.processDesign
                        if (imgData.item is PageDesign) {
                            // For a 403 on a PageDesign, the result of processDesign is treated as
                            // success, and no retry or fallback URL is used.
                            DesignRequests.processDesign(ctx, multiPageJsonList.designId, imgData.item)
                            imgData.item.sampleImg = FileUtils.resolvePath(ctx, imgData.item.sampleImg)
                            return true // Return early since we've handled everything
                        } else {
                            val fduc = imgData.fallbackPath?.let { fp ->
                                AppConstants.resourceBaseUrl + fp
                            }

                            // The fallback is taken only when it differs from the current URL and
                            // retries remain. This stops a fallback that also returns 403 from
                            // looping, and it keeps the final attempt from being spent on a URL
                            // switch.
                            if (fduc != null && url != fduc && retryCount < maxRetries) {
                                // Update the URL to use fallback for all subsequent uses
                                url = fduc

                                // Update the appropriate field based on object type
                                when (imgData.item) {
                                    is PlannerJson -> {
                                        // Update the object properties
                                        if (url.contains(AppConstants.IMAGE_BUCKET_CDS_RESOURCE_IMG, ignoreCase = false)) {
                                            // uploadedImg is set only when the fallback URL
                                            // contains the resource bucket marker. The comparison
                                            // is case-sensitive.
                                            imgData.item.uploadedImg = url
                                        }else{
                                            // Fallback URL outside the resource bucket: clear uploadedImg
                                            imgData.item.uploadedImg = null
                                        }


                                        // For PlannerJson, point svgUrl at the cached file path
                                        val urlWithResource =
                                            "$cacheImagePath/${CdsUploadUtils.trimString(url)}"
                                        imgData.item.svgUrl = FileUtils.resolvePath(ctx, urlWithResource)

                                    }
                                }

                                // The throw routes through the catch block so that retryCount is
                                // incremented and the backoff delay applies before the fallback
                                // URL is tried.
                                throw Exception("HTTP error ${response.statusCode}, retrying with fallback URL")
                            } else {
                                // Log with Analytics for tracking
                                Analytics2.getInstance().logError(
                                    "saveSvgFile",
                                    "Resource not found (403)",
                                    "HTTP error ${response.statusCode} for $url",
                                    url,
                                    multiPageJsonList.designId
                                )

                                // Return true to allow job completion, but mark which item failed
                                return true
                            }
                        }
                    } else {
                        throw Exception("HTTP error ${response.statusCode} for $url")
                    }
                }
            }


        } catch (e: Exception) {
            // Clean up output and temp files on any error
            retryCount++
            val fileName = CdsUploadUtils.trimString(url)
            val outputFile = File(cacheImagePath, fileName)
            val tempFile = File(cacheImagePath, "$fileName.tmp")

            if (outputFile.exists()) outputFile.delete()
            if (tempFile.exists()) tempFile.delete()


            if (retryCount <= maxRetries) {
                // Progressive delay: 1s, 2s, 4s between retries, capped at 8s
                val delayMs = minOf(1000L * (1L shl (retryCount - 1)), 8000L)
                delay(delayMs)
            } else {
                // Final failure after all retries
                val errorMessage = "File downloading failed after $maxRetries retries"
                val errorDetails = e.message ?: "Unknown error"
                val analytics = Analytics2.getInstance()
                analytics.logError("saveSvgFile", errorMessage, errorDetails, url, multiPageJsonList.designId)
                e.printStackTrace()
                return false
            }
        }
    }

    // This line is reached only if the loop exits without returning. Every path in the catch block
    // either continues the loop or returns.
    return false
}
