package permission

typealias Permission = app.permission.PermissionType
typealias RequestSession = app.permission.PermissionResultHandler
typealias ContextHolder = app.permission.AppContextHolder
