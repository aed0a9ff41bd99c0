// Stand-in for androidx LinearLayoutManager: a vertical list, the RecyclerView stand-in's only layout.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
