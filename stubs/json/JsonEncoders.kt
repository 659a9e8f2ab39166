// Stand-in for the Firebase JSON encoders (firebase-encoders-json; not served here): the built
// encoder's settings and the writing context. Values are written by their plain JSON form (maps
// as objects, collections and arrays as lists, others by their text); the encoder maps are kept
// but no registered encoders exist in this build. Called members only.
package json

import android.util.JsonWriter
import java.io.Writer

/** The settings a JSON encoder was built with. */
class EncoderConfig(
    @JvmField val objectEncoders: Map<Any?, Any?>,
    @JvmField val valueEncoders: Map<Any?, Any?>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean,
)

/** Writes values as JSON to a writer. */
class JsonEncoderContext(
    writer: Writer,
    @JvmField val objectEncoders: Map<Any?, Any?>,
    @JvmField val valueEncoders: Map<Any?, Any?>,
    @JvmField val fallbackEncoder: Any?,
    @JvmField val ignoreNullValues: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is Boolean -> jsonWriter.value(value)
            is Number -> jsonWriter.value(value)
            is CharSequence -> jsonWriter.value(value.toString())
            is Map<*, *> -> {
                jsonWriter.beginObject()
                for ((k, v) in value) {
                    if (v == null && ignoreNullValues) continue
                    jsonWriter.name(k.toString())
                    add(v)
                }
                jsonWriter.endObject()
            }
            is Iterable<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            is Array<*> -> add(value.asList())
            else -> jsonWriter.value(value.toString())
        }
        return this
    }

    fun close() {
        jsonWriter.flush()
    }
}
