/*
 * Searches battle records held by the ListViewModel and keeps a short search history in
 * SharedPreferences, shown as tappable chips. Each time recordsLiveData emits, the list is cached
 * in allRecords, and then either the history chips are redrawn (blank keyword) or the current
 * keyword is filtered again, so edits and deletions show up in the results. performSearch is the
 * central path: it records the keyword in history, filters the cache and switches the screen from
 * history to results. The deleteMode flag decides whether tapping a chip searches or removes it,
 * and it only takes effect once refreshHistoryChips rebuilds the chips.
 */
package com.cytatro.eysfz.amvi2.activity

import adapters.BattleRecordAdapter
import app.collect.AdSupportUtils
import app.permission.SpacingItemDecoration
import listing.setListData
import app.ui.popup.BattleRecordEditPopup
import app.data.repository.ListViewModel
import app.activity.handlers.BattleRecordItemListener
import app.gallery.MultiTypeCallback

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import com.cytatro.eysfz.databinding.Amvi2ActivityBattleRecordSearchBinding
import com.cyteno.lib_base.base.BaseActivity

class AmviBattleRecordSearchActivity :
    BaseActivity<Amvi2ActivityBattleRecordSearchBinding>() {

    override val viewModel: ListViewModel by viewModels()
    private val adapter by lazy { BattleRecordAdapter() }
    @JvmField var helper: BattleRecordEditPopup? = null
    @JvmField var deleteMode = false
    /**
     * Last list delivered by recordsLiveData; every filter runs against this cache, not the
     * database.
     */
    var allRecords: List<BattleRecordBean> = emptyList()
    /**
     * Current search term; when blank, record updates redraw the history chips instead of the
     * results.
     */
    var keyword: String = ""
    private var HISTORY_LIMIT = 3
    /**
     * Whatever result code a launched activity returns with, the records are loaded again and the
     * observer then refreshes the screen.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            viewModel.loadRecords()
        }

    override fun outNavigationBars(): View {
        return binding.navBarContainer
    }

    override fun observeData() {
        // Running the filter again with the stored keyword keeps the visible results current after
        // an edit or a delete without the user searching again.
        viewModel.recordsLiveData.observe(this) {
            allRecords = it
            if (keyword.isBlank()) {
                refreshHistoryChips()
            } else {
                val results = filterRecords(keyword)
                showResults(results)
            }
        }
        // Any status emission, whatever its value, triggers a full reload, and the recordsLiveData
        // observer then redraws.
        viewModel.statusLiveData.observe(this) {
            viewModel.loadRecords()
        }
    }

    override fun showLoading() {
    }

    override fun initData() {
        viewModel.loadRecords()
    }

    override fun initView() {
        binding.header.apply {
            returnImage.setColorFilter(Color.BLACK)
            titleText.setTextColor(Color.BLACK)
            titleText.text = "搜索"
        }
        setStatusBarTextColor(true)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.addItemDecoration(
            SpacingItemDecoration(AdSupportUtils.dpToPx(12, this))
        )
        binding.resultList.adapter = adapter
        refreshHistoryChips()
    }

    override fun setListeners() {
        binding.header.returnImage.setOnClickListener {
            finish()
        }
        binding.searchButton.setOnClickListener {
            searchFromInput(this)
        }
        // Only the keyboard's search action is consumed; returning false for other actions leaves
        // them to the default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFromInput(this)
                true
            } else {
                false
            }
        }
        // Tapping the history label turns on delete mode, which swaps the label for the clear and
        // done buttons and adds a close icon to each chip.
        binding.historyLabel.setOnClickListener {
            deleteMode = true
            refreshHistoryChips()
        }
        binding.doneButton.setOnClickListener {
            deleteMode = false
            refreshHistoryChips()
        }

        // Writes an empty history, so the next loadHistory returns an empty list and every history
        // view is hidden.
        binding.clearButton.setOnClickListener {
            saveHistory(emptyList())
            refreshHistoryChips()
        }
        adapter.addChildClickListener(
            R.id.tv_edit
        ) { view, position ->
            BattleRecordItemListener(this, 0).onItemClick(adapter, view, position)
        }
        adapter.addChildClickListener(
            R.id.tv_delete
        ) { _, position ->
            viewModel.deleteRecord(adapter.items[position].id)
        }
    }


    private fun loadHistory(): ArrayList<String> {
        // Entries are stored as one string joined with "|". Blank pieces are dropped, so "a||b"
        // loads as [a, b], and a keyword that itself contains "|" comes back as separate entries.
        val raw = getSharedPreferences("amvi2_battle_record_search", MODE_PRIVATE)
            .getString("history", "") ?: ""
        return raw.split("|").filterTo(ArrayList()) { it.isNotBlank() }
    }

    fun saveHistory(records: List<String>) {
        getSharedPreferences("amvi2_battle_record_search", MODE_PRIVATE).edit()
            .putString("history", records.joinToString("|")).apply()
    }

    fun refreshHistoryChips() {
        val history = loadHistory()
        // With no history, the title and all three controls are hidden. Otherwise, normal mode
        // shows only the label, and delete mode shows only clear and done.
        binding.historyTitle.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        binding.resultList.visibility = View.GONE
        binding.emptyView.visibility = View.GONE

        binding.historyLabel.visibility = if (history.isEmpty() || deleteMode) View.GONE else View.VISIBLE

        binding.clearButton.visibility = if (history.isEmpty() || !deleteMode) View.GONE else View.VISIBLE
        binding.doneButton.visibility = if (history.isEmpty() || !deleteMode) View.GONE else View.VISIBLE

        // The chips are rebuilt from stored history on every call, so any change to deleteMode or
        // to the history needs this call to appear.
        binding.historyChipContainer.removeAllViews()
        history.forEach { chipText ->
            val chip = LinearLayout(this).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                setBackgroundResource(R.drawable.amvi2_search_bg_history_chip)
                setPadding(
                    AdSupportUtils.dpToPx(12, this@AmviBattleRecordSearchActivity), 6, AdSupportUtils.dpToPx(12, this@AmviBattleRecordSearchActivity), 6
                )
                isClickable = true
                isFocusable = true
            }

            val tv = TextView(this).apply {
                text = chipText
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                setTextColor(Color.parseColor("#666666"))
                textSize = 13f
            }
            chip.addView(tv, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ))

            if (deleteMode) {
                val closeIcon = ImageView(this).apply {
                    setImageResource(R.drawable.amvi2_search_ic_close)
                    setPadding(AdSupportUtils.dpToPx(6, this@AmviBattleRecordSearchActivity), AdSupportUtils.dpToPx(4, this@AmviBattleRecordSearchActivity), 0, AdSupportUtils.dpToPx(4, this@AmviBattleRecordSearchActivity))
                }
                chip.addView(closeIcon, LinearLayout.LayoutParams(AdSupportUtils.dpToPx(20, this@AmviBattleRecordSearchActivity), AdSupportUtils.dpToPx(20, this@AmviBattleRecordSearchActivity)))
                chip.setOnClickListener {
                    // Removes every stored entry equal to this chip's text, then redraws so the
                    // chip disappears.
                    saveHistory(loadHistory().filter { item -> item != chipText })
                    refreshHistoryChips()
                }
            } else {
                chip.setOnClickListener {
                    // A tap in normal mode searches that term again, which also moves it to the
                    // front of the history.
                    performSearch(chipText)
                }
            }

            val lp = GridLayout.LayoutParams().apply {
                width = LinearLayout.LayoutParams.WRAP_CONTENT
                height = AdSupportUtils.dpToPx(30, this@AmviBattleRecordSearchActivity)
                setMargins(0, 0, AdSupportUtils.dpToPx(10, this@AmviBattleRecordSearchActivity), AdSupportUtils.dpToPx(10, this@AmviBattleRecordSearchActivity))
            }
            chip.layoutParams = lp
            binding.historyChipContainer.addView(chip)
        }
    }

    private fun performSearch(q: String) {
        keyword = q
        // Leaves delete mode, so chips shown later behave as search shortcuts again.
        deleteMode = false
        // A blank query is neither saved nor shown in the field. It still filters to an empty
        // list, so the empty view appears.
        if (keyword.isNotBlank()) {
            binding.searchEditText.setText(keyword)
            binding.searchEditText.setSelection(keyword.length)

            // Newest keyword first, earlier duplicates removed, at most 10 entries kept
            val history = arrayListOf(keyword)
            // With history [b, a, c] and keyword a, this gives [a, b, c].
            val deduped = loadHistory().filter { it != keyword }
            history.addAll(deduped)
            saveHistory(history.take(10))
        }
        val results = filterRecords(keyword)
        showResults(results)
    }

    fun filterRecords(q: String): List<BattleRecordBean> {
        // Each of the five text fields is matched as a case-insensitive substring, so "win" finds
        // a result of "WIN". Any single field matching is enough to include the record.
        if (q.isBlank()) return emptyList()
        return allRecords.filter {
            it.title.contains(q, true) ||
                    it.rank.contains(q, true) ||
                    it.category.contains(q, true) ||
                    it.result.contains(q, true) ||
                    it.remark.contains(q, true)
        }
    }

    private fun showResults(results: List<BattleRecordBean>) {
        binding.historyTitle.visibility = View.GONE
        // Only one of the list and the empty view is visible: an empty result shows emptyView.
        binding.resultList.visibility = if (results.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyView.visibility = if (results.isEmpty()) View.VISIBLE else View.GONE
        adapter.setListData(results)
    }

    /** Screenshots the open edit popup still takes; the picker keeps at most this many. */
    var importMode = 3

    var historyLimit: Int
        get() = importMode
        set(value) {
            importMode = value
        }

    /**
     * editPopup and popupWindow both read the helper field; setting editPopup replaces helper.
     */
    var editPopup: BattleRecordEditPopup?
        get() = helper
        set(value) {
            helper = value
        }

    val popupWindow: BattleRecordEditPopup? get() = helper

    /** Picked screenshots go to the open edit popup. */
    val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            MultiTypeCallback(11, this).onActivityResult(it)
        }

    /**
     * These public functions only delegate to the private history and search helpers, so other
     * classes can drive the screen through them.
     */
    fun showSearchResults(results: List<BattleRecordBean>) = showResults(results)

    fun getSearchHistory(): ArrayList<String> = loadHistory()

    fun saveSearchHistory(records: List<String>) = saveHistory(records)

    fun refreshHistoryView() = refreshHistoryChips()

    fun search(q: String) = performSearch(q)

    companion object {
        @JvmStatic
        fun searchFromInput(activity: AmviBattleRecordSearchActivity) {
            // Input is trimmed, so "  a " searches for "a". Null text becomes an empty query,
            // which shows the empty view and leaves the history unchanged.
            val q = activity.binding.searchEditText.text?.toString()?.trim()
            activity.performSearch(q ?: "")
        }
    }
}
