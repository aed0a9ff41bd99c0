// Compile-level stand-in for an R8-renamed Play services GoogleApiAvailabilityLight used only by app/ui/TaggedHolder.java.
package p1;

import android.content.Context;

public class f_2 {
    public int b(Context context, int minApkVersion) {
        return 0;
    }
}
