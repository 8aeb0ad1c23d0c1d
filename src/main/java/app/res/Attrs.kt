package app.res

/** The attributes of a calendar day's style, as material's MaterialCalendarItem declares them. */
object Attrs {
    @JvmField
    val styleable: IntArray = com.google.android.material.R.styleable.MaterialCalendarItem
}
