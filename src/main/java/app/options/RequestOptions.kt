package app.options

/** Options of one fragment-hosted permission request: its request code. */
class RequestOptions(@JvmField val code: Int) {
    companion object {
        @JvmStatic
        fun forCode(code: Int): RequestOptions = RequestOptions(code)
    }
}
