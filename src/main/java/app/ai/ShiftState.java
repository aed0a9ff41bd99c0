package app.ai;

/** Shift off, on for the next key only, or caps lock. */
public enum ShiftState {
    OFF,
    ONCE,
    LOCKED
}
