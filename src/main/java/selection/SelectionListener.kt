package selection

/** A listener for a selection; the callbacks come through the other interfaces of its implementer. */
interface SelectionListener
