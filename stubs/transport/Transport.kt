// Stand-in for Google's data-transport runtime (the event pipeline Firebase libraries log through;
// not served here), under the names the app's merged holders use: TaggedHolder's send and scheduler
// factory branches and d_2's store branch. No transport runtime runs here, so nothing sends events.
package transport

import java.util.concurrent.Executor

/** Where events go: a backend name and the priority they are sent with. */
class Destination(@JvmField val backendName: String, @JvmField val priority: Int) {
    fun withPriority(priority: Int): Destination = Destination(backendName, priority)
}

/** An event as handed to a transport: its priority and the payload before encoding. */
class Event(val priority: Int, val payload: Any?)

/** Told once an event was stored, with the failure if it was not. */
interface ScheduleCallback {
    fun onComplete(error: Exception?)
}

/** Turns a payload into the bytes that are sent. */
interface PayloadTransformer {
    fun transform(payload: Any?): Any?
}

/** The name of the format the bytes are in. */
class PayloadEncoding(val name: String)

/** The encoded payload with its format. */
class EncodedData(val encoding: PayloadEncoding?, val bytes: ByteArray)

/** A time source. */
fun interface Clock {
    fun getTime(): Long
}

/** The record stored for an event. */
class TransportEvent(
    @JvmField val transportName: String,
    @JvmField val payload: EncodedData,
    @JvmField val code: Int?,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val metadata: Map<String, String>
)

/** Collects a record's fields; build() fails naming every one still missing. */
class EventBuilder {
    var transportName: String? = null
    var payload: EncodedData? = null
    var code: Int? = null
    var eventMillis: Long? = null
    var uptimeMillis: Long? = null
    var metadata: Map<String, String>? = null

    fun build(): TransportEvent {
        var missing = if (transportName == null) " transportName" else ""
        if (payload == null) missing += " encodedPayload"
        if (eventMillis == null) missing += " eventMillis"
        if (uptimeMillis == null) missing += " uptimeMillis"
        if (metadata == null) missing += " autoMetadata"
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return TransportEvent(transportName!!, payload!!, code, eventMillis!!, uptimeMillis!!, metadata!!)
    }
}

/** The backends events can be sent to. */
interface TransportBackends {
    /** The backend registered under [name], or null. */
    fun get(name: String): Backend?
}

/** A transport backend: adds its own metadata to an event before it is stored. */
interface Backend {
    fun decorate(event: TransportEvent): TransportEvent
}

/** Schedules the upload of stored events. */
interface UploadScheduler

/** Keeps stored events. */
interface EventStorage

/** Runs store work under the store's lock. */
interface SyncGuard {
    fun runGuarded(work: Runnable)
}

/** Stores records on its executor, then hands them to the backend and upload scheduler. */
class EventScheduler(
    @JvmField val executor: Executor,
    @JvmField val registry: TransportBackends,
    @JvmField val uploader: UploadScheduler,
    @JvmField val store: EventStorage,
    @JvmField val guard: SyncGuard
) {
    companion object {
        @JvmField
        val logger: java.util.logging.Logger = java.util.logging.Logger.getLogger(EventScheduler::class.java.name)
    }
}

/** The clocks and scheduler a transport sends through. */
class EventRuntime(val eventClock: Clock, val uptimeClock: Clock, val scheduler: Any)
