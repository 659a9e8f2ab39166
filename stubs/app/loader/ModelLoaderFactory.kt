// Stand-in for the owner (a minified class outside the app) that the merged MultiClickListener's
// kind 0 reads: the activity whose dialog that kind dismisses. Nothing builds it; no job reaches it.
// The merged app.cache.NetworkChangeCallback's kind 0 also hands it network changes (an image
// loader's network observer); nothing registers that callback here.
package app.loader

import android.app.Activity
import android.net.Network

class ModelLoaderFactory(val activity: Activity) {
    companion object {
        @JvmStatic
        fun onNetworkChanged(target: ModelLoaderFactory, network: Network, available: Boolean) {
        }
    }
}
