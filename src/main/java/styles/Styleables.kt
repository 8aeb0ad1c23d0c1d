/*
 * Exposes the material TextAppearance attribute array for reading styled attributes.
 */
package styles

/** The text-appearance attributes, as material's TextAppearance styleable declares them. */
object Styleables {
    @JvmField
    val TEXT_APPEARANCE: IntArray = com.google.android.material.R.styleable.TextAppearance
}
