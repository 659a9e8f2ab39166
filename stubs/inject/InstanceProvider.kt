// Stand-in for a dependency-injection library's provider and factory types (served to this app by no
// registry under these names), which the app's merged dispatcher CallbackAdapter implements in its
// get() branches. No injection graph runs here, so nothing asks one for an instance.
package inject

interface InstanceProvider {
    fun get(): Any
}

interface InstanceFactory : InstanceProvider
