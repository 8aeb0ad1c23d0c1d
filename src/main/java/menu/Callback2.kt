package menu

import android.view.MenuItem

/** Hears a menu item being chosen; true when the choice was handled. */
interface Callback2 {
    fun onItemSelected(menuItem: MenuItem): Boolean
}
