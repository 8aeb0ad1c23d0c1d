package popupkit

/** The popup helper, under the name the account screens import. */
typealias AdnFunctionRegistry = popup.AdnFunctionRegistry
