/*
 * One call with no arguments or result; the implementer decides how the fallback load runs.
 */
package ads.plugin

/** Told to load through the built-in adapter when the plug-in adapter cannot be used. */
interface OriginLoaderCallback {
    fun useOriginLoader()
}
