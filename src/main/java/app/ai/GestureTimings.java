package app.ai;

/** Gesture thresholds and key-repeat state. */
public final class GestureTimings {
    public final long holdDelayMs = 500;
    public final long repeatDelayMs = 110;
    public final long flickThresholdMs = 50;
    public final long doubleTapWindowMs = 8;
    public final int swipeThresholdPx = 8;
    public int repeatCount;
    /**
     * Initialized after repeatDelayMs, so it starts at 110.
     */
    public long currentDelayMs = repeatDelayMs;
}
