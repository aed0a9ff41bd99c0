/*
 * Holds backspace auto-repeat constants plus a mutable repeat count and current delay, which
 * starts at the 110 ms repeat delay.
 */
package app.ai;

/** Backspace repeat timings and state. */
public final class GestureTimings {
    public final long holdDelayMs = 500;
    public final long repeatDelayMs = 110;
    public final long minRepeatDelayMs = 50;
    public final long repeatSpeedupMs = 8;
    public final int wordDeleteAfterRepeats = 8;
    public int repeatCount;
    public long currentDelayMs = repeatDelayMs;
}
