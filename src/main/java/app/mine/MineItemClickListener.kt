/*
 * Routes a click to one of three actions chosen by the actionIndex fixed at construction: open the
 * privacy policy, open the user agreement, or start the feedback screen.
 */
package app.mine

import android.content.Intent
import android.view.View
import app.collect.AdSupportUtils
import com.cytatro.eysfz.amvi4.AmviMineFragment
import com.cyteno.lib_base.ad.activity.FeedbackActivity

class MineItemClickListener(
    val mineFragment: AmviMineFragment,
    val actionIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Index 2 and every unmatched index both start FeedbackActivity. requireContext and
        // requireActivity throw if the fragment is not attached when the click arrives.
        when (actionIndex) {
            0 -> { AdSupportUtils.openPrivacyPolicy(mineFragment.requireContext()) }
            1 -> { AdSupportUtils.openUserAgreement(mineFragment.requireContext()) }
            2 -> { mineFragment.requireActivity().startActivity(Intent(mineFragment.requireActivity(), FeedbackActivity::class.java)) }
            else -> { mineFragment.requireActivity().startActivity(Intent(mineFragment.requireActivity(), FeedbackActivity::class.java)) }
        }
    }
}
