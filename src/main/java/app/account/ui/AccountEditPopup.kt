/*
 * Drives a bottom form for one game account. initViews finds the fields and fills them from
 * account when editing. It also wires the close, cancel, type tab, password eye and save buttons.
 * The chosen game type and the password visibility live in two fields that updateTypeSelection and
 * updatePasswordVisibility read when they repaint, so one of them must be called after that field
 * changes. Save reads the texts, checks the four required ones and builds a bean for onSaved.
 */
package app.account.ui

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.AccountBean

import app.collect.AdSupportUtils

import app.ui.fragment.BaseBottomPopup

/**
 * Bottom popup that adds an account when bean is null and otherwise edits it. On save it hands a
 * new AccountBean to onSaved; the screen closes it once the save has worked.
 */
class AccountEditPopup(
    context: Context,
    bean: AccountBean?,
    @JvmField
    val onSaved: (AccountBean) -> Unit
) : BaseBottomPopup(context) {

    @JvmField
    val account = bean?.copy()
    @JvmField
    var gameType = "MOBA"
    @JvmField
    var gameNameField: EditText? = null
    @JvmField
    var gameIdField: EditText? = null
    @JvmField
    var accountField: EditText? = null
    @JvmField
    var passwordField: EditText? = null
    @JvmField
    var remarkField: EditText? = null
    private var passwordToggle: ImageView? = null
    /**
     * Starts false, so the field opens masked; the eye button flips it.
     */
    @JvmField
    var passwordVisible = false

    override fun getImplLayoutId(): Int = R.layout.amvi1_popup_add_account

    override fun initViews() {
        gameNameField = findViewById(R.id.et_game_name)
        gameIdField   = findViewById(R.id.et_game_id)
        accountField  = findViewById(R.id.et_account)
        passwordField = findViewById(R.id.et_password)
        remarkField   = findViewById(R.id.et_remark)
        passwordToggle = findViewById(R.id.iv_password_visible)

        findViewById<TextView>(R.id.tv_popup_title)?.text = if (account == null) "添加账号" else "编辑账号"

        account?.let {
            gameNameField?.setText(it.gameName)
            gameIdField?.setText(it.gameId)
            accountField?.setText(it.account)
            passwordField?.setText(it.password)
            remarkField?.setText(it.remark)
            // A blank stored type is replaced by "MOBA", the same default a new account starts
            // with.
            gameType = if(it.gameType.isBlank()) "MOBA" else it.gameType
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        passwordToggle?.setOnClickListener {
            passwordVisible = !passwordVisible
            updatePasswordVisibility()
        }

        // Same effect as ClickDispatcher mode 0: the tapped tab's text becomes gameType, then all
        // tabs repaint.
        getTypeViews().forEach { tv ->
            tv.setOnClickListener { gameType = tv.text.toString(); updateTypeSelection() }
        }

        findViewById<View>(R.id.tv_save)?.setOnClickListener {
            val name     = gameNameField?.text?.toString().orEmpty().trim()
            val gId      = gameIdField?.text?.toString().orEmpty().trim()
            val acct     = accountField?.text?.toString().orEmpty().trim()
            // The password is not trimmed, so spaces at its ends are kept and a password of only
            // spaces passes the empty check.
            val pwd      = passwordField?.text?.toString().orEmpty()
            val remark   = remarkField?.text?.toString().orEmpty().trim()

            // Remark is the only optional field; an empty one is saved as an empty string.
            if (name.isEmpty() || gId.isEmpty() || acct.isEmpty() || pwd.isEmpty()) {
                AdSupportUtils.showMessage("游戏名称、游戏ID、游戏账号、游戏密码不能为空")
                return@setOnClickListener
            }

            // Example: editing id 5 created at time T yields id 5, cTime T and uTime now; a new
            // account gets id 0 with cTime and uTime read from the clock in two calls, so they may
            // differ by a millisecond.
            val bean = AccountBean().apply {
                // Editing keeps the existing id so the saved bean replaces the same account. A new
                // account gets id 0, so the database gives it one; the times order the list.
                id         = this@AccountEditPopup.account?.id ?: 0L
                cTime      = this@AccountEditPopup.account?.cTime ?: System.currentTimeMillis()
                uTime      = System.currentTimeMillis()
                gameName   = name
                this.gameId     = gId
                this.account    = acct
                this.password   = pwd
                this.remark     = remark
                this.gameType = this@AccountEditPopup.gameType
            }

            // 调用回调函数，传回 bean
            onSaved.invoke(bean)
        }

        // Paints the starting state once the fields are filled: the tab for gameType and the
        // masked password.
        updateTypeSelection()
        updatePasswordVisibility()
    }

    /**
     * Looks up the four tab views on each call rather than keeping them, both for wiring their
     * clicks and for repainting.
     */
    fun getTypeViews(): ArrayList<TextView> = arrayListOf(
        findViewById(R.id.tv_type_moba),
        findViewById(R.id.tv_type_rpg),
        findViewById(R.id.tv_type_shooter),
        findViewById(R.id.tv_type_strategy)
    )

    fun updateTypeSelection() {
        getTypeViews().forEach { tv ->
            val sel = tv.text.toString() == gameType
            tv.setBackgroundResource(if (sel) R.drawable.amvi1_account_bg_type_selected
            else R.drawable.amvi1_account_bg_type_unselected)
            tv.setTextColor(Color.parseColor(if (sel) "#FFFFFF" else "#999999"))
        }
    }

    /**
     * Does nothing until initViews has found the password field.
     */
    fun updatePasswordVisibility() {
        val field = passwordField ?: return
        field.inputType = if (passwordVisible) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        // Puts the cursor back at the end of the text after the input type is replaced.
        field.setSelection(field.text?.length ?: 0)
        // The icon shows the closed eye while the text is visible and the open eye while it is
        // masked.
        passwordToggle?.setImageResource(
            if (passwordVisible) R.drawable.amvi1_account_ic_eye_close
            else R.drawable.amvi1_account_ic_eye_open
        )
    }
}
