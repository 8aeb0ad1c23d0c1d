package app.item

/** One requested permission, as the fragment dispatch names it. */
typealias PermissionItem = runtime.RuntimePermission
