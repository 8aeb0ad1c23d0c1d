package strings

/** Text clean-up of form input. */
object StringUtils {
    /** The text without leading and trailing whitespace. */
    @JvmStatic
    fun normalize(text: CharSequence): CharSequence = text.trim()
}
