package battle

/** A result counts as a draw when it names one (平, as in 平局). */
fun isDrawResult(result: String): Boolean = result.contains("平")
