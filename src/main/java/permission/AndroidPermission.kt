package permission

typealias AndroidPermission = app.permission.PermissionGroup
