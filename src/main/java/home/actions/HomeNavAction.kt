/*
 * Runs one home-page action, chosen by the index fixed at construction. Most indexes start an
 * activity from the fragment's host activity, while index 4 instead turns the overlay off without
 * enabling it. Any index outside 0 to 6 falls through to the screen record settings screen.
 */
package home.actions

import android.content.Intent
import com.cytatro.eysfz.amvi1.AmviHomeFragment
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountCheckActivity
import com.cytatro.eysfz.amvi1.crosshair.Amvi1CrosshairSettingActivity
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide1Activity
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide2Activity
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide3Activity
import com.cytatro.eysfz.amvi1.guide.AmviGameGuide4Activity
import com.cytatro.eysfz.amvi1.record.Amvi1ScreenRecordSettingActivity

/** Home page card navigation and overlay shutdown. */
class HomeNavAction(
    @JvmField val fragment: AmviHomeFragment,
    @JvmField val index: Int,
) : () -> Unit {
    override fun invoke() {
        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is attached.
        when (index) {
            0 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, AmviGameGuide3Activity::class.java)
                )
            }
            1 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, Amvi1CrosshairSettingActivity::class.java)
                )
            }
            2 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, AmviGameGuide1Activity::class.java)
                )
            }
            3 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, AmviGameGuide2Activity::class.java)
                )
            }
            // This is used as the permission popup's cancel action in CheckedChangeHandler.
            4 -> fragment.setOverlayEnabled(false, false)
            5 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, AmviGameGuide4Activity::class.java)
                )
            }
            6 -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, AmviAccountCheckActivity::class.java)
                )
            }
            else -> {
                val context = fragment.requireActivity()
                context.startActivity(
                    Intent(context, Amvi1ScreenRecordSettingActivity::class.java)
                )
            }
        }
    }
}
