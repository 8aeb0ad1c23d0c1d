/*
 * Runs one permission request on a FragmentActivity: attaches a lifecycle observer holding the
 * callback and a shared BooleanRef, then requests the deduplicated permission names with code
 * 1025.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import ad.mediation.listener.ActivityCallback
import app.common.PermissionUtils
import app.core.Done
import app.request.PermissionRequester
import kotlin.jvm.internal.Ref.BooleanRef

class ShowItemsAction(
    val activity: FragmentActivity,
    val request: PermissionRequest,
    val items: List<PermissionType>,
    val callback: (Boolean) -> Unit
) : () -> Any {

    override fun invoke(): Any {
        val result = BooleanRef()
        val observer = PermissionResumeObserver(
            result, request, callback, activity
        )
        activity.lifecycle.addObserver(observer)

        // distinct() keeps a name yielded by several types only once.
        val names = items.flatMap { it.permissionsFor(activity) }.distinct()
        val permissions = PermissionUtils.resolvePermissions(activity, names, true)
        PermissionRequester.requestPermissions(
            activity,
            null,
            permissions,
            1025,
            null
        )
        return Done.INSTANCE
    }
}
