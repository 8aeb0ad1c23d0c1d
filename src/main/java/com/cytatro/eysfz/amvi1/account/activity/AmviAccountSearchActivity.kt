/*
 * Searches accounts by name and keeps up to ten recent search words in SharedPreferences as one
 * "|"-joined string. Typed searches, history chips and the re-search after a successful edit save
 * all go through performSearch. It records the keyword, hides the history area and asks the view
 * model to query. observeData then shows either the result list or the empty view. refreshHistory
 * rebuilds the history area from storage each time, and isDeleteMode decides whether chips search
 * or delete themselves, so every mode change is followed by refreshHistory.
 */
package com.cytatro.eysfz.amvi1.account.activity

import adapters.AccountListAdapter
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytatro.eysfz.R
import com.cytatro.eysfz.databinding.Amvi1ActivityAccountSearchBinding
import com.cyteno.lib_base.base.BaseActivity
import com.cyteno.lib_base.databinding.ViewHeaderBinding
import app.permission.SpacingItemDecoration
import app.account.ui.AccountEditPopup
import utils.dpToPx
import utils.showToast
import viewmodel.AccountSearchViewModel
import account.callbacks.AccountSearchCallback

/** 搜索页：按游戏名称搜索账号，本地缓存历史搜索词 */
class AmviAccountSearchActivity : BaseActivity<Amvi1ActivityAccountSearchBinding>() {

    /** 当前打开的账号编辑弹窗 */
    var editPopup: AccountEditPopup? = null

    /** 历史搜索词是否处于删除模式 */
    @JvmField
    var isDeleteMode = false

    val searchViewModel by viewModels<AccountSearchViewModel>()

    val accountAdapter by lazy { AccountListAdapter() }

    /**
     * Set by performSearch before the query; a blank keyword is still passed on to queryByName.
     */
    var currentKeyword = ""

    /** The results adapter and the open edit popup, under the names the search callbacks use. */
    val historyAdapter: Lazy<AccountListAdapter> get() = lazyOf(accountAdapter)

    /**
     * Reads and writes go straight through to editPopup, so a popup stored under this name is the
     * one onSaveResult dismisses and clears.
     */
    var pendingSaveTask: AccountEditPopup?
        get() = editPopup
        set(value) {
            editPopup = value
        }

    /** 刷新搜索历史区域，删除模式下每个条目带关闭图标 */
    fun refreshHistory() {
        // Read fresh from preferences on every call; saveHistory's apply() updates the in-memory
        // copy at once, so a chip deleted just before is already gone here.
        val history = loadHistory()
        binding.historyLayout.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        // Rebuilding the history always hides both the results and the empty view.
        binding.accountList.visibility   = View.GONE
        binding.emptyLayout.visibility   = View.GONE
        // The clear icon shows only outside delete mode, and clear-all and done show only inside
        // it; with no history all three stay hidden.
        binding.clearHistoryIcon.visibility = if (history.isNotEmpty() && !isDeleteMode) View.VISIBLE else View.GONE
        binding.clearAllText.visibility     = if (history.isNotEmpty() && isDeleteMode) View.VISIBLE else View.GONE
        binding.doneText.visibility         = if (history.isNotEmpty() && isDeleteMode) View.VISIBLE else View.GONE
        // Old chips are removed first so repeated calls do not stack them.
        binding.historyGrid.removeAllViews()
        history.forEach { keyword ->
            val chip = android.widget.LinearLayout(this).apply {
                orientation = android.widget.LinearLayout.HORIZONTAL
                gravity     = Gravity.CENTER
                setBackgroundResource(R.drawable.amvi1_search_bg_history_chip)
                setPadding(dpToPx(12, this@AmviAccountSearchActivity), 6, dpToPx(12, this@AmviAccountSearchActivity), 6)
                isClickable = true
                isFocusable = true
                addView(TextView(this@AmviAccountSearchActivity).apply {
                    text = keyword; maxLines = 1; ellipsize = TextUtils.TruncateAt.END
                    setTextColor(android.graphics.Color.parseColor("#ffffff")); textSize = 13f
                }, android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                ))
                // In delete mode a click anywhere on the chip removes its keyword, saves the
                // shorter list and rebuilds.
                if (isDeleteMode) {
                    addView(ImageView(this@AmviAccountSearchActivity).apply {
                        setImageResource(R.drawable.amvi1_search_ic_close)
                        setPadding(
                            dpToPx(6, this@AmviAccountSearchActivity),
                            dpToPx(4, this@AmviAccountSearchActivity),
                            0,
                            dpToPx(4, this@AmviAccountSearchActivity)
                        )
                    }, android.widget.LinearLayout.LayoutParams(
                        dpToPx(20, this@AmviAccountSearchActivity),
                        dpToPx(20, this@AmviAccountSearchActivity)
                    ))
                    setOnClickListener {
                        saveHistory(loadHistory().filter { it != keyword })
                        refreshHistory()
                    }
                } else {
                    // Outside delete mode a chip reruns its keyword, which also moves it to the
                    // front of the history.
                    setOnClickListener { performSearch(keyword) }
                }
            }
            binding.historyGrid.addView(chip, GridLayout.LayoutParams().apply {
                width = GridLayout.LayoutParams.WRAP_CONTENT; height = dpToPx(30, this@AmviAccountSearchActivity)
                setMargins(0, 0, dpToPx(10, this@AmviAccountSearchActivity), dpToPx(10, this@AmviAccountSearchActivity))
            })
        }
    }


    fun loadHistory(): ArrayList<String> {
        // With no stored value the string is empty; split gives a single empty part, which the
        // blank filter drops, so the result is an empty list.
        val str = getSharedPreferences("amvi1_account_search", MODE_PRIVATE).getString("history", "") ?: ""
        val parts = str.split("|")
        return ArrayList(parts.filter { it.isNotBlank() })
    }
    fun performSearch(keyword: String) {
        currentKeyword = keyword
        // Any search leaves delete mode, so the next refreshHistory draws plain chips.
        isDeleteMode = false
        // Blank keywords are neither written back to the input nor saved, but the query below
        // still runs.
        if (keyword.isNotBlank()) {
            binding.keywordInput.setText(keyword)
            binding.keywordInput.setSelection(keyword.length)
            // 最新搜索词置顶，去重后最多保留 10 条
            val newList = ArrayList<String>().also { it.add(keyword) }
            val existing = loadHistory().filter { it != keyword }
            newList.addAll(existing)
            saveHistory(newList.take(10))
        }
        // observeData later decides between the result list and the empty view.
        binding.historyLayout.visibility = View.GONE
        searchViewModel.queryByName(currentKeyword)
    }

    /**
     * Joined with "|" to match the split in loadHistory; an empty list stores an empty string,
     * which loads back as no history.
     */
    fun saveHistory(list: List<String>) {
        getSharedPreferences("amvi1_account_search", MODE_PRIVATE).edit()
            .putString("history", list.joinToString("|")).apply()
    }

    override fun initView() {
        val header: ViewHeaderBinding = binding.header
        header.backIcon.setColorFilter(Color.WHITE)
        header.titleText.setTextColor(Color.WHITE)
        header.titleText.text = "搜索"
        binding.accountList.layoutManager = LinearLayoutManager(this)
        binding.accountList.addItemDecoration(SpacingItemDecoration(dpToPx(12, this)))
        binding.accountList.adapter = accountAdapter
        // The first screen shows saved history rather than results.
        refreshHistory()
    }

    /** 编辑弹窗保存结果回调：成功时关闭弹窗并按输入框内容重新搜索 */
    fun onSaveResult(success: Boolean) {
        if (success) {
            // The popup is closed and dropped before searching again, so the reloaded list
            // reflects the saved edit.
            editPopup?.dismiss()
            editPopup = null
            showToast("保存成功")
            // The search reads the input box, so its current text is used rather than
            // currentKeyword, and that word moves to the front of the history.
            searchFromInput(this)
            return
        }
        // On failure the popup stays open.
        showToast("保存失败")
    }

    override fun observeData() {
        searchViewModel.accounts.observe(this) { accounts ->
            accountAdapter.submitList(accounts)
            // Null or empty results show the empty view instead of the list.
            binding.accountList.visibility = if (accounts.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.emptyLayout.visibility = if (accounts.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun setListeners() {
        binding.header.backIcon.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener { searchFromInput(this) }
        // Only the IME search action is consumed; returning false leaves other actions to default
        // handling.
        binding.keywordInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFromInput(this)
                true
            } else {
                false
            }
        }
        binding.clearHistoryIcon.setOnClickListener {
            isDeleteMode = true
            refreshHistory()
        }
        binding.doneText.setOnClickListener {
            isDeleteMode = false
            refreshHistory()
        }
        // Clearing also leaves delete mode, so the grid and its controls are hidden on refresh.
        binding.clearAllText.setOnClickListener {
            saveHistory(emptyList())
            isDeleteMode = false
            refreshHistory()
        }
        // Edit and delete use the same callback class, told apart only by the number passed.
        accountAdapter.onEditClick = { account ->
            AccountSearchCallback(this, 5)(account)
        }
        accountAdapter.onDeleteClick = { account -> AccountSearchCallback(this, 6)(account) }
    }

    override fun initData() {}

    override fun showLoading() {}

    companion object {
        /** 从 keywordInput 取值并执行搜索 */
        @JvmStatic
        fun searchFromInput(activity: AmviAccountSearchActivity) {
            // Null text becomes an empty string after trimming, so searching with nothing typed
            // runs a blank query without touching history.
            val keyword = activity.binding.keywordInput.text?.toString()?.trim().orEmpty()
            activity.performSearch(keyword)
        }
    }

}
