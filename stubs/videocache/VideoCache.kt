// Stand-in for an ad SDK's video cache internals (its cache folders, loaders and preload tasks; the
// SDK is not served here) that the app's merged TaggedHolder cleans up. No ad video is loaded here,
// so the loader and preload registries stay empty.
package videocache

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The cache folders a holder hands out. */
interface CacheDirectories

/** The files of one cache folder and how many of them the folder may keep. */
class CachedFileList(@JvmField val files: Array<File>?, @JvmField val maxCount: Int)

/** A video being cached: the folder and name of its file. */
class VideoMaterial(private val cacheDir: String, private val fileName: String) {
    fun getCacheDir(): String = cacheDir

    fun getFileName(): String = fileName
}

/** A running video load, by url. */
class VideoLoader(val material: VideoMaterial?) {
    companion object {
        @JvmField
        val instances: MutableMap<String, VideoLoader?> = ConcurrentHashMap()
    }
}

/** A running preload. */
class PreloadTask(val material: VideoMaterial?)

/** The running preloads, by url. */
object PreloadRegistry {
    @JvmField
    val tasks: MutableMap<String, PreloadTask?> = ConcurrentHashMap()
}
