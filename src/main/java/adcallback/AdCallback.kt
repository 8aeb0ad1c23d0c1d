/*
 * Both names are aliases of listeners.AdnFunctionRegistry, so values pass between them with no
 * conversion.
 */
package adcallback

typealias AdCallback = listeners.AdnFunctionRegistry
typealias ScreenAdCallback = listeners.AdnFunctionRegistry
