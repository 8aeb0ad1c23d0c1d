package account.callbacks

/** The PIN screen's step: set a new PIN, confirm it, or check the stored one. */
enum class PasswordMode {
    SET,
    CONFIRM,
    VERIFY;

    companion object {
        /** The set step, as the key handler names it. */
        @JvmField
        val SETUP = SET
    }
}
