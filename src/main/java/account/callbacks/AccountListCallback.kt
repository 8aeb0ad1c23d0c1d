/*
 * Dispatches results for the account list screen by an action code fixed at construction, so one
 * class serves as several distinct callbacks. Each call casts data to the type its code expects,
 * then updates the activity's views, reloads accounts or opens a popup. Codes 3 and 4 share one
 * handler, and any code other than 0 to 5 opens the delete confirmation.
 */
package account.callbacks

import adapter.AccountItemAdapter
import android.view.View
import app.collect.AdSupportUtils
import app.popup.MessageDialogPopup
import com.cytatro.eysfz.R
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity
import com.cytatro.eysfz.base.database.bean.AccountBean
import popupkit.AdnFunctionRegistry
import splashad.SplashAdController

class AccountListCallback(
    val activity: AmviAccountListActivity,
    val action: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (action) {
            0 -> {
                val accounts = data as List<AccountBean>
                // With an empty result only the visibilities flip; the adapter is not handed the
                // empty list.
                if (accounts.isEmpty()) {
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.accountList.visibility = View.GONE
                } else {
                    activity.binding.emptyLayout.visibility = View.GONE
                    activity.binding.accountList.visibility = View.VISIBLE
                    AccountItemAdapter.submitList(activity.accountAdapter, accounts)
                }
            }

            1 -> {
                val item = data as AccountBean
                SplashAdController.runOnUiOrInvoke(
                    activity,
                    AccountListAction(item, activity),
                    12
                )
            }

            2 -> {
                val success = data as Boolean
                if (success) {
                    AdSupportUtils.showToast("删除成功")
                    // Only a successful delete triggers a reload; on failure the toast is the only
                    // effect.
                    activity.loadAccounts()
                } else {
                    AdSupportUtils.showToast("删除失败")
                }
            }

            3 -> activity.onSaveResult(data as Boolean)
            4 -> activity.onSaveResult(data as Boolean)
            5 -> activity.showAccountMenu(data as AccountBean)
            else -> {
                val item = data as AccountBean

                val dialog = MessageDialogPopup(activity, R.layout.base_center_confirm_popup)
                dialog.setContent("确定要删除该账号吗?删除后无法恢复")
                dialog.setLeftText("取消")
                dialog.setRightText("确认")
                // Only the right button gets a listener, built from the activity and this item;
                // the left button has none set here.
                dialog.setOnRightClickListener(AccountListAction(activity, item, 0))
                AdnFunctionRegistry.showPopup(dialog, activity)
            }
        }
    }
}
