package fullscreen

/** Hears a full-screen load fail. */
interface FullScreenLoadListener {
    fun onLoadFailed(code: Int, message: String?)
}
