package reflect

/** A class token under the name the decompiled helpers import. */
typealias TypeToken<T> = kotlin.reflect.KClass<T>
