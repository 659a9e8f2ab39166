package dialog

/** Made ready before MyApplication adds its dialog callback. */
object DialogSupport {
    @JvmStatic
    fun ensureReady() {
    }
}
