// Stand-in for Firebase's component runtime types (a service; not served here), under the names the
// app's merged dispatchers use: a factory that provides one component from a container, the
// container that hands out dependencies, and a dependency key. No component runtime runs here.
package components

interface ComponentContainer {
    /** The component registered for [type], if any. */
    fun a(type: Class<*>): Any?

    /** Every component registered under [key]. */
    fun d(key: Any): Set<Any?>
}

interface ListenerHolder {
    fun provide(v: ComponentContainer): Any
}

/** A factory whose provide() is traced under [name]. */
class TracedRequest(val name: String, val factory: ListenerHolder)

object DependencyFactory {
    /** The key under which the components of [type] are registered. */
    @JvmStatic
    fun keyOf(type: Class<*>): Any = type
}
