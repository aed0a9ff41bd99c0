package app.ai;

/** Shift state of the keyboard view. */
public final class ShiftIndicator {
    public ShiftState state = ShiftState.OFF;
    /**
     * True while the service set ONCE by itself for a sentence start, so a tap on shift then turns it
     * off instead of locking it.
     */
    public boolean consumed;
    public long lastTapMs;
    /** A second shift tap within this window after the first locks caps. */
    public final long lockWindowMs = 350L;

    public boolean isShifted() {
        return this.state != ShiftState.OFF;
    }
}
