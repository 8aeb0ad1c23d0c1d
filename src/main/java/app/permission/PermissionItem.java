package app.permission;

/** The permission groups the screen-record settings ask for, as that screen names them. */
public final class PermissionItem {
    public static final PermissionGroup MANAGE_ALL_FILES = PermissionGroup.MANAGE_ALL_FILES;

    private PermissionItem() {}
}
