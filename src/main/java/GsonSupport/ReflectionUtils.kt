/*
 * Joins the declaring class's full name with the simple names of the parameter types in
 * parentheses. For example, a constructor taking one String gives java.lang.StringBuilder(String),
 * and a constructor with no parameters gives an empty pair of parentheses.
 */
package GsonSupport

import java.lang.reflect.Constructor

/** Names a constructor for error messages: its class and parameter types. */
object ReflectionUtils {
    @JvmStatic
    fun describeConstructor(constructor: Constructor<*>): String =
        constructor.declaringClass.name + constructor.parameterTypes.joinToString(", ", "(", ")") { it.simpleName }
}
