package app.ai

import android.content.Context

/** Text files among the app's assets. */
object AssetLines {
    /** The lines of a UTF-8 text file in the app's assets. */
    @JvmStatic
    fun read(context: Context, name: String): List<String> =
        context.assets.open(name).bufferedReader().use { it.readLines() }
}
