/*
 * Handles results and user actions on the account search screen, chosen by an action code fixed at
 * construction. Several codes create new instances of this class as follow-up callbacks. Code 5
 * opens an edit popup whose callback is code 1. Code 1 starts an insert or update in the view
 * model's scope on the IO dispatcher, with callback 2 or 3, and both of those report through
 * onSaveResult. Code 4 handles a delete result. Any unlisted code asks for confirmation and
 * attaches DeleteRecordTask to the confirm button.
 */
package account.callbacks

import adapter.AccountItemAdapter
import android.view.View
import androidx.lifecycle.viewModelScope
import app.account.ui.AccountEditPopup
import app.collect.AdSupportUtils
import app.data.repository.AccountUpdateJob
import app.data.repository.InsertAccount
import app.popup.MessageDialogPopup
import app.ui.fragment.DialogConfig
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountSearchActivity
import com.cytatro.eysfz.base.database.bean.AccountBean
import keys.CoroutineDispatchers
import keys.CoroutineLauncher
import popupkit.AdnFunctionRegistry
import tasks.DeleteRecordTask

class AccountSearchCallback(
    val activity: AmviAccountSearchActivity,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                val results = data as List<AccountBean>
                activity.binding.historyLayout.visibility = View.GONE
                // Both views use the same emptiness test, so exactly one of the list and the empty
                // layout is visible, and the history layout is hidden whenever results arrive.
                activity.binding.accountList.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
                activity.binding.emptyLayout.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
                // The list is submitted even when it is empty, unlike on the account list screen.
                AccountItemAdapter.submitList(
                    activity.historyAdapter.value,
                    results
                )
            }
            1 -> {
                val account = data as AccountBean
                // An id of 0 sends the account to InsertAccount, and any other id sends it to
                // AccountUpdateJob. Each path gets its own follow-up code, 2 or 3, though both end
                // in onSaveResult.
                if (account.id == 0L) {
                    val viewModel = activity.searchViewModel
                    val callback = AccountSearchCallback(activity, 2)
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        CoroutineDispatchers.IO,
                        InsertAccount(viewModel, account, callback, null),
                        2
                    )
                } else {
                    val viewModel = activity.searchViewModel
                    val callback = AccountSearchCallback(activity, 3)
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        CoroutineDispatchers.IO,
                        AccountUpdateJob(viewModel, account, callback, null),
                        2
                    )
                }
            }
            2 -> activity.onSaveResult(data as Boolean)
            3 -> activity.onSaveResult(data as Boolean)
            4 -> {
                val success = data as Boolean
                if (success) {
                    AdSupportUtils.showToast("删除成功")
                    // On success the results are refreshed through searchFromInput; on failure the
                    // toast is the only effect.
                    AmviAccountSearchActivity.searchFromInput(activity)
                } else {
                    AdSupportUtils.showToast("删除失败")
                }
            }
            5 -> {
                val account = data as AccountBean
                // The popup's callback is an action-1 instance, the branch above that chooses
                // insert or update by id.
                val popup = AccountEditPopup(
                    activity,
                    account,
                    AccountSearchCallback(activity, 1)
                )
                val config = DialogConfig()
                config.enableDrag = false
                config.dismissOnTouchOutside = false
                config.autoOpenSoftInput = true
                // 向上偏移导航栏高度，取不到时按 48dp 估算
                val resources = activity.resources
                val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the dimen is absent, which selects the fallback.
                // Example: a density of 3.0 gives -(48 × 3.0) = -144 px. A density of 2.625 gives
                // 126.0, and toInt keeps 126.
                config.offsetY = -(if (identifier > 0) resources.getDimensionPixelSize(identifier)
                else (48 * resources.displayMetrics.density).toInt())
                popup.popupConfig = config
                activity.pendingSaveTask = popup
                popup.show()
            }
            else -> {
                val item = data as AccountBean

                val dialog = MessageDialogPopup(activity, R.layout.base_center_confirm_popup)
                dialog.setContent("确定要删除该账号吗?删除后无法恢复")
                dialog.setLeftText("取消")
                dialog.setRightText("确认")
                dialog.setOnRightClickListener(
                    DeleteRecordTask(
                        3,
                        activity,
                        item
                    )
                )
                AdnFunctionRegistry.showPopup(dialog, activity)
            }
        }
    }
}
