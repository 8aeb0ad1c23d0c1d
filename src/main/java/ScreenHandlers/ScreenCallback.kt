package ScreenHandlers

import app.util.ConnectionHelper

/** The splash manager's listener: told of load errors and of each state event of a request. */
open class ScreenCallback(kind: Int) : ConnectionHelper(kind)
