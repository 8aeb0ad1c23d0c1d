/*
 * Another alias of listeners.AdnFunctionRegistry, the same type as the aliases in adcallback.
 */
package adlistener

typealias AdListener = listeners.AdnFunctionRegistry
