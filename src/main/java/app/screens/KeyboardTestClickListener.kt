/*
 * Handles a click on the keyboard test screen according to the mode fixed when the listener is
 * built.
 */
package app.screens

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brirara.KeyboardTestActivity
import com.brirara.SettingsActivity

class KeyboardTestClickListener(
    private val activity: KeyboardTestActivity,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Mode 0 opens the system keyboard picker; any other value, not just 1, opens the settings
        // screen.
        when (mode) {
            0 -> {
                val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showInputMethodPicker()
            }
            else -> activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }
}
