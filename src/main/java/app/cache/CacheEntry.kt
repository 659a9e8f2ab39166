/*
 * Stores and restores an HTTP response's timing, handshake flag and headers in a line-based text
 * form. One constructor parses that form from a source, the other copies the fields from a live
 * OkHttp Response, and writeTo emits exactly what the parsing constructor reads: sent time,
 * received time, handshake flag, header count, then one "name: value" line per header. Reads and
 * writes must keep that field order. Cache-Control and Content-Type are parsed from the headers
 * only on first access.
 */
package app.cache

import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okio.BufferedSink as LineSink
import okio.BufferedSource as LineSource

class CacheEntry {
    val sentRequestMillis: Long
    val receivedResponseMillis: Long
    val hasHandshake: Boolean

    val responseHeaders: Headers

    constructor(body: LineSource) {
        // Each field is one line, with no length cap on it. A stream that ends before a newline
        // throws EOFException, and non-numeric text makes toLong throw.
        sentRequestMillis = body.readUtf8LineStrict(9223372036854775807L).toLong()
        receivedResponseMillis = body.readUtf8LineStrict(9223372036854775807L).toLong()
        // Any positive number counts as true, though writeTo only ever writes 1 or 0.
        hasHandshake = body.readUtf8LineStrict(9223372036854775807L).toInt() > 0
        val responseHeadersLength = body.readUtf8LineStrict(9223372036854775807L).toInt()

        val responseHeadersBuilder = Headers.Builder()
        // Each header line is stored as "name: value".
        var i = 0
        while (i < responseHeadersLength) {
            val line = body.readUtf8LineStrict(9223372036854775807L)
            // The line is split at the first colon, so "X-Time: 12:30" gives the name "X-Time" and
            // the value " 12:30".
            val index = line.indexOf(':')
            require(index != -1) { "Unexpected header: $line" }
            val name = line.substring(0, index).trim()
            val value = line.substring(index + 1)
            // addUnsafeNonAscii lets a stored value with non-ASCII characters be read back instead
            // of rejected.
            responseHeadersBuilder.addUnsafeNonAscii(name, value)
            i++
        }
        responseHeaders = responseHeadersBuilder.build()
    }

    constructor(response: Response) {
        sentRequestMillis = response.sentRequestAtMillis
        receivedResponseMillis = response.receivedResponseAtMillis
        // A plain-HTTP response has no handshake.
        hasHandshake = response.handshake != null
        responseHeaders = response.headers
    }

    /**
     * Writes the entry in the same line-based format the source constructor reads.
     */
    fun writeTo(sink: LineSink) {
        sink.writeDecimalLong(sentRequestMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedResponseMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(responseHeaders.size.toLong())
        sink.writeByte('\n'.code)
        for (i in 0 until responseHeaders.size) {
            sink.writeUtf8(responseHeaders.name(i))
            sink.writeUtf8(": ")
            sink.writeUtf8(responseHeaders.value(i))
            sink.writeByte('\n'.code)
        }
    }

    /**
     * The NONE mode has no locking, so first access must not race across threads.
     */
    val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
        CacheControl.parse(responseHeaders)
    }

    val contentType by lazy(LazyThreadSafetyMode.NONE) {
        // This is null when the header is absent or cannot be parsed as a media type.
        responseHeaders["Content-Type"]?.toMediaTypeOrNull()
    }
}
