// Stand-in for androidx RecyclerView: a LinearLayout that lays out one row per adapter position.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    private Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layout) {
        // The layout manager is stored but never used. Rows stack vertically here even without
        // one, whereas androidx lays out nothing until a layout manager is set.
        this.layoutManager = layout;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
        }
        layoutRows();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    /** Drops the current rows and builds a fresh holder for every position. */
    void layoutRows() {
        removeAllViews();
        if (adapter != null) {
            adapter.addRows(this);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.layoutRows();
            }
        }

        private void addRows(RecyclerView parent) {
            int count = getItemCount();
            for (int position = 0; position < count; position++) {
                // Unlike androidx, which creates holders as rows come into view and reuses them,
                // this stub never recycles a holder.
                VH holder = onCreateViewHolder(parent, getItemViewType(position));
                onBindViewHolder(holder, position);
                parent.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }
}
