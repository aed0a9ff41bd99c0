// Holder of the default dispatcher under a readable alias; the feature dialog only reads it.
package dispatchers;

import scheduler.BackgroundScheduler;

public final class DispatcherDefaults {
    public static final BackgroundScheduler DEFAULT = new BackgroundScheduler();

    private DispatcherDefaults() {}
}
