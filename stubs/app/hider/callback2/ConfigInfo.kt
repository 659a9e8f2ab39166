// Stand-ins for Firebase's user-agent parts (a service; not served here), under the names the app's
// merged dispatchers use: one library name and version, and the set of them with its registry.
package app.hider.callback2

class ConfigInfo(val name: String, val version: String)

class SetHolder(val infos: Set<Any?>, val registry: Any?)
