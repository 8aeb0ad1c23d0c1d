package uitask

/** The full-screen ad gate step (kind 11) and the float menu steps are [Weldevex.AdDispatchTask]. */
typealias ActivityAction = Weldevex.AdDispatchTask
