package app.shortcut

import app.ads.bridge.AdTaskHandler

/** The value types of the ad client and of the launcher-shortcut code, under the names they use. */
object AdErrorCodes {
    /** An ad error: code, sub-code and message. */
    typealias SplashResult = aderror.AdErrorInfo

    /** An ad request: type, count and slot id. */
    typealias AdRequest = request.AdRequest

    /** The app's ad client and whether it serves requests. */
    typealias SdkState = shortcut.AdTaskHolder

    /** The app's ad client. */
    @JvmField
    val DEFAULT: AdTaskHandler = shortcut.AdTaskHolder.handler

    /** One shortcut handed to the shortcut manager: a copy of its spec. */
    class ShortcutInfo(spec: ShortcutData) : ShortcutData(spec)

    /** A shortcut being built. */
    class ShortcutSpec : ShortcutData()

    /**
     * The outcome of publishing shortcuts: ok, a code (the count published on success, else the
     * reason: 1 unsupported, 2 blocked by the ad switch, 3 invalid list, 4 over the launcher's limit,
     * 5 rate limited, 6 rejected), a message and the system ids concerned.
     */
    open class ShortcutResult(
        @JvmField val ok: Boolean,
        @JvmField val result: Int,
        @JvmField val message: String?,
        @JvmField val ids: List<*>
    ) {
        companion object {
            @JvmStatic
            fun of(code: Int, message: String?, ids: List<*>?): ShortcutResult = ColorPickerDialog.result(code, message, ids)
        }
    }
}
