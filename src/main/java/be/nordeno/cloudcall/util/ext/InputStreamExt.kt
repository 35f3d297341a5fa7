/*
 * Reads as many bytes as available() reports, closes the stream, and decodes those bytes as UTF-8.
 */
package be.nordeno.cloudcall.util.ext

import java.io.InputStream
import kotlin.text.Charsets

fun InputStream.streamToString(): String {
    val buffer = ByteArray(this.available())
    this.read(buffer)
    this.close()
    return String(buffer, Charsets.UTF_8)
}
