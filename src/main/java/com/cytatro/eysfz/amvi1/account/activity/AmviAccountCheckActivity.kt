/*
 * Runs a six-digit keypad password screen. Digits collect in inputBuffer, and six dot views mirror
 * how many have been typed. The screen starts in SET mode when no password hash is stored in
 * private preferences, otherwise in VERIFY mode. refreshPrompt shows the prompt for the current
 * mode and redraws the dots. sha256Hex turns text into a hex digest for comparison with the stored
 * hash.
 */
package com.cytatro.eysfz.amvi1.account.activity

import accountpopup.IndexedClickListener
import account.callbacks.CheckClickListener
import account.callbacks.PasswordMode
import android.content.Context
import android.graphics.Color
import android.view.View
import com.cytatro.eysfz.R
import com.cytatro.eysfz.databinding.Amvi1ActivityAccountCheckBinding
import com.cyteno.lib_base.base.BaseActivity
import java.security.MessageDigest

class AmviAccountCheckActivity : BaseActivity<Amvi1ActivityAccountCheckBinding>() {

    @JvmField
    val inputBuffer = StringBuilder()
    /**
     * Holds VERIFY only until initView reads preferences and picks the real mode.
     */
    var mode = PasswordMode.VERIFY
    var lastEntry: String = ""

    companion object {
        private const val DEFAULT_INDEX = 0

        /** Lowercase hex SHA-256 digest of the input. */
        fun sha256Hex(input: String): String {
            // A new digest instance is made on each call, so calls share no hashing state.
            val md = MessageDigest.getInstance("SHA-256")
            val bytes = md.digest(input.toByteArray(Charsets.UTF_8))
            return buildString(bytes.size * 2) {
                append("")
                bytes.forEachIndexed { index, byte ->
                    if (index > DEFAULT_INDEX) append("")
                    // Masking with 0xFF turns signed bytes into 0..255 before formatting, so byte
                    // -1 becomes "ff" rather than a negative value. Each of the 32 bytes gives two
                    // characters, 64 in all.
                    append(String.format("%02x", byte.toInt() and 0xFF))
                }
                append("")
            }
        }
    }

    fun updateDots() {
        val dots = listOf(
            binding.dot1, binding.dot2, binding.dot3,
            binding.dot4, binding.dot5, binding.dot6
        )
        dots.forEachIndexed { index, dot ->
            val filled = index < inputBuffer.length
            dot.setBackgroundResource(
                if (filled) R.drawable.amvi1_account_bg_dot_filled else R.drawable.amvi1_account_bg_dot_empty
            )
        }
    }

    override fun initView() {
        binding.header.apply {
            titleText.text = "游戏账号管理"
            returnImage.setColorFilter(Color.WHITE)
            titleText.setTextColor(Color.WHITE)
        }
        val sp = getSharedPreferences("amvi1_account_check", Context.MODE_PRIVATE)
        // A missing key gives null, which maps to "", so both cases count as blank below.
        val storedHash = sp.getString("password_hash", "") ?: ""
        // Without a stored hash the user has to set a password first.
        mode = if (storedHash.isBlank()) PasswordMode.SET else PasswordMode.VERIFY
        refreshPrompt()
    }

    fun refreshPrompt() {
        binding.tipText.text = when (mode) {
            PasswordMode.SET -> "请设置您的私密密码"
            PasswordMode.CONFIRM -> "请再次输入密码"
            PasswordMode.VERIFY -> "请输入密码"
        }
        // Redrawing the dots here lets a mode change reflect the current buffer at the same
        // moment.
        updateDots()
    }

    override fun initData() {
    }

    override fun observeData() {
    }

    override fun outNavigationBars(): View {
        return binding.root
    }

    override fun setListeners() {
        binding.header.returnImage.setOnClickListener(CheckClickListener(this, 0))
        listOf(
            binding.key0, binding.key1, binding.key2, binding.key3, binding.key4,
            binding.key5, binding.key6, binding.key7, binding.key8, binding.key9
        ).forEach { button ->
            button.setOnClickListener(IndexedClickListener(2, this, button))
        }
        binding.keyDelete.setOnClickListener(CheckClickListener(this, 1))
    }

    override fun showLoading() {
    }
}
