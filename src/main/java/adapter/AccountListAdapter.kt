/*
 * Binds AccountBean rows and routes their taps to four optional callbacks that stand in for one
 * another: edit and item click fall back to each other, as do delete and long click. Which
 * passwords show in clear is kept by account id in a set inside the adapter, so the choice
 * survives rebinding and scrolling but not a new adapter. Each eye tap flips the id and rebinds
 * that row. The two copy buttons put the account or the password on the clipboard, each with its
 * own toast text.
 */
package adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.collect.AdSupportUtils
import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.AccountBean

/**
 * The saved game accounts over amvi1_item_account: game, type, id, account, the password masked
 * until its eye is tapped, the remark, copy buttons, and edit and delete.
 */
class AccountListAdapter : AccountItemAdapter(R.layout.amvi1_item_account) {
    var onItemClick: ((AccountBean) -> Unit)? = null
    var onItemLongClick: ((AccountBean) -> Unit)? = null
    var onEditClick: ((AccountBean) -> Unit)? = null
    var onDeleteClick: ((AccountBean) -> Unit)? = null

    /** Ids of the accounts whose password is shown in clear. */
    private val shownPasswords = HashSet<Long>()

    /**
     * Drops entries that are not AccountBean, while bind casts every item, so every submitted item
     * must be an AccountBean.
     */
    override val items: List<AccountBean> get() = super.items.filterIsInstance<AccountBean>()

    override fun bind(view: View, item: Any?, position: Int) {
        // A null item or an item of any other type throws ClassCastException here.
        val account = item as AccountBean
        // The icon is the first character of the game name; an empty name leaves it empty.
        view.requireViewById<TextView>(R.id.tv_game_icon).text = account.gameName.take(1)
        view.requireViewById<TextView>(R.id.tv_game_name).text = account.gameName
        view.requireViewById<TextView>(R.id.tv_game_type).text = account.gameType
        view.requireViewById<TextView>(R.id.tv_game_id).text = account.gameId
        view.requireViewById<TextView>(R.id.tv_account).text = account.account
        view.requireViewById<TextView>(R.id.tv_remark).text = account.remark
        val shown = account.id in shownPasswords
        view.requireViewById<TextView>(R.id.tv_password).text =
            if (shown) account.password else "*".repeat(account.password.length)
        val toggle = view.requireViewById<ImageView>(R.id.iv_toggle_password)
        toggle.setImageResource(if (shown) R.drawable.amvi1_account_ic_eye_open else R.drawable.amvi1_account_ic_eye_close)
        toggle.setOnClickListener {
            // remove returns false when the id was not in the set, and only then is it added, so
            // each tap flips the state: hidden, shown, hidden again.
            if (!shownPasswords.remove(account.id)) shownPasswords.add(account.id)
            // Rebinding the row reads the set again and swaps both the text and the eye icon.
            notifyItemChanged(position)
        }
        view.requireViewById<View>(R.id.iv_copy_account).setOnClickListener { copy(it.context, account.account, "账号已复制") }
        view.requireViewById<View>(R.id.iv_copy_password).setOnClickListener { copy(it.context, account.password, "密码已复制") }
        // The fallback runs only when onEditClick is null, because invoking a set callback yields
        // Unit rather than null; with both callbacks null the tap does nothing.
        view.requireViewById<View>(R.id.ll_edit).setOnClickListener { onEditClick?.invoke(account) ?: onItemClick?.invoke(account) }
        // The same rule applies to delete: onItemLongClick handles the tap only when onDeleteClick
        // is not set.
        view.requireViewById<View>(R.id.ll_delete).setOnClickListener { onDeleteClick?.invoke(account) ?: onItemLongClick?.invoke(account) }
        view.setOnClickListener { onItemClick?.invoke(account) ?: onEditClick?.invoke(account) }
        view.setOnLongClickListener {
            // A long press prefers onItemLongClick and falls back to onDeleteClick. When neither
            // is set it returns false, which leaves the press unconsumed.
            val handler = onItemLongClick ?: onDeleteClick
            handler?.invoke(account)
            handler != null
        }
    }

    /**
     * Both copies use the clip label "account", and the short toast is shown through the caller's
     * context.
     */
    private fun copy(context: Context, text: String, message: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("account", text))
        AdSupportUtils.showToast(context, message)
    }
}

/**
 * Other names for the two adapters, so code using AccountAdapter or RecordAdapter gets these same
 * types.
 */
typealias AccountAdapter = AccountListAdapter
typealias RecordAdapter = adapters.BattleRecordAdapter
