/*
 * Sends HTTP POST requests through HttpURLConnection. postRequestAsync encodes the body and hands
 * an UploadRequestInvoker to a single background thread. postRequest builds the URL with encoded
 * query parameters, sets headers and timeouts, and writes the body through a caller-supplied
 * writer. It then reports either an HttpResult or the caught exception to the HttpCallback.
 */
package unnamed

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class HttpClient {
    /**
     * The executor has one worker thread from NamedThreadFactory, so tasks given to it run one
     * after another, never in parallel.
     */
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("HttpClient"))

    fun postRequestAsync(
        url: String,
        queriedUrl: RequestQueries,
        headers: List<HttpHeader>,
        data: String,
        e: HttpCallback
    ) {

        // Kotlin's toByteArray encodes as UTF-8 by default; the bytes are produced on the caller's
        // thread before the task is queued.
        val bytes = data.toByteArray()
        executor.executeTask(UploadRequestInvoker(headers, bytes, this, url, queriedUrl, e))
    }


    companion object {

        /**
         * Runs the whole exchange synchronously on the calling thread. An Exception goes to
         * onFailed; otherwise the result goes to onSuccess.
         */
        @JvmStatic
        fun postRequest(
            httpRequest: HttpClient,
            requestUrl: String,
            queries: List<QueryParam>,
            headers: ArrayList<HttpHeader>,
            e: HttpCallback,
            writeBody: (OutputStream) -> Unit
        ) {
            val sb = java.lang.StringBuilder(requestUrl)
            // For example, queries a=1 and b=x y give url?a=1&b=x+y, because URLEncoder turns a
            // space into a plus; with no queries the URL is left unchanged.
            if (queries.isNotEmpty()) {
                sb.append('?')
            }
            queries.withIndex().forEach {
                sb.append(URLEncoder.encode(it.value.name))
                sb.append('=')
                sb.append(URLEncoder.encode(it.value.value))
                // The separator is placed only between pairs, never after the last one.
                if (it.index != queries.lastIndex) {
                    sb.append('&')
                }
            }
            val connection = URL(sb.toString()).openConnection() as HttpURLConnection
            headers.forEach {
                connection.setRequestProperty(it.name, it.value)
            }
            // Connecting and reading each give up after 15 seconds; the resulting timeout
            // exception is caught below and reaches onFailed.
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.doInput = true
            val response: HttpResult
            try {
                // Asking for the output stream starts the request, so headers, timeouts and method
                // must already be set by this point.
                val output = connection.outputStream
                val outputStream = if (output is BufferedOutputStream) output else BufferedOutputStream(output, 8192)
                writeBody.invoke(outputStream)
                outputStream.flush()
                val responseCode = connection.responseCode
                // A 204 response has no body, so no stream is read and the result carries an empty
                // byte array.
                val mightBeEmpty = responseCode == 204
                val bytes = if (mightBeEmpty) ByteArray(0) else {
                    // Codes up to and including 399 read the normal stream. Higher codes read the
                    // error stream.
                    val input = if (responseCode in (0..399)) connection.inputStream else connection.errorStream
                    val inputStream = if (input is BufferedInputStream) input else BufferedInputStream(input, 8192)
                    inputStream.use { it.readBytes() }
                }
                response = HttpResult(
                    connection.responseCode,
                    connection.headerFields.toHeaderList(),
                    bytes
                )
            } catch (th: Exception) {
                // Any Exception from connecting, writing the body or reading the response ends
                // here, and onSuccess is not reached.
                e.onFailed(th)
                return
            } finally {
                // On failure this runs after onFailed has returned; on success it runs before
                // onSuccess, so the callback receives an already disconnected result.
                connection.disconnect()
            }
            // Kept outside the try so that an exception thrown by the success callback is not
            // caught and reported again as onFailed.
            e.onSuccess(response)
        }
    }
}
