package app.permission

import java.util.ArrayList

/** Receives the end of a system permission request: what the user granted and what was refused. */
fun interface PermissionResultListener {
    fun onResult(granted: ArrayList<*>, denied: ArrayList<*>)
}
