/*
 * A no-argument function object whose order matters: the shared BooleanRef is set before the
 * permission request, so whoever reads it when the statement is dismissed already sees the
 * confirm. The request uses the fragment's context, so the fragment must be attached, since
 * requireContext throws otherwise.
 */
package app.action

import app.crosshair.LambdaDispatcher
import app.permission.PermissionUtils
import com.cytatro.eysfz.amvi1.AmviHomeFragment
import kotlin.jvm.internal.Ref

/**
 * The overlay permission statement's confirm ([kind] 1): marks the statement as confirmed, so its
 * dismissal does not turn the switch off, and asks for the overlay permission; the answer sets the
 * switch (LambdaDispatcher kind 3).
 */
class ConfirmClickAction(
    @JvmField val kind: Int,
    @JvmField val confirmed: Ref.BooleanRef,
    @JvmField val fragment: AmviHomeFragment,
) : () -> Unit {
    override fun invoke() {
        confirmed.element = true
        PermissionUtils.requestOverlayPermission(fragment.requireContext(), LambdaDispatcher(3, fragment))
    }
}
