package app.listener

/** Told when a permission request cannot run. */
interface DisabledListener
