/*
 * Takes over the positive button of an AlertDialog once the dialog is shown and gives it a
 * GenerateClickListener built from the same owner, views, feature and prefs.
 */
package app.screens

import android.content.DialogInterface
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import storage.AppPreferences

class PromptDialogListener(
    val owner: FeatureDialogFragment,
    val input: EditText,
    val progress: ProgressBar,
    val output: TextView,
    val feature: String,
    val prefs: AppPreferences,
    val toneInput: EditText,
) : DialogInterface.OnShowListener {
    /**
     * The button is fetched in onShow because AlertDialog creates its buttons only when shown.
     * Setting a click listener directly on the button replaces the default handler, so a click no
     * longer dismisses the dialog by itself.
     */
    override fun onShow(dialog: DialogInterface?) {
        (dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(
                GenerateClickListener(
                    owner,
                    input,
                    progress,
                    output,
                    feature,
                    prefs,
                    toneInput
                )
            )
    }
}
