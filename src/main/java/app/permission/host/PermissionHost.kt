package app.permission.host

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import app.options.RequestOptions
import presenter.FragmentPresenter

/**
 * Where a fragment-hosted permission request runs. Type 0 is a framework fragment manager, any
 * other type an AndroidX one.
 */
class PermissionHost(@JvmField val fragmentManager: Any?, @JvmField val type: Int, @JvmField val activity: Activity?) {
    companion object {
        /** The arguments that the request fragment reads: the permissions and the request code. */
        @JvmStatic
        fun createArguments(permissions: List<*>, options: RequestOptions): Bundle {
            val arguments = Bundle()
            arguments.putParcelableArrayList(FragmentPresenter.KEY_PERMISSIONS, ArrayList(permissions.map { it as Parcelable }))
            arguments.putInt(FragmentPresenter.KEY_REQUEST_CODE, options.code)
            return arguments
        }
    }
}
