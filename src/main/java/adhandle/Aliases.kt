/*
 * Both aliases name ads.reward.AdHandle; AdStatus is a separate one-method interface.
 */
package adhandle

typealias AdHandle = ads.reward.AdHandle
typealias AdInstance = ads.reward.AdHandle

/** A request that can tell whether it is still waiting for its ad. */
interface AdStatus {
    fun isPending(): Boolean
}
