package app.util

import android.os.Bundle
import app.screens.FeatureDialogFragment
import com.brirara.MainActivity

/** Opens the dashboard's AI feature dialog (grammar, rewrite, tone or reply). */
object FeatureDialogLauncher {
    fun open(activity: MainActivity, feature: String) {
        val dialog = FeatureDialogFragment()
        dialog.arguments = Bundle().apply { putString("feature", feature) }
        dialog.show(activity.supportFragmentManager, "feature")
    }
}
