package app.common

/** Values the decompiled callers read when they touch a class; they are not used. */
object Constants {
    const val DEFAULT_VALUE = 0
}
