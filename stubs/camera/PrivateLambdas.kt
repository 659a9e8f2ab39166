// Stand-in for CameraX's private lambdas (camera-core's DeferrableSurfaces, DefaultSurfaceProcessor,
// InternalImageProcessor, SurfaceProcessorNode; camera-lifecycle's ProcessCameraProvider), which the
// app's merged app.callbacks dispatchers name under their minified names (X.y is XLambdas.y here).
// CameraX hands none of those dispatchers to the app, so these are never called.
package camera

import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.futures.SurfaceRequest2

object DeferrableSurfacesLambdas {
    @JvmStatic
    fun d(request: SurfaceRequest2) {
    }
}

object ProcessCameraProviderLambdas {
    @JvmStatic
    fun d(provider: ProcessCameraProvider) {
    }
}

object ProcessingLambdas {
    /** DefaultSurfaceProcessor.l: runs a task on the GL thread, else its fallback. */
    @JvmStatic
    fun l(processor: DefaultSurfaceProcessor, task: Runnable, fallback: Runnable) {
    }

    /** InternalImageProcessor.b: processes one image request into [completer]. */
    @JvmStatic
    fun b(processor: InternalImageProcessor, request: ImageProcessor.Request, completer: CallbackToFutureAdapter.Completer<*>) {
    }

    /** SurfaceProcessorNode.a: sends one output edge. */
    @JvmStatic
    fun a(node: SurfaceProcessorNode, edge: SurfaceEdge, output: MutableMap.MutableEntry<Any?, Any?>) {
    }
}
