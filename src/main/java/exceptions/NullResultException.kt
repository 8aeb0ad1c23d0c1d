package exceptions

/** Thrown by BaseViewModel.safeApiCall when the call returns null. */
class NullResultException : RuntimeException("The call returned null.")
