// Stand-in for androidx AppCompatActivity: a framework Activity that also hands out a FragmentManager.
package androidx.appcompat.app;

import android.annotation.NonNull;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    /**
     * The framework method is marked nullable, which makes Kotlin reject the app's plain
     * findViewById calls; the override states the non-null result those calls rely on.
     */
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
