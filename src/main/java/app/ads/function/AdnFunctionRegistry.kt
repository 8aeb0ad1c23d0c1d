package app.ads.function

/** The popup helper, under the name the battle-record tab imports. */
typealias AdnFunctionRegistry = popup.AdnFunctionRegistry
