/*
 * Lists saved game accounts and narrows them by game type with five filter chips. The chosen type
 * lives in gameFilter. Changing it redraws the chips and reloads the list, either all items or a
 * query by type on an IO coroutine. Results reach the screen through two StatusViewModel LiveData
 * streams, and list clicks and saves go to AccountListCallback. An edit popup is kept in
 * popupWindow so a successful save can close it and reload.
 */
package com.cytatro.eysfz.amvi1.account.activity

import app.account.ui.AccountEditPopup
import account.callbacks.AccountListCallback
import account.callbacks.ListClickListener
import account.callbacks.RoomQueryFunction
import adapter.AccountAdapter
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.cytatro.eysfz.R
import com.cytatro.eysfz.base.database.bean.AccountBean
import com.cytatro.eysfz.databinding.Amvi1ActivityAccountListBinding
import com.cyteno.lib_base.base.BaseActivity
import app.permission.SpacingItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.battle.task.FunctionObserverAdapter
import app.ui.fragment.DialogConfig
import util.CommonUtils
import app.data.repository.StatusViewModel

class AmviAccountListActivity : BaseActivity<Amvi1ActivityAccountListBinding>() {

    override val viewModel: StatusViewModel by viewModels()
    val accountAdapter by lazy {
        AccountAdapter()
    }
    /**
     * The JVM setter is renamed because a property setter for gameFilter would clash with the
     * setGameFilter(String) method below.
     */
    @set:JvmName("assignGameFilter")
    var gameFilter: String = "全部"
    var popupWindow: AccountEditPopup? = null

    companion object {
        fun setFilterChipState(view: TextView, selected: Boolean) {
            view.setBackgroundResource(
                if (selected) {
                    R.drawable.amvi1_account_bg_filter_selected
                } else {
                    R.drawable.amvi1_account_bg_filter_unselected
                },
            )
            // The text stays white whether or not the chip is selected; only the background shows
            // the state.
            view.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }

    override fun initView() {
        binding.header.apply {
            titleText.text = "游戏账号管理"
            returnImage.setColorFilter(Color.WHITE)
            titleText.setTextColor(Color.WHITE)
            moreActionText.text = "+添加账号"
            moreActionText.setTextColor(Color.WHITE)
            moreActionText.setBackgroundResource(R.drawable.amvi1_account_bg_tv_more_action)
            moreActionText.visibility = View.VISIBLE
        }

        binding.accountList.layoutManager = LinearLayoutManager(this)
        binding.accountList.addItemDecoration(
            SpacingItemDecoration(CommonUtils.dpToPx(12, this))
        )
        binding.accountList.adapter = accountAdapter

        refreshFilterChips()
    }

    override fun initData() {
    }

    override fun observeData() {
        viewModel.resultLiveData.observe(
            this,
            FunctionObserverAdapter(
                1,
                AccountListCallback(this, 0),
            ),
        )
        viewModel.stateLiveData.observe(
            this,
            FunctionObserverAdapter(
                1,
                RoomQueryFunction(0),
            ),
        )
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made while the screen was in the background.
        loadAccounts()
    }

    override fun outNavigationBars(): View {
        return binding.root
    }

    override fun setListeners() {
        binding.header.apply {
            returnImage.setOnClickListener(ListClickListener(this@AmviAccountListActivity, 0))
            moreActionText.setOnClickListener(ListClickListener(this@AmviAccountListActivity, 1))
        }
        binding.searchLayout.setOnClickListener(ListClickListener(this, 2))
        binding.filterAll.setOnClickListener(ListClickListener(this, 3))
        binding.filterMoba.setOnClickListener(ListClickListener(this, 4))
        binding.filterRpc.setOnClickListener(ListClickListener(this, 5))
        binding.filterSheji.setOnClickListener(ListClickListener(this, 6))
        binding.filterCelue.setOnClickListener(ListClickListener(this, 7))

        accountAdapter.onItemClick = AccountListCallback(this, 5)
        accountAdapter.onItemLongClick = AccountListCallback(this, 6)
    }

    fun setGameFilter(gameType: String) {
        // Choosing the chip that is already active skips the redraw and the reload.
        if (gameFilter == gameType) return
        gameFilter = gameType
        refreshFilterChips()
        loadAccounts()
    }

    fun loadAccounts() {
        if (gameFilter == "全部") {
            viewModel.loadItems()
        } else {
            // Copying the filter to a local fixes the type the coroutine queries, even if the user
            // picks another chip before it runs.
            val gameType = gameFilter
            val model = viewModel
            // The launch is tied to the view model's scope, not the activity's, so it is not
            // cancelled by the activity being recreated.
            model.viewModelScope.launch(Dispatchers.IO) {
                model.queryAccountsByGameType(gameType)
            }
        }
    }

    fun refreshFilterChips() {
        // At most one chip is selected. A gameFilter value matching none of these labels leaves
        // every chip unselected. The filterRpc chip matches "RPG".
        setFilterChipState(binding.filterAll, gameFilter == "全部")
        setFilterChipState(binding.filterMoba, gameFilter == "MOBA")
        setFilterChipState(binding.filterRpc, gameFilter == "RPG")
        setFilterChipState(binding.filterSheji, gameFilter == "射击")
        setFilterChipState(binding.filterCelue, gameFilter == "策略")
    }

    /** The view model, as the account actions name it. */
    fun getViewModel2(): StatusViewModel = viewModel

    fun showAccountMenu(account: AccountBean?) {
        // The account may be null, and it is handed to the popup as given.
        val popup = AccountEditPopup(
            context = this,
            bean = account,
            onSaved = AccountListCallback(this, 1),
        ).apply {
            config = DialogConfig().apply {
                cancelOnTouchOutside = false
                dimBehind = false
                fullScreen = true
                // The negative offset shifts the full-screen popup up by the navigation bar
                // height.
                offsetY = -getNavigationBarHeight()
            }
        }
        // The popup is kept so onSaveResult can dismiss it later.
        popupWindow = popup
        popup.show()
    }

    fun onSaveResult(success: Boolean) {
        if (success) {
            popupWindow?.dismiss()
            // The reference is cleared after dismissal so a later result cannot dismiss a stale
            // popup.
            popupWindow = null
            CommonUtils.showMessage("保存成功")
            loadAccounts()
        } else {
            // On failure the popup stays open and the list is not reloaded.
            CommonUtils.showMessage("保存失败")
        }
    }

    fun getNavigationBarHeight(): Int {
        val resources = resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the system dimension is missing, so only a positive id is
        // looked up.
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else {
            (48 * resources.displayMetrics.density).toInt()
        }
    }

    override fun showLoading() {
    }
}
