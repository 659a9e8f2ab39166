// Stand-in for Firebase's data transport runtime (a stand-in service here): a transport, its
// context and the runtime's uploader. Nothing initializes the runtime, so getInstance throws as the
// real one does before initialization, and no upload happens. Called members only.
package delivery

import priority.DeliveryPriority

interface DeliveryTransport {
    val transportContext: Any
}

interface DeliveryContext {
    fun withPriority(priority: DeliveryPriority): DeliveryContext
}

interface DeliveryUploader {
    fun upload(context: DeliveryContext, attempt: Int)
}

class DeliveryRuntime private constructor(val uploader: DeliveryUploader) {
    companion object {
        @Volatile
        private var instance: DeliveryRuntime? = null

        @JvmStatic
        fun getInstance(): DeliveryRuntime = instance ?: throw IllegalStateException("Not initialized!")
    }
}
