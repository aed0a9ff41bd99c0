// Stand-in for androidx LinearLayoutManager: only carries the orientation the RecyclerView stand-in uses.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    final int orientation;

    public LinearLayoutManager(Context context) {
        this.orientation = RecyclerView.VERTICAL;
    }
}
