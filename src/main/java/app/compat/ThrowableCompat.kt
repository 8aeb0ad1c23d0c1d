/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once, leaving each
 * null when no public method matches.
 */
package app.compat

import java.lang.reflect.Method

object ThrowableCompat {
    /**
     * 通过反射查找的 Throwable.addSuppressed(Throwable)，找不到时为 null
     */
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes[0] == Throwable::class.java
    }

    private val getSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "getSuppressed"
    }
}
