package app.text

object StringChecks {
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}

object TextHelper {
    /** The text when it is not blank, else the fallback. */
    @JvmStatic
    fun orDefault(text: String?, fallback: String): String = if (text.isNullOrBlank()) fallback else text
}
