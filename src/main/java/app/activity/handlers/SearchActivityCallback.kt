/*
 * Routes one untyped callback result to the search activity, with caseId choosing the branch. Each
 * branch casts the input to the type it expects, so a value of another type throws
 * ClassCastException. Some branches start further work and pass a new instance of this class for
 * the reply: case 0 asks for image permission and hands the result to case 4, and case 1 saves a
 * record and hands the outcome to case 3. The branches read and write fields and views on the
 * shared activity.
 */
package app.activity.handlers

import android.content.Intent
import android.provider.MediaStore
import com.cytatro.eysfz.amvi2.activity.AmviBattleRecordSearchActivity
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import app.permission.PermissionUtils
import util.ToastUtils

class SearchActivityCallback(
    val activity: AmviBattleRecordSearchActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {

    override fun invoke(input: Any?) {
        when (caseId) {
            0 -> {
                val count = input as Int
                // Clamps the requested mode into 1..3, so 5 becomes 3 and 0 becomes 1.
                activity.importMode = count.coerceIn(1, 3)
                PermissionUtils.requestImagePermission(activity, SearchActivityCallback(activity, 4))
            }
            1 -> {
                val battle = input as BattleRecordBean
                activity.viewModel.updateBattleRecord(battle, SearchActivityCallback(activity, 3))
            }
            2 -> {
                val deleted = input as Boolean
                if (deleted) {
                    ToastUtils.showToast(activity, "\u5220\u9664\u6210\u529f")
                } else {
                    ToastUtils.showToast(activity, "\u5220\u9664\u5931\u8d25")
                }
            }
            3 -> {
                val saved = input as Boolean
                if (saved) {
                    activity.editPopup?.dismiss()
                    // Clearing the reference after dismissing lets a later edit open a new popup
                    // instead of reusing the closed one.
                    activity.editPopup = null
                    ToastUtils.showToast(activity, "\u4fdd\u5b58\u6210\u529f")
                } else {
                    ToastUtils.showToast(activity, "\u4fdd\u5b58\u5931\u8d25")
                }
            }
            4 -> {
                val granted = input as Boolean
                if (granted) {
                    // Let the user pick one or more images from the gallery
                    val intent = Intent(
                        "android.intent.action.PICK",
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    )
                    intent.setType("image/*")
                    // Allows several images to come back from one pick.
                    intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    activity.pickImageLauncher.launch(intent)
                } else {
                    ToastUtils.showToast(activity, "\u8bf7\u5148\u5f00\u542f\u56fe\u7247\u8bfb\u53d6\u6743\u9650")
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val loaded = input as List<BattleRecordBean>
                // The loaded list is stored even when the keyword is blank, but shown results are
                // left unchanged in that case.
                activity.allRecords = loaded
                // Re-run the current search against the freshly loaded records
                if (activity.keyword.isNotBlank()) {
                    activity.showSearchResults(activity.filterRecords(activity.keyword))
                }
            }
            else -> {
                // Any caseId other than 0 to 5 treats the input as a message, and blank messages
                // show nothing.
                val message = input as String
                if (message.isNotBlank()) {
                    ToastUtils.showToast(activity, message)
                }
            }
        }
    }
}
