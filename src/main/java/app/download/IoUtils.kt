/*
 * Reads streams fully into strings or byte arrays, copies streams, and closes streams while
 * ignoring errors. Both read paths push the input through copyTo into an ExposedByteArrayStream,
 * then take its contents. The buffer's starting size comes from the caller's estimate or from
 * input.available().
 */
package app.download

import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset

object IoUtils {
    /**
     * Chunk size used by copyTo when none is given, and by readStringWithSize when the estimate is
     * zero or less.
     */
    const val DEFAULT_BUFFER_SIZE = 8192

    val EMPTY_BYTES = ByteArray(0)

    /**
     * Read the string from the given stream.
     */
    @Throws(IOException::class)
    fun readString(input: InputStream): String {
        return readStringWithSize(input)
    }

    /**
     * Read the string from the given stream, sizing the buffer by the expected length.
     */
    @Throws(IOException::class)
    fun readString(input: InputStream, approxStringLength: Int): String {
        return readStringWithSize(input, approxStringLength)
    }

    /**
     * Close the closeable object quietly.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }

    // region read

    /**
     * Read the bytes from the given stream.
     */
    @Throws(IOException::class)
    fun readBytes(input: InputStream): ByteArray {
        return readBytesWithSize(input)
    }

    /**
     * Exposes the protected buf so written bytes can be read without a copy; only the first size()
     * bytes hold data.
     */
    class ExposedByteArrayStream(initialSize: Int) : ByteArrayOutputStream(initialSize) {
        fun getBuffer(): ByteArray {
            return buf
        }

        // Returns the internal buffer without copying when it is exactly full.
        @Synchronized
        override fun toByteArray(): ByteArray {
            // Example: 10 bytes in a 10-byte buffer returns buf itself, shared with the stream; 10
            // bytes in a 16-byte buffer returns a trimmed copy.
            return if (count == buf.size) {
                buf
            } else {
                super.toByteArray()
            }
        }
    }

    @Throws(IOException::class)
    fun copyTo(input: InputStream, output: OutputStream, bufferSize: Int = DEFAULT_BUFFER_SIZE) {
        val buffer = ByteArray(bufferSize)

        // Only -1 ends the loop; a read of 0 bytes keeps looping.
        var n = input.read(buffer)
        while (n != -1) {
            output.write(buffer, 0, n)
            n = input.read(buffer)
        }
    }

    @Throws(IOException::class)
    fun readStringWithSize(
        input: InputStream,
        approxStringLength: Int = input.available(),
        charsetName: String = "UTF-8"
    ): String {
        // The default estimate from available() may be 0, so the initial capacity is clamped to
        // zero or more.
        val stream = ExposedByteArrayStream(Math.max(0, approxStringLength))
        // The estimate also sets the chunk size: 100 reads in 100-byte chunks, while 0 or less
        // uses 8192.
        copyTo(input, stream, if (approxStringLength <= 0) DEFAULT_BUFFER_SIZE else approxStringLength)
        // Decodes straight from the exposed buffer, bounded by size(), so no copy is made.
        return String(stream.getBuffer(), 0, stream.size(), Charset.forName(charsetName))
    }

    @Throws(IOException::class)
    fun readBytesWithSize(
        input: InputStream,
        estimatedSize: Int = input.available()
    ): ByteArray {
        val stream = ExposedByteArrayStream(Math.max(0, estimatedSize))
        copyTo(input, stream)
        return stream.toByteArray()
    }

    fun flushAndClose(stream: OutputStream?) {
        if (stream != null) {
            try {
                // Flush and close each catch their own IOException, so close is still tried after
                // a failed flush.
                stream.flush()
            } catch (ignore: IOException) {
            }
            try {
                stream.close()
            } catch (ignore: IOException) {
            }
        }
    }

    // endregion

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        copyTo(input, output)
    }

    @Throws(IOException::class)
    fun copyWithBuffer(input: InputStream, output: OutputStream, buffer: ByteArray?) {
        buffer?.let {
            var bytesRead: Int = input.read(it)
            while (bytesRead != -1) {
                output.write(it, 0, bytesRead)
                bytesRead = input.read(it)
            }
        } ?: copyStream(input, output)
    }
}
