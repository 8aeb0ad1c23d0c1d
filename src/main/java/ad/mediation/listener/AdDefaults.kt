/*
 * Publishes SdkAvailability.cache as a static Java field typed AdDispatcher, read once when
 * AdDefaults is first initialized.
 */
package ad.mediation.listener

import dispatch.AdDispatcher

/** The ad client's default listener: the complaint prompt's counter ([SdkAvailability.cache]). */
object AdDefaults {
    @JvmField
    val dispatcher: AdDispatcher = SdkAvailability.cache
}
