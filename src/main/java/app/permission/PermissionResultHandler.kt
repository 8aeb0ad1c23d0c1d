package app.permission

import androidx.fragment.app.FragmentActivity
import app.util.ConnectionHelper

/**
 * The end of one request made by [PermissionUtils.requestPermissions]: hands the system's answer to
 * [ConnectionHelper.handlePermissionResult], which stores a refusal and reports to [callback].
 */
class PermissionResultHandler(
    @JvmField val request: PermissionRequest,
    @JvmField val callback: (Boolean) -> Unit,
    @JvmField val activity: FragmentActivity,
) : PermissionResultListener {
    override fun onResult(granted: ArrayList<*>, denied: ArrayList<*>) {
        ConnectionHelper.handlePermissionResult(granted, denied, this)
    }
}

typealias PermissionConfirmClickListener = ShowItemsAction
