/*
 * Shows the user's battle records in a list with result filters, an Elo sort and a popup for
 * adding or editing a record. On every resume the view model reloads records, and the observer
 * stores them as the full list. The visible list is then rebuilt from that full list and the
 * current filter, which also switches between the empty view and the list. A save from the popup
 * goes to the view model, whose status LiveData comes back here to close the popup and show a
 * toast. Every change to the selected filter must be followed by a restyle of the four filter
 * buttons.
 */
package com.cytatro.eysfz.amvi2

import adapter.RecordAdapter
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import battle.isDrawResult
import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.BattleRecordBean
import com.cytatro.eysfz.databinding.Amvi2FragmentHomeBinding
import com.cyteno.lib_base.base.BaseFragment
import app.permission.SpacingItemDecoration
import app.ui.fragment.DialogConfig
import app.ui.popup.BattleRecordEditPopup
import recycler.update
import splashad.SplashAdController
import util.dpToPx
import util.showToast
import app.data.repository.ListViewModel
import app.battle.task.BattleRecordItemListener
import app.battle.task.HomeClickListener
import app.battle.task.HomeFragmentHandler
import app.gallery.MultiTypeCallback

class AmviHomeFragment : BaseFragment<Amvi2FragmentHomeBinding>() {

    override val viewModel by viewModels<ListViewModel>()
    var popupWindow: BattleRecordEditPopup? = null
    val recordAdapter by lazy { RecordAdapter() }
    var displayMode = 3
    /**
     * Unfiltered records from the last LiveData emission; filtering and sorting both derive from
     * this copy and never modify it.
     */
    var allRecords: List<BattleRecordBean> = emptyList()
    /**
     * Holds one of the four filter labels; any other value falls to the show-everything branch of
     * filterRecords.
     */
    var selectedFilter = "全部"
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires; each result is passed to MultiTypeCallback.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        MultiTypeCallback(3, this).onActivityResult(result)
    }

    override fun initData() {
    }

    override fun initView() {
        SplashAdController.SplashAdManager.runOnUiOrInvoke(requireActivity(), null, 0x1c)
        bindUI()
        // Styles the buttons for the initial "全部" selection before any records arrive.
        refreshFilterStyles()
    }

    override fun showLoading() {
    }

    override fun setListeners() {
        bindClickListeners()
        bindEditDeleteListeners()
    }

    override fun outStatusBars(): View {
        return binding.statusBarView
    }

    override fun observeData() {
        // Bound to viewLifecycleOwner so the observer is removed with the view; each emission
        // keeps the current filter rather than resetting it.
        viewModel.recordsLiveData.observe(viewLifecycleOwner) { records ->
            allRecords = records
            filterRecords()
        }

        // Boolean statuses are save outcomes; any other value is handed to HomeFragmentHandler.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { success ->
            if (success is Boolean) onSaveResult(success) else HomeFragmentHandler(this, 1).invoke(success)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes made on another screen appear when the user returns.
        viewModel.loadRecords()
    }

    fun bindUI() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                SpacingItemDecoration(
                    12.dpToPx(requireContext())
                )
            )
            adapter = recordAdapter
        }
    }

    fun bindClickListeners() {
        binding.btnAdd.setOnClickListener(HomeClickListener(this, 5))
        binding.btnSearch.setOnClickListener(HomeClickListener(this, 0))
        binding.filterAll.setOnClickListener {
            setFilter("全部")
        }
        binding.filterWin.setOnClickListener {
            setFilter("胜利")
        }
        binding.filterLose.setOnClickListener {
            setFilter("失败")
        }
        binding.filterDraw.setOnClickListener {
            setFilter("平局")
        }
        binding.btnSort.setOnClickListener {
            sortByElo()
        }
    }

    fun bindEditDeleteListeners() {
        // Positions outside the adapter's current data are ignored, e.g. with 3 items only 0 to 2
        // pass; the delete handler below applies the same check.
        recordAdapter.addChildClickListener(R.id.tv_edit) { _, position ->
            if (position !in 0 until recordAdapter.getAllData().size) return@addChildClickListener
            val record = recordAdapter.getItem(position) as BattleRecordBean
            showRecordPopup(record)
        }
        recordAdapter.addChildClickListener(R.id.tv_delete) { view, position ->
            if (position !in 0 until recordAdapter.getAllData().size) return@addChildClickListener
            BattleRecordItemListener(this, 1).onItemClick(recordAdapter, view, position)
        }
    }

    /**
     * Record may be null. The popup's save callback goes straight to the view model, and the popup
     * is kept in popupWindow so onSaveResult can dismiss it later.
     */
    fun showRecordPopup(record: BattleRecordBean?) {
        val popup = BattleRecordEditPopup(
            requireContext(),
            record,
            { targetRecord ->
                viewModel.saveRecord(targetRecord)
            },
            { count -> HomeFragmentHandler(this, 2).invoke(count) }
        )
        popupWindow = popup
        val config = DialogConfig()
        config.enableDrag = false
        // Only the back key closes the popup; outside taps and dragging do not.
        config.dismissOnTouchOutside = false
        config.dismissOnBackPressed = true
        val resources = requireContext().resources
        // getIdentifier returns 0 when the dimen does not exist, hence the > 0 test below; e.g. at
        // density 2.75 the fallback is 132 px, giving offsetY -132.
        val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // Lift the popup above the navigation bar, falling back to 48dp when the system dimen is missing
        config.offsetY = -(
            if (identifier > 0) resources.getDimensionPixelSize(identifier)
            else (48 * resources.displayMetrics.density).toInt()
        )
        popup.dialogConfig = config
        popup.show()
    }

    fun setFilter(filter: String) {
        // Choosing the already selected filter does nothing, so the adapter is not updated again.
        if (selectedFilter == filter) return
        selectedFilter = filter
        refreshFilterStyles()
        filterRecords()
    }

    /**
     * Win and lose need an exact label match, while draw also accepts anything isDrawResult
     * reports; e.g. 5 records with 2 wins give 2 rows under "胜利".
     */
    fun filterRecords() {
        val filtered = when (selectedFilter) {
            "胜利" -> allRecords.filter { it.result == "胜利" }
            "失败" -> allRecords.filter { it.result == "失败" }
            "平局" -> allRecords.filter {
                it.result == "平局" || isDrawResult(it.result)
            }
            else -> allRecords
        }
        binding.emptyView.isVisible = filtered.isEmpty()
        binding.recyclerView.isVisible = filtered.isNotEmpty()
        recordAdapter.update(filtered)
    }

    /**
     * Sorts the full list, not the filtered one, and resets the filter to "全部" to match. The order
     * lasts until the next emission or filter change; tapping "全部" afterwards returns early and
     * keeps it.
     */
    fun sortByElo() {
        val sorted = allRecords.sortedByDescending { it.eloRating }
        selectedFilter = "全部"
        refreshFilterStyles()
        binding.emptyView.isVisible = sorted.isEmpty()
        binding.recyclerView.isVisible = sorted.isNotEmpty()
        recordAdapter.update(sorted)
    }

    fun refreshFilterStyles() {
        setFilterStyle(binding.filterAll, selectedFilter == "全部")
        setFilterStyle(binding.filterWin, selectedFilter == "胜利")
        setFilterStyle(binding.filterLose, selectedFilter == "失败")
        setFilterStyle(binding.filterDraw, selectedFilter == "平局")
    }

    fun onSaveResult(success: Boolean) {
        // On success the reference is cleared after dismissing, so a later status cannot dismiss a
        // closed popup; on failure the popup stays open.
        if (success) {
            popupWindow?.dismiss()
            popupWindow = null
            requireContext().showToast("保存成功")
        } else {
            requireContext().showToast("保存失败")
        }
    }

    /** How many more screenshots the open popup takes; the picker keeps at most this many. */
    var spanCount = 3

    /**
     * Reapplies the current filter to the records already held, without reloading.
     */
    fun refreshRecords() = filterRecords()

    fun getListViewModel(): ListViewModel = viewModel

    companion object {
        /**
         * The selected button gets the selected background and white text, and the others the
         * unselected background and grey text.
         */
        @JvmStatic
        fun setFilterStyle(view: TextView, selected: Boolean) {
            view.setBackgroundResource(
                if (selected) R.drawable.amvi2_home_bg_filter_selected
                else R.drawable.amvi2_home_bg_filter_unselected
            )
            view.setTextColor(Color.parseColor(if (selected) "#FFFFFF" else "#666666"))
        }
    }
}
