package app.regex

/** String helpers of the app. */
object StringUtils {
    @JvmStatic
    fun normalize(text: String): String = text.trim()

    @JvmStatic
    fun replaceOnce(text: String, old: String, new: String): String = text.replaceFirst(old, new)

    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}
