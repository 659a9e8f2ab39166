// Stand-in for the event priorities of Firebase's data transport (a stand-in service here).
package priority

enum class DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
