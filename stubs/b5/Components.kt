// Stand-in for Firebase's component runtime types (a service, not served here) under the minified
// names that c_2.q, the component cycle check merged into c_2, uses. No job runs that check.
package b5

/** A component: the types it provides, its mode (0: the single provider of each), and its needs. */
class TracedRequest(val provides: Set<Any>, val mode: Int, val dependencies: Set<Dependency>)

/** A need for [target]; type 2 asks for every provider of it, injection 0 is a direct one. */
class Dependency(val target: Any, val type: Int, val injection: Int)

/** A provided type; a set key gathers any number of providers. */
data class Key(val type: Any, val isSet: Boolean)

/** A component in the dependency graph, with its edges on both sides. */
class DependencyNode(val request: TracedRequest) {
    val dependencies: MutableSet<DependencyNode> = HashSet()
    val dependents: MutableSet<DependencyNode> = HashSet()
}

class DependencyCycleException(message: String) : RuntimeException(message)
