// Stand-in for androidx FragmentManager: holds the activity that dialog fragments are shown in.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentManager {
    final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }
}
