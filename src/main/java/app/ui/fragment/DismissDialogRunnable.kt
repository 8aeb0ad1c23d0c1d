/*
 * Closes a dialog held by a DialogHandle after moving its state and lifecycle to stopped, and
 * turns off the home fragment's overlay unless the flag is already set.
 */
package app.ui.fragment

import androidx.lifecycle.Lifecycle
import com.cytatro.eysfz.amvi1.AmviHomeFragment
import kotlin.jvm.internal.Ref

/**
 * 关闭弹窗任务
 *
 * @property controller 弹窗控制器
 */
class DismissDialogRunnable(val controller: DialogHandle) : Runnable {

    override fun run() {
        // 更新状态
        controller.state = 3
        // 分发 ON_STOP 生命周期事件
        controller.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)

        // Everything below runs only when settings is non-null; otherwise the dialog stays open.
        controller.settings?.let { settings ->
            // 清理挂起状态
            controller.clearPendingState()
            // 获取任务处理
            val taskHandler = settings.adTaskHandler
            taskHandler?.let {
                // 标记已置位时跳过
                if ((it.flagRef as Ref.BooleanRef).element) return@let
                val fragment = it.fragment as AmviHomeFragment
                // isAdded keeps the overlay call away from a fragment detached from its host.
                if (fragment.isAdded) {
                    fragment.setOverlayEnabled(false, false)
                }
            }
            // 关闭弹窗
            controller.dialog?.dismiss()
        }
    }
}
