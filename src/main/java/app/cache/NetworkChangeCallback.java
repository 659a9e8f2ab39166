/*
 * Network availability callback whose kind picks the route. Kind 0 hands the network and true or
 * false straight to ModelLoaderFactory.onNetworkChanged on the callback's thread. Any other kind
 * posts a NetworkEventTask to the handler from CharArrays.mainHandler().
 */
package app.cache;

import app.loader.ModelLoaderFactory;
import app.chars.CharArrays;
import app.network.NetworkEventTask;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
        public final int kind;
        public final Object target;

        /**
         * When kind is 0, target must be a ModelLoaderFactory or the first event throws
         * ClassCastException.
         */
        public NetworkChangeCallback(Object obj, int kind) {
            this.kind = kind;
            this.target = obj;
        }

        @Override
        public void onAvailable(Network network) {
            switch (this.kind) {
                case 0:
                    ModelLoaderFactory.onNetworkChanged((ModelLoaderFactory) this.target, network, true);
                    return;
                default:
                    // Passes this callback with code 2 and true; onLost does the same with false,
                    // and the Network itself is not passed on.
                    NetworkEventTask task = new NetworkEventTask(2, this, true);
                    CharArrays.mainHandler().post(task);
                    return;
            }
        }

        @Override
        public void onLost(Network network) {
            switch (this.kind) {
                case 0:
                    ModelLoaderFactory.onNetworkChanged((ModelLoaderFactory) this.target, network, false);
                    return;
                default:
                    NetworkEventTask task = new NetworkEventTask(2, this, false);
                    CharArrays.mainHandler().post(task);
                    return;
            }
        }
    }
