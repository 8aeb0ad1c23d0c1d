package listener

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import android.os.Bundle
import app.collect.AdSupportUtils
import com.cytatro.eysfz.HomeActivity
import logging.Logger

/** Follows the home screen's tab changes; in debug builds it logs each tab that opens. */
class NavDestinationListener(private val activity: HomeActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (AdSupportUtils.isDebug) {
            Logger.tag(activity.TAG).d("tab: ${destination.label}")
        }
    }
}
