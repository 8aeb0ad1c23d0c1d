package app.regex

/** Text checks of the app: blank tests, trimming and the last index of a buffer. */
object PasswordHashUtils {
    /** True for text that is empty or only white space. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** Same test as [isBlank]: callers show a message only when it is not blank. */
    @JvmStatic
    fun isValid(text: CharSequence): Boolean = text.isBlank()

    /** True for a missing or blank address. */
    @JvmStatic
    fun isInvalid(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun getLastIndex(text: CharSequence): Int = text.lastIndex

    @JvmStatic
    fun trim(text: CharSequence): String = text.trim().toString()
}
