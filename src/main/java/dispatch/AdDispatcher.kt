package dispatch

/**
 * The ad client's event and listener role (a state event of a load, or a load's listener) and its
 * launch helpers are [ads.init.GroMoreInitializer].
 */
typealias AdDispatcher = ads.init.GroMoreInitializer
