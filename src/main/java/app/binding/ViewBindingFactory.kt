package app.binding

import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

object ViewBindingFactory {

    /**
     * Starts at the direct superclass and walks up to the first parameterized supertype, taking
     * its first type argument as the binding class. A type variable or generic argument there
     * fails the cast to Class.
     */
    fun createBinding(function: (Class<*>) -> ViewBinding, value: Any): ViewBinding {
        var clazz: Class<*>? = value::class.java.superclass
        var genericSuperclass: Type? = (value::class.java as Class<*>).genericSuperclass
        while (clazz != null) {
            if (genericSuperclass is ParameterizedType) {
                val type = genericSuperclass.actualTypeArguments[0] as Class<*>
                return function.invoke(type)
            }
            genericSuperclass = clazz.genericSuperclass
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("There is no generic of ViewBinding.")
    }
}
