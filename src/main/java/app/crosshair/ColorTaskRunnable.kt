/*
 * Carries one of two deferred jobs in five untyped slots plus a type code. The picker constructor
 * stores its FloatRefs, the view and the given type, and for type 0 or 1 run() casts them back and
 * calls ColorPickerBinder.applyColor in the same argument order. The ad constructor fixes type 2.
 * run() then reads a string from the GdtAdListener, takes the OpenIdManager held as the
 * GromoreAdListener's target and drives a splash request through it.
 */
package app.crosshair

import android.app.Activity
import android.view.ViewGroup
import app.ads.gromore.GromoreAdListener
import app.oaid.OpenIdManager
import app.util.AppUtils
import ad.mediation.task.GdtAdListener
import ads.reward.RewardListenerWrapper
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairColorPickerView
import kotlin.jvm.internal.Ref

class ColorTaskRunnable : Runnable {
        /**
         * Selects the branch in run(). 0 and 1 make the same applyColor call. Any other value,
         * such as the 2 set by the ad constructor, takes the splash path, which casts the slots to
         * the ad types.
         */
        val taskType: Int
        val taskTarget: Any?
        val taskContext: Any?
        val taskParent: Any?
        val taskData: Any?
        val taskView: Any?

        constructor(
            listener: GromoreAdListener, activity: Activity,
            parent: ViewGroup, data: GdtAdListener, rewardListener: RewardListenerWrapper
        ) {
            taskType = 2
            taskTarget = listener
            taskContext = activity
            taskParent = parent
            taskData = data
            taskView = rewardListener
        }

        constructor(
            positionState: Ref.FloatRef,
            view: Amvi1CrosshairColorPickerView,
            selectorState: Ref.FloatRef,
            pickerState: Ref.FloatRef,
            colorState: Ref.FloatRef,
            type: Int
        ) {
            taskType = type
            taskTarget = positionState
            taskView = view
            taskContext = selectorState
            taskParent = pickerState
            taskData = colorState
        }

        override fun run() {
            if (taskType == 0) {
                ColorPickerBinder.applyColor(
                    taskTarget as Ref.FloatRef,
                    taskView as Amvi1CrosshairColorPickerView,
                    taskContext as Ref.FloatRef,
                    taskParent as Ref.FloatRef,
                    taskData as Ref.FloatRef
                )
            } else if (taskType == 1) {
                ColorPickerBinder.applyColor(
                    taskTarget as Ref.FloatRef,
                    taskView as Amvi1CrosshairColorPickerView,
                    taskContext as Ref.FloatRef,
                    taskParent as Ref.FloatRef,
                    taskData as Ref.FloatRef
                )
            } else {
                val manager: OpenIdManager
                val str = AppUtils.getStringValue(taskData as GdtAdListener)
                manager = (taskTarget as GromoreAdListener).target as OpenIdManager
                val parent = taskParent as ViewGroup
                val activity = taskContext as Activity
                // cache is assigned before release() and vaidKey after it. requestSplash then runs
                // with the activity, 0 and the string read from the GdtAdListener.
                manager.cache = taskView as RewardListenerWrapper
                manager.release()
                manager.vaidKey = parent
                manager.requestSplash(activity, 0, str)
            }
        }
    }
