/*
 * Acts as one (Any?) -> Any? function whose behavior is picked by kind, with captured cast to the
 * receiver that kind needs and obj cast to its argument. A receiver or argument of the wrong type
 * for its kind throws ClassCastException. Kinds 0 to 3 and 13 have their own branch; every other
 * kind logs a shortcut splash failure.
 */
package app.crosshair

import android.util.Log
import android.view.LayoutInflater

import androidx.viewbinding.ViewBinding

import app.data.repository.SwitchProvider
import app.shortcut.SplashResult

import com.cytatro.eysfz.amvi1.AmviHomeFragment
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairService
import com.cyteno.lib_base.ad.activity.UninstallShortcutActivity




class LambdaDispatcher(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val receiver = this.captured
        when (this.kind) {
            0 -> {
                val i = obj as Int
                val popup = receiver as CrosshairColorPopup
                // The position is stored before the popup's listener runs, so the listener sees
                // the new value.
                popup.layoutPosition = i
                popup.popupListener.invoke(i)
                return Unit
            }
            1 -> {
                val color = obj as Int
                val crosshairService = receiver as Amvi1CrosshairService
                val settings = crosshairService.settings
                // An unchanged color saves and redraws nothing.
                if (settings.color != color) {
                    // A copy replaces the settings and is saved, the crosshair image is rebuilt,
                    // and the panel's items are rebound only if a panel view exists.
                    val updated = settings.copy(color = color)
                    crosshairService.settings = updated
                    updated.saveToPrefs()
                    crosshairService.updateCrosshairImage()
                    val panel = crosshairService.panelView
                    if (panel != null) {
                        crosshairService.bindStyleItems(panel)
                        crosshairService.bindColorItems(panel)
                    }
                }
                return Unit
            }
            2 -> {
                val clazz = obj as Class<*>
                // Calls the binding class's static inflate(LayoutInflater) by reflection; the null
                // target works only because that method is static.
                val viewBinding =
                    clazz.getMethod("inflate", LayoutInflater::class.java)
                        .invoke(null, receiver as LayoutInflater) as ViewBinding
                return viewBinding
            }
            3 -> {
                val hasValue = obj as Boolean
                val amviHomeFragment = receiver as AmviHomeFragment
                // Skipped when the fragment is not attached.
                if (amviHomeFragment.isAdded) {
                    amviHomeFragment.setOverlayEnabled(hasValue, true)
                }
                return Unit
            }
            13 -> {
                return (receiver as SwitchProvider).invoke()
            }
            else -> {
                // A null result is logged as code -1 with an empty message.
                val splashResult = obj as SplashResult?
                val tag = (receiver as UninstallShortcutActivity).TAG
                val code = splashResult?.code ?: -1
                val message = splashResult?.message
                Log.w(tag, "Shortcut splash failed: " + code + ", " + (message ?: ""))
                return Unit
            }
        }
    }
}
