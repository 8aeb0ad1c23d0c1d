package app.manifest.util

/** Collection helper used by AdMediationHelper.plusElements. */
object CollectionUtils {
    @JvmStatic
    fun <T> addAll(target: MutableCollection<in T>, elements: Iterable<T>): Boolean = target.addAll(elements)
}
