/*
 * Shows history in a vertical RecyclerView backed by the items list through HistoryAdapter.
 * HistoryLoader is launched once per creation on a main-dispatcher scope, and that scope is
 * cancelled in onDestroy.
 */
package com.brirara;

/** Loads and shows the user's history. */
public final class HistoryActivity extends androidx.appcompat.app.AppCompatActivity {

    public final kotlinx.coroutines.CoroutineScope scope;

    /**
     * Starts empty and is handed to HistoryAdapter in onCreate.
     */
    public final java.util.ArrayList<com.brirara.api.HistoryData> items = new java.util.ArrayList<>();
    public app.screens.HistoryAdapter adapter;
    public android.widget.ProgressBar progress;

    public HistoryActivity() {
        scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain());
    }

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        progress = findViewById(R.id.progress);

        adapter = new app.screens.HistoryAdapter(items);
        final androidx.recyclerview.widget.RecyclerView recycler =
                findViewById(R.id.recycler_history);
        recycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // Launched after the adapter is attached. It is not relaunched on resume, so the list
        // loads once per activity instance.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new app.screens.HistoryLoader(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Work still running on the scope is cancelled so it no longer updates this screen.
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }
}
