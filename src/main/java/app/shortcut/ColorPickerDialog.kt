package app.shortcut

/** The shortcut manager's outcome, as the publisher builds it: a failure with its code, or a success. */
class ColorPickerDialog(ok: Boolean, result: Int, message: String?, ids: List<*>) :
    AdErrorCodes.ShortcutResult(ok, result, message, ids) {
    companion object {
        @JvmStatic
        fun result(code: Int, message: String?, ids: List<*>?): ColorPickerDialog = ColorPickerDialog(false, code, message, ids ?: emptyList<Any>())

        @JvmStatic
        fun success(count: Int, message: String?, ids: List<*>?): ColorPickerDialog = ColorPickerDialog(true, count, message, ids ?: emptyList<Any>())
    }
}
