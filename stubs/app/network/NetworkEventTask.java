// Stand-in for an image loader's connectivity-change task (minified; Glide's connectivity monitor
// posts one to the main thread) that the merged app.cache.NetworkChangeCallback builds. Nothing
// registers that callback here, so none is ever made.
package app.network;

public final class NetworkEventTask implements Runnable {
    public NetworkEventTask(int kind, Object target, boolean connected) {
    }

    @Override
    public void run() {
    }
}
