/*
 * Routes clicks through one listener whose mode picks a handler. Mode 0 selects a game type in the
 * account popup, and mode 1 forwards a list item click to the adapter's listener for the clicked
 * view's id. Mode 2 feeds one PIN digit to the check activity, and any other mode navigates up.
 * The PIN handler keeps its state on the activity: inputBuffer collects digits, mode moves through
 * SET, CONFIRM and VERIFY, and lastEntry holds the first entry while it is being confirmed.
 */
package app.account.ui

import account.callbacks.PasswordMode

import app.adapter.AccountItemAdapter
import app.collect.AdSupportUtils

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView

import com.cytatro.eysfz.amvi1.account.activity.AmviAccountCheckActivity
import com.cytatro.eysfz.amvi1.account.activity.AmviAccountListActivity

/** Shared click listener: [mode] selects the handler, [owner] and [payload] are the values it works on. */
class ClickDispatcher(
    @JvmField val mode: Int,
    @JvmField val owner: Any,
    @JvmField val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                (owner as AccountEditPopup).gameType = (payload as TextView).text.toString()
                owner.updateTypeSelection()
            }
            1 -> {
                // NO_POSITION comes back while the holder is not bound to a position, and such
                // clicks are dropped; a view id with no registered listener is ignored too.
                val position = (owner as RecyclerView.ViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val adapter = payload as AccountItemAdapter
                    adapter.listeners?.get(view.id)?.onItemClick(adapter, view, position)
                }
            }
            2 -> {
                val digit = (payload as TextView).text.toString()
                val activity = owner as AmviAccountCheckActivity
                // Digits are taken only while fewer than six are buffered, so taps after the
                // sixth, before the buffer is cleared or the activity finishes, do nothing.
                if (activity.inputBuffer.length < 6) {
                    activity.inputBuffer.append(digit)
                    activity.updateDots()
                    if (activity.inputBuffer.length == 6) {
                        val password = activity.inputBuffer.toString()
                        when(activity.mode){
                            // Example: six taps of 1 in SET store "111111" as lastEntry, switch to
                            // CONFIRM and clear the buffer for the repeat.
                            PasswordMode.SET -> {
                                activity.lastEntry = password
                                activity.mode = PasswordMode.CONFIRM
                                activity.inputBuffer.setLength(0)
                                activity.refreshPrompt()
                            }
                            PasswordMode.CONFIRM-> {
                                if (password == activity.lastEntry) {
                                    // Only the hash is written, under password_hash in the
                                    // amvi1_account_check preferences, which VERIFY reads back.
                                    val hashed = AmviAccountCheckActivity.sha256Hex(password)
                                    activity.getSharedPreferences("amvi1_account_check", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("password_hash", hashed)
                                        .apply()
                                    AdSupportUtils.showMessage("设置成功")
                                    // 重置状态并跳转到校验
                                    activity.lastEntry = ""
                                    activity.mode = PasswordMode.VERIFY
                                } else {
                                    // A mismatch keeps lastEntry and the CONFIRM mode, so the next
                                    // six digits are checked against the same first entry.
                                    AdSupportUtils.showMessage("两次密码不一致")
                                }
                                activity.inputBuffer.setLength(0)
                                activity.refreshPrompt()
                            }
                            PasswordMode.VERIFY -> {
                                val hashed = AmviAccountCheckActivity.sha256Hex(password)
                                val stored = activity.getSharedPreferences("amvi1_account_check", Context.MODE_PRIVATE)
                                    .getString("password_hash", "")

                                // A missing stored value is treated as the empty string.
                                if (hashed == (stored ?: "")) {
                                    //进入账号列表
                                    val intent = Intent(activity, AmviAccountListActivity::class.java)
                                    activity.startActivity(intent)
                                    activity.finish()
                                } else {
                                    AdSupportUtils.showMessage("密码错误")
                                    // A wrong entry clears the buffer so the user can start again;
                                    // the mode stays VERIFY.
                                    activity.inputBuffer.setLength(0)
                                    activity.updateDots()
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any mode other than 0, 1 and 2 expects a NavController as owner and an
                // AppBarConfiguration as payload.
                val controller = owner as NavController
                val configuration = payload as AppBarConfiguration
                NavigationUI.navigateUp(controller, configuration)
            }
        }
    }
}
