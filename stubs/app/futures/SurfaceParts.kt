// Stand-in for CameraX's private surface-request lambdas and types, named by the app's merged
// app.callbacks dispatchers (DispatchRunnable kinds 15-16, CallbackRunnable kind 14). CameraX hands
// none of these to the app, so those kinds never run.
package app.futures

/** A pending surface request. */
class SurfaceRequest2

/** A surface result listener. */
interface SurfaceCallback

/** Where a surface result is delivered. */
interface SurfaceHandler

object SurfaceLambdas {
    @JvmStatic
    fun c(request: SurfaceRequest2, callback: SurfaceCallback, handler: SurfaceHandler) {
    }

    @JvmStatic
    fun a(callback: SurfaceCallback, runnable: Runnable, value: Any?) {
    }
}
