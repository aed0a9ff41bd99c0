/*
 * Routes a main-screen button tap by the fixed index the listener was built with: indices 0 and 3
 * to 5 open a feature dialog by key, and the others start an activity, open the system keyboard
 * settings or picker, or log out.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util.FeatureDialogLauncher
import com.brirara.HistoryActivity
import com.brirara.KeyboardTestActivity
import com.brirara.LoginActivity
import com.brirara.MainActivity
import com.brirara.MyPurchasesActivity
import com.brirara.PlansActivity
import com.brirara.SettingsActivity

/** Handles the main screen's buttons, one action per [index]. */
internal class MainMenuClickListener(private val activity: MainActivity, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Any index outside 0 to 10, negative ones included, falls to the else branch and opens
        // SettingsActivity.
        when (index) {
            0 -> FeatureDialogLauncher.open(activity, "grammar")
            1 -> activity.startActivity(Intent(activity, KeyboardTestActivity::class.java))
            2 -> { // Logout: clear the prefs and return to the login screen.
                activity.prefs.clear()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                // Finishing MainActivity after starting the login screen removes it, so Back does
                // not return to the logged-out menu.
                activity.finish()
            }
            3 -> FeatureDialogLauncher.open(activity, "rewrite")
            4 -> FeatureDialogLauncher.open(activity, "tone")
            5 -> FeatureDialogLauncher.open(activity, "reply")
            // An implicit system intent, not bound to an app class, which opens the device's
            // keyboard settings.
            6 -> activity.startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
            // Shows the system keyboard picker dialog; no activity is started here.
            7 -> (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showInputMethodPicker()
            8 -> activity.startActivity(Intent(activity, PlansActivity::class.java))
            9 -> activity.startActivity(Intent(activity, HistoryActivity::class.java))
            10 -> activity.startActivity(Intent(activity, MyPurchasesActivity::class.java))
            else -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }
}
