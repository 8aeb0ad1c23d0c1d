package accountpopup

/** The PIN keypad's digit keys are [app.account.ui.ClickDispatcher] kind 2. */
typealias IndexedClickListener = app.account.ui.ClickDispatcher
