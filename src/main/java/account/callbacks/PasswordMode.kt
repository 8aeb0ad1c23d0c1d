/*
 * Three constants that carry no data; by declaration order SET has ordinal 0, CONFIRM 1 and VERIFY
 * 2.
 */
package account.callbacks

/** The PIN screen's step: set a new PIN, confirm it, or check the stored one. */
enum class PasswordMode {
    SET,
    CONFIRM,
    VERIFY
}
