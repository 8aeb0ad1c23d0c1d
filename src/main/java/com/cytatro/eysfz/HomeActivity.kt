/*
 * Hosts the bottom navigation bar and ties it to the NavHostFragment's controller, so picking a
 * tab navigates and each navigation change updates the selected tab. A NavDestinationListener also
 * receives every destination change.
 */
package com.cytatro.eysfz

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.cytatro.eysfz.databinding.ActivityHomeBinding
import com.cyteno.lib_base.base.BaseActivity
import listener.NavDestinationListener

class HomeActivity : BaseActivity<ActivityHomeBinding>() {
    companion object {
        @JvmField
        val initialTab = 0
    }

    override fun showLoading() {}
    override fun initView() {
        val navHost = supportFragmentManager
            .findFragmentById(R.id.fragment_navi) as NavHostFragment
        val navController = navHost.navController
        binding.bottomNavigation.apply {
            setupWithNavController(navController)
            // A null tint list shows the menu icons in their own colors instead of tinting them.
            itemIconTintList = null
        }
        navController.addOnDestinationChangedListener(NavDestinationListener(this))
    }

    override fun setListeners() {}
    override fun initData() {}
    override fun observeData() {}
}
