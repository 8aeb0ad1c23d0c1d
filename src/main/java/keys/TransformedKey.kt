package keys

import coroutine.context.CoroutineKey
import kotlin.jvm.functions.Function1

/**
 * Key derived from a base key; wrapping another [TransformedKey] reuses its base key.
 */
class TransformedKey<T>(
    baseKey: CoroutineKey,
    val transform: Function1<T?, T?>
) : CoroutineKey {

    /**
     * Chains collapse, because a wrapped key's baseKey was already unwrapped.
     */
    val baseKey: CoroutineKey = when (baseKey) {
        is TransformedKey<*> -> baseKey.baseKey
        else -> baseKey
    }
}
