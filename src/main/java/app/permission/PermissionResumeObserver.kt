/*
 * Rechecks a group of permissions when the user comes back to the activity. A pause sets the
 * shared flag, and the next resume after it checks every permission in the request. The result
 * then clears or sets a stored flag under the group's key and is passed to the callback once.
 */
package app.permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.util.AdMediationHelper
import kotlin.jvm.internal.Ref

/**
 *  @description 从应用详情返回的监听
 */
class PermissionResumeObserver(
    private val state: Ref.BooleanRef,
    private val request: PermissionRequest,
    private val callback: (Boolean) -> Unit,
    private val activity: FragmentActivity,
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        state.element = true
    }

    override fun onResume(owner: LifecycleOwner) {
        // A resume without an earlier pause is ignored, so the check runs only after the user has
        // left and returned.
        if (!state.element) return

        // The observer is detached before the callback, so later resumes do not repeat the check.
        owner.lifecycle.removeObserver(this)

        //再次检查权限，都通过为true
        val allGranted =
            request.permissions.all { it.isGranted(activity) }

        if (allGranted) {
            AdMediationHelper.kvStore?.removeValueForKey(request.type.key)
        } else {
            AdMediationHelper.putValue(request.type.key, true)
        }
        callback(allGranted)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
    }
}
