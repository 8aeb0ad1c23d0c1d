/*
 * Finds the ViewBinding class that an object's class hierarchy was declared with, then passes that
 * class to the caller's function, which builds the binding. It uses the first type argument of the
 * nearest parameterized superclass.
 */
package app.binding

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingFactory {

    fun <VB : ViewBinding> createBinding(function: (Class<VB>) -> VB, value: Any): VB {
        var clazz: Class<*>? = value::class.java.superclass
        var genericSuperclass: Type? = (value::class.java as Class<*>).genericSuperclass
        while (clazz != null) {
            if (genericSuperclass is ParameterizedType) {
                @Suppress("UNCHECKED_CAST")
                val type = genericSuperclass.actualTypeArguments[0] as Class<VB>
                return function.invoke(type)
            }
            // The value's own generic superclass is tested first. Each later pass steps one level
            // up, checking the superclass's generic superclass.
            genericSuperclass = clazz.genericSuperclass
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
