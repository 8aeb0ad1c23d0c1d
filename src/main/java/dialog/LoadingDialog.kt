package dialog

/** The loading dialog type of the base classes; their loadingDialog property always gives null. */
class LoadingDialog
