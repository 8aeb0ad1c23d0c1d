package colorpicker

/** The colour picker's listener: skydoves' ColorListener (onColorSelected(color, fromUser)). */
typealias CrosshairColorListener = com.skydoves.colorpickerview.listeners.ColorListener
