package app.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.collect.AdSupportUtils
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity
import dispatch.HandlerDispatcher
import storage.Releasable
import storage.Store
import sync.ResultHolder
import sync.UnlockTarget
import tasks.PendingTask

/**
 * Callback shared by several call sites; [kind] selects the action and
 * [receiver] and [argument] carry the values it works on.
 */
class ActivityCallback(val kind: Int, val receiver: Any?, val argument: Any?) :
    (Any?) -> Any? {


    /**
     * Only kind 0 returns a value; every other kind runs for its side effect and returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val bindingClass = value as Class<*>
                // Kind 0 looks up the static inflate(LayoutInflater, ViewGroup, boolean) that view
                // binding classes declare; a class without it throws NoSuchMethodException.
                val inflate = bindingClass.getMethod(
                    "inflate",
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Boolean::class.javaPrimitiveType
                )
                // The target is null because inflate is static; false keeps the new view from
                // being attached to the parent.
                return inflate.invoke(null, receiver as LayoutInflater?, argument as ViewGroup?, false) as ViewBinding
            }

            1 -> {
                val owner = (argument as ResultHolder).owner
                (receiver as UnlockTarget).unlock(owner)
            }
            2 -> {
                (receiver as HandlerDispatcher).handler.removeCallbacks(argument as PendingTask?)
            }
            3 -> {
                val store = receiver as Store
                val releasable = argument as Releasable
                // Holding the store's monitor keeps release from interleaving with other code
                // synchronized on the same store.
                synchronized(store) {
                    releasable.release()
                }
            }
            else -> {
                // Any kind outside 0 to 3 expects a Boolean permission result as the value.
                val granted = value as Boolean
                val activity = this.receiver as Amvi1ScreenRecordSettingActivity

                // The reset runs before both refreshes so the rows show the reset values.
                activity.resetSettingsIfMicDenied()
                activity.refreshSettingRows()
                activity.refreshPermissionRows()
                if (granted)
                    AdSupportUtils.showToast(activity, this.argument as String?)
                else
                    AdSupportUtils.showToast(activity, "权限未开启")

            }
        }
        return Unit
    }
}
