/*
 * Draws the keys of the current layer and turns touches on them into key actions sent to a
 * KeyListener. Keys are laid out by weight across ten units of content width. keyAt maps a touch
 * point to an index encoded as row * 100 + column, and getKey and getKeyBounds decode that index
 * again for drawing, invalidation and previews. onTouchEvent runs each gesture: a down highlights,
 * gives feedback, shows the preview and arms the timers, a move slides between keys or through
 * popup alternates, and an up commits the popup choice or dispatches the released key's code. All
 * delayed tasks share one main-looper Handler, and the ShiftIndicator state is read by both
 * drawing and text output.
 */
package com.brirara.ime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brirara.R;

import app.ai.GestureTimings;
import app.ai.KeyItem;
import app.ai.KeyKind;
import app.ai.KeyRepeatTask;
import app.ai.KeyboardLayer;
import app.ai.KeyboardLayouts;
import app.ai.KeyboardTheme;
import app.ai.KeyboardViewTask;
import app.ai.ShiftIndicator;
import app.ai.ShiftState;
import app.ai.SpecialKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import keyboard.KeyListener;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import theme.ThemeFactory;

public final class GboardKeyboardView extends View {
    public static final int NO_KEY;

    /**
     * Key under the finger, set by pressKey and cleared by resetPress; while it is non-null,
     * schedulePreviewDismiss keeps re-arming the dismissal timer.
     */
    public KeyItem pressedKey;
    /**
     * X coordinate at the last pressKey; a popup drag measures its distance from this point.
     */
    public float pressX;
    /**
     * While true, moves choose among pressedKey's alternates instead of sliding between keys, and
     * the release commits alternates[popupIndex].
     */
    public boolean popupActive;
    /**
     * Index into pressedKey.alternates; resetPress puts it back to 0.
     */
    public int popupIndex;
    public KeyListener listener;
    public boolean autoCapsEnabled;
    /**
     * Cleared by setMode, by a code 0 commit and by every shift tap; kept apart from
     * shift.consumed, which is what gates caps lock.
     */
    public boolean shiftConsumed;
    /**
     * Passed to KeyboardLayouts.pagesFor each time rows are rebuilt.
     */
    private boolean numberRowEnabled;
    private boolean darkTheme;
    /**
     * When false, pressKey sends a null preview for every key.
     */
    public boolean keyPreviewEnabled = true;
    /**
     * When false, no long-press task is posted, whatever alternates a key has.
     */
    public boolean holdForSymbolsEnabled = true;

    /**
     * Change it through setMode so that rows and shift state are reset together.
     */
    public KeyboardLayer mode = KeyboardLayer.LETTERS;
    public final ShiftIndicator shift = new ShiftIndicator();
    /**
     * Colour set read on every draw; setDarkTheme replaces it.
     */
    public KeyboardTheme theme;

    public final float density;
    /**
     * Split in half on each side of a key, so neighbouring keys end up one full gap apart.
     */
    public final float keyGap;
    /**
     * Left and right margin of the key area; key widths are measured inside it.
     */
    public final float keyPadding;
    /**
     * Equal to keyGap and applied at both the top and the bottom when row height is computed.
     */
    public final float topPadding;

    /**
     * Shared between key backgrounds and the caps-lock bar, so its colour is set again before each
     * use.
     */
    public final Paint keyPaint;
    public final Typeface regularTypeface;
    public final Typeface mediumTypeface;
    /**
     * Colour, typeface and size are set again for each label in onDraw, because keys of different
     * kinds share this one Paint.
     */
    public final Paint labelPaint;
    /**
     * Scratch rectangle filled by getKeyBounds during onDraw; the touch path uses keyBounds, so
     * the two do not overwrite each other.
     */
    public final RectF keyRect;
    /**
     * Maps each SpecialKey to its Drawable, null included; containsKey tells a cached null apart
     * from an icon not yet loaded, so each resource is loaded only once.
     */
    public final HashMap iconCache;

    /**
     * Encoded index of the key drawn in its pressed colour; -1 means none.
     */
    public int highlightedIndex;
    /**
     * Bound to the main looper, so the repeat, long-press and dismiss tasks all run on the UI
     * thread that handles touches.
     */
    public final Handler handler;
    /**
     * Timing values for backspace repeat; each ACTION_DOWN on that key resets currentDelayMs and
     * repeatCount before posting repeatTask.
     */
    public final GestureTimings repeatState;
    public final KeyRepeatTask repeatTask;

    public final RectF keyBounds;
    public final Rect clipRect;
    /**
     * Wait before longPressTask runs, counted from the last pressKey.
     */
    public final long longPressDelayMs;
    public final KeyboardViewTask previewDismissTask;
    public final KeyboardViewTask longPressTask;

    /**
     * One list of keys per row; the index encoding assumes fewer than 100 keys in a row.
     */
    public List<? extends List<KeyItem>> rows;

    /**
     * Scratch rectangle for the caps-lock bar, reused on every draw.
     */
    public final RectF lockRect;

    static {
        NO_KEY = 0;
    }

    /**
     * Field initializers run before this body, so mode is already LETTERS and numberRowEnabled
     * false when the first rows are built; the theme starts as the non-dark one.
     */
    public GboardKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.theme = ThemeFactory.createTheme(context, false);
        this.density = this.getResources().getDisplayMetrics().density;
        // For example, a density of 2.75 gives a 16.5 px gap and 8.25 px of side padding.
        this.keyGap = 6.0F * this.density;
        this.keyPadding = 3.0F * this.density;
        this.topPadding = this.keyGap;
        this.keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.regularTypeface = Typeface.create("sans-serif", Typeface.NORMAL);
        this.mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(this.regularTypeface);
        this.labelPaint = paint;
        this.keyRect = new RectF();
        this.iconCache = new HashMap();
        this.highlightedIndex = -1;
        this.handler = new Handler(Looper.getMainLooper());
        this.repeatState = new GestureTimings();
        this.repeatTask = new KeyRepeatTask(this);
        this.keyBounds = new RectF();
        this.clipRect = new Rect();
        this.longPressDelayMs = 420L;
        this.previewDismissTask = new KeyboardViewTask(this, 0);
        this.longPressTask = new KeyboardViewTask(this, 1);
        this.rows = KeyboardLayouts.pagesFor(this.mode, this.numberRowEnabled);
        this.lockRect = new RectF();
    }

    /**
     * Rebuilds rows for the new layer and clears shift entirely, so a pending or locked shift
     * never carries across a layer change; the whole view is redrawn because the row layout may
     * differ.
     */
    private final void setMode(KeyboardLayer mode) {
        this.mode = mode;
        this.rows = KeyboardLayouts.pagesFor(mode, this.numberRowEnabled);
        this.shift.state = ShiftState.OFF;
        this.shift.consumed = false;
        this.shiftConsumed = false;
        this.invalidate();
    }

    /**
     * Height left after top and bottom padding, shared equally between rows and floored at 1 px.
     * Example: an 800 px view with 16 px padding and 4 rows gives (800 - 32) / 4 = 192.
     */
    public final float rowHeight(int rowCount) {
        float h = (getHeight() - this.topPadding * 2) / rowCount;
        return h < 1.0F ? 1.0F : h;
    }

    /**
     * Cancels the long-press and preview-dismiss tasks, clears the press and the popup and hides
     * the preview. It leaves repeatTask and highlightedIndex alone; callers that need them cleared
     * do that themselves.
     */
    public final void resetPress() {
        Handler handler = this.handler;
        handler.removeCallbacks(this.longPressTask);
        handler.removeCallbacks(this.previewDismissTask);
        this.pressedKey = null;
        this.popupActive = false;
        this.popupIndex = 0;
        KeyListener listener = this.listener;
        if (listener != null) {
            listener.onKeyPreview(null, 0.0F);
        }
    }

    // Key indices are encoded as row * 100 + column.
    public final void invalidateKey(int index) {
        int row = index / 100;
        int column = index % 100;
        // A negative index, a view not yet laid out, or a key with no bounds (a spacer or an index
        // out of range) falls back to redrawing the whole view.
        if (index < 0 || this.getWidth() == 0 || this.getHeight() == 0 || !this.getKeyBounds(row, column, this.keyBounds)) {
            this.invalidate();
        } else {
            // The dirty rectangle is grown by 4 dp on each side, so pixels drawn just past the
            // key's edges are redrawn as well.
            float pad = 4.0F * this.density;
            this.clipRect.set((int) (this.keyBounds.left - pad), (int) (this.keyBounds.top - pad), (int) (this.keyBounds.right + pad), (int) (this.keyBounds.bottom + pad));
            this.invalidate(this.clipRect);
        }
    }

    /**
     * Picks the row from y, then walks that row adding up weights until the touch column lies
     * inside a non-spacer key. If none contains it, the non-spacer whose centre is nearest wins.
     * Example: weights 1.5, 7, 1.5 and column 8.8 fall in the third key's span [8.5, 10), giving
     * row * 100 + 2. The result is -1 when y lies outside every row or the row holds only spacers.
     */
    public final int keyAt(float x, float y) {
        List<? extends List<KeyItem>> rowList = this.rows;
        float height = this.rowHeight(rowList.size());
        // Casting truncates toward zero, so a touch a little inside the top padding still maps to
        // row 0, while one in the bottom padding gives row == size and fails the range check.
        int row = (int) ((y - this.topPadding) / height);
        int best = -1;
        if (row >= 0 && row < rowList.size()) {
            List<KeyItem> rowKeys = rowList.get(row);
            float keyWidth = ((float) this.getWidth() - 2 * this.keyPadding) / 10.0F;
            // Horizontal position in units of key weight, one unit being a tenth of the content width.
            float column = RangesKt.coerceIn((x - this.keyPadding) / (keyWidth < 1.0F ? 1.0F : keyWidth), 0.0F, 9.999F);
            float cursor = 0.0F;
            int index = 0;
            float bestDistance = Float.MAX_VALUE;

            for (Iterator<KeyItem> iterator = rowKeys.iterator(); iterator.hasNext(); ) {
                KeyItem key = iterator.next();
                int current = index++;
                float end = cursor + key.weight;
                if (key.kind != KeyKind.SPACER) {
                    if (column >= cursor && column < end) {
                        return row * 100 + current;
                    }

                    // Distance in weight units from the touch to this key's centre; spacers are
                    // never candidates, so gaps resolve to the nearest real key.
                    float dist = Math.abs(column - (cursor + end) / 2.0F);
                    if (dist < bestDistance) {
                        best = row * 100 + current;
                        bestDistance = dist;
                    }
                }

                cursor = end;
            }
        }
        return best;
    }

    /**
     * The negative check comes first because Java division would turn -1 into row 0 and column -1;
     * indexes out of range give null through getOrNull.
     */
    public final KeyItem getKey(int index) {
        if (index < 0) {
            return null;
        } else {
            int r = index / 100;
            int c = index % 100;
            List rowKeys = CollectionsKt.getOrNull(this.rows, r);
            return rowKeys != null ? (KeyItem) CollectionsKt.getOrNull(rowKeys, c) : null;
        }
    }

    /**
     * Returns false for a missing row or key and for spacers, leaving out untouched. Otherwise
     * left is the summed weight of the preceding keys, spacers included, in tenths of the content
     * width, and the rectangle is inset by half a gap on each side. Example: width 1080 with
     * padding 8 gives a 106.4 px unit, and two weight-1 keys before it put left at 2 * 106.4 + 8 =
     * 220.8.
     */
    public final boolean getKeyBounds(int row, int column, RectF out) {
        List<? extends List<KeyItem>> rowList = this.rows;
        List rowKeys = CollectionsKt.getOrNull(rowList, row);
        if (rowKeys == null) {
            return false;
        }
        KeyItem key = (KeyItem) CollectionsKt.getOrNull(rowKeys, column);
        if (key == null) {
            return false;
        }
        if (key.kind == KeyKind.SPACER) {
            return false;
        }
        float keyWidth = ((float) this.getWidth() - this.keyPadding * 2) / 10.0F;
        if (keyWidth < 1.0F) {
            keyWidth = 1.0F;
        }

        float height = this.rowHeight(rowList.size());
        float x = 0.0F;

        for (int i = 0; i < column; i++) {
            x += ((KeyItem) rowKeys.get(i)).weight;
        }

        float left = x * keyWidth + this.keyPadding;
        float width = key.weight * keyWidth;
        float top = row * height + this.topPadding;
        float halfGap = this.keyGap / 2;
        out.set(halfGap + left, halfGap + top, left + width - halfGap, top + height - halfGap);
        return true;
    }

    /**
     * Cancels and reposts the dismiss task, so it runs 3000 ms after the last down or move, and
     * only while a key is pressed or a popup is open.
     */
    public final void schedulePreviewDismiss() {
        Handler handler = this.handler;
        handler.removeCallbacks(this.previewDismissTask);
        if (this.pressedKey != null || this.popupActive) {
            handler.postDelayed(this.previewDismissTask, 3000L);
        }
    }

    public final boolean getAutoCapsEnabled() {
        return this.autoCapsEnabled;
    }

    public final boolean getDarkTheme() {
        return this.darkTheme;
    }

    public final boolean getHoldForSymbolsEnabled() {
        return this.holdForSymbolsEnabled;
    }

    public final boolean getKeyPreviewEnabled() {
        return this.keyPreviewEnabled;
    }

    public final KeyListener getListener() {
        return this.listener;
    }

    public final boolean getNumberRowEnabled() {
        return this.numberRowEnabled;
    }

    /**
     * Cancels any pending long press first, so sliding onto another key restarts the 420 ms wait.
     * A null key hides the preview and arms nothing.
     */
    public final void pressKey(int index, float x) {
        Handler handler = this.handler;
        handler.removeCallbacks(this.longPressTask);
        KeyItem key = this.getKey(index);
        this.pressedKey = key;
        this.pressX = x;
        if (key == null) {
            KeyListener listener = this.listener;
            if (listener != null) {
                listener.onKeyPreview(null, 0.0F);
            }
            return;
        }

        String label;
        // The preview appears only for code 0 keys with a non-blank label. It is uppercased under
        // shift on the letter layer, matching the drawn label.
        if (this.keyPreviewEnabled && key.code == 0 && !StringsKt.isBlank(label = key.label)) {
            KeyListener listener = this.listener;
            if (listener != null) {
                if (this.mode == KeyboardLayer.LETTERS && key.kind == KeyKind.TEXT && this.shift.isShifted()) {
                    label = label.toUpperCase(Locale.ROOT);
                }

                // -1 is sent as the centre when the key has no bounds.
                float centerX = this.getKeyBounds(index / 100, index % 100, this.keyBounds) ? this.keyBounds.centerX() : -1.0F;
                listener.onKeyPreview(label, centerX);
            }
        } else {
            KeyListener listener = this.listener;
            if (listener != null) {
                listener.onKeyPreview(null, 0.0F);
            }
        }

        // The long press is armed only when the key has more than one alternate.
        if (this.holdForSymbolsEnabled && key.alternates.size() > 1) {
            handler.postDelayed(this.longPressTask, this.longPressDelayMs);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        Handler handler = this.handler;
        handler.removeCallbacks(this.repeatTask);
        handler.removeCallbacks(this.previewDismissTask);
        handler.removeCallbacks(this.longPressTask);
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(this.theme.background);
        if (this.getWidth() != 0 && this.getHeight() != 0) {
            List<? extends List<KeyItem>> rowList = this.rows;
            // Matches the key rectangle, which is inset by half a gap at the top and at the
            // bottom.
            float keyHeight = this.rowHeight(rowList.size()) - this.keyGap;
            // Example: a 176 px key at density 2.75 gives min(27.5, 42.24) = 27.5 px corners.
            float cornerRadius = Math.min(10.0F * this.density, 0.24F * keyHeight);
            int r = 0;
            Iterator<? extends List<KeyItem>> rowIterator = rowList.iterator();

            while (rowIterator.hasNext()) {
                List<KeyItem> row = rowIterator.next();
                int rowIndex = r++;
                int column = 0;
                Iterator<KeyItem> keyIterator = row.iterator();

                while (keyIterator.hasNext()) {
                    KeyItem key = keyIterator.next();
                    int c = column++;
                    if (key.kind != KeyKind.SPACER && this.getKeyBounds(rowIndex, c, this.keyRect)) {
                        boolean pressed = this.highlightedIndex == rowIndex * 100 + c;
                        // Checked in this order: pressed special, pressed, special, then the plain
                        // key colour.
                        this.keyPaint.setColor(pressed && key.kind == KeyKind.SPECIAL ? this.theme.pressedSpecialKeyColor : (pressed ? this.theme.pressedKeyColor : (key.kind == KeyKind.SPECIAL ? this.theme.specialKeyColor : this.theme.keyColor)));
                        canvas.drawRoundRect(this.keyRect, cornerRadius, cornerRadius, this.keyPaint);
                        // Keys with an icon draw only the icon and never their label.
                        if (key.icon != SpecialKey.NONE) {
                            // The shift key is recognised by code -1, the same code that toggles
                            // shift on release.
                            boolean isShiftKey = key.code == -1;
                            int iconColor;
                            if (isShiftKey && this.shift.isShifted()) {
                                iconColor = this.theme.activeIconColor;
                            } else {
                                iconColor = this.theme.iconColor;
                            }

                            Drawable drawable;
                            if (this.iconCache.containsKey(key.icon)) {
                                drawable = (Drawable) this.iconCache.get(key.icon);
                            } else {
                                int iconRes;
                                switch (key.icon) {
                                    case NONE:
                                        iconRes = 0;
                                        break;
                                    case SHIFT:
                                        iconRes = R.drawable.ic_kb_shift;
                                        break;
                                    case BACKSPACE:
                                        iconRes = R.drawable.ic_kb_backspace;
                                        break;
                                    case ENTER:
                                        iconRes = R.drawable.ic_kb_enter;
                                        break;
                                    case EMOJI:
                                        iconRes = R.drawable.ic_kb_emoji;
                                        break;
                                    default:
                                        // An icon outside the known set throws.
                                        throw new NoWhenBranchMatchedException();
                                }

                                drawable = iconRes == 0 ? null : ContextCompat.getDrawable(this.getContext(), iconRes);
                                this.iconCache.put(key.icon, drawable);
                            }

                            if (drawable != null) {
                                // The icon is a square 62% of the key's shorter side, centred on
                                // the key.
                                float iconSize = Math.min(this.keyRect.width(), this.keyRect.height()) * 0.62F;
                                float centerX = this.keyRect.centerX();
                                float centerY = this.keyRect.centerY();
                                float half = iconSize / 2;
                                drawable.setBounds((int) (centerX - half), (int) (centerY - half), (int) (centerX + half), (int) (centerY + half));
                                // The tint is set on every draw because one cached drawable is
                                // shared by every key with that icon, and the shift icon switches
                                // between two colours.
                                drawable.setTint(iconColor);
                                drawable.draw(canvas);
                            }

                            // Caps lock is shown as a bar below the shift icon.
                            if (isShiftKey && this.shift.state == ShiftState.LOCKED) {
                                // Example: a shorter side of 100 px gives size 62, a bar 7.44 px
                                // high (3 dp at least) and 44.64 px wide, starting 2.98 px below
                                // the icon's bottom edge.
                                float size = Math.min(this.keyRect.width(), this.keyRect.height()) * 0.62F;
                                float barHeight = size * 0.12F;
                                float minBarHeight = 3.0F * this.density;
                                if (barHeight < minBarHeight) {
                                    barHeight = minBarHeight;
                                }
                                float barWidth = size * 0.72F;
                                float centerX = this.keyRect.centerX();
                                float top = barHeight * 0.4F + (size / 2 + this.keyRect.centerY());
                                this.lockRect.set(centerX - barWidth / 2, top, centerX + barWidth / 2, top + barHeight);
                                this.keyPaint.setColor(iconColor);
                                canvas.drawRoundRect(this.lockRect, barHeight / 2, barHeight / 2, this.keyPaint);
                            }
                        } else if (key.code != -5) {
                            boolean letterKey = this.mode == KeyboardLayer.LETTERS && key.kind == KeyKind.TEXT;
                            boolean emojiLayer = this.mode == KeyboardLayer.EMOJI;
                            this.labelPaint.setColor(key.kind == KeyKind.SPECIAL ? this.theme.iconColor : this.theme.textColor);
                            this.labelPaint.setTypeface(key.kind == KeyKind.SPECIAL ? this.regularTypeface : this.mediumTypeface);
                            // Emoji use 46% of key height clamped to 14–30 dp, special keys 30%
                            // clamped to 9–16 dp, and other keys 42% clamped to 11–26 dp. Example:
                            // a 150 px key at density 2.75 gives a letter size of 63 px, inside
                            // 30.25–71.5.
                            this.labelPaint.setTextSize(emojiLayer ? RangesKt.coerceIn(keyHeight * 0.46F, 14.0F * this.density, 30.0F * this.density) : (key.kind == KeyKind.SPECIAL ? RangesKt.coerceIn(keyHeight * 0.3F, 9.0F * this.density, 16.0F * this.density) : RangesKt.coerceIn(keyHeight * 0.42F, 11.0F * this.density, 26.0F * this.density)));
                            this.labelPaint.setFakeBoldText(false);
                            String txt = key.label;
                            if (letterKey && this.shift.isShifted()) {
                                txt = txt.toUpperCase(Locale.ROOT);
                            }

                            // Ascent is negative, so subtracting half of descent plus ascent
                            // centres the text's vertical extent on the key.
                            float baseline = this.keyRect.centerY() - (this.labelPaint.descent() + this.labelPaint.ascent()) / 2;
                            canvas.drawText(txt, this.keyRect.centerX(), baseline, this.labelPaint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Handler handler = this.handler;
        KeyRepeatTask repeatTask = this.repeatTask;
        switch (event.getActionMasked()) {
            // Highlight, feedback and preview happen before any key action.
            case MotionEvent.ACTION_DOWN: {
                // Only the old and new key rectangles are redrawn when the highlight moves.
                int index = this.keyAt(event.getX(), event.getY());
                int old = this.highlightedIndex;
                if (index != old) {
                    this.highlightedIndex = index;
                    this.invalidateKey(old);
                    this.invalidateKey(index);
                }

                KeyListener listener = this.listener;
                if (listener != null) {
                    // The listener is cast to KeyboardService here for its feedback settings, so
                    // any other KeyListener fails with ClassCastException.
                    KeyboardService service = (KeyboardService) listener;
                    if (service.soundEnabled) {
                        service.feedbackHolder.getValue().playSound(service.soundVolume);
                    }

                    if (service.vibrateEnabled) {
                        service.feedbackHolder.getValue().vibrate(service.vibrationStrength);
                    }
                }

                // pressKey must run first so that pressedKey is set when schedulePreviewDismiss
                // checks it.
                this.pressKey(index, event.getX());
                this.schedulePreviewDismiss();
                KeyItem key = this.getKey(index);
                // Backspace repeats while held.
                if (key != null && key.code == -3) {
                    listener = this.listener;
                    if (listener != null) {
                        // The first deletion is sent at once on the down; later ones come from
                        // repeatTask after holdDelayMs.
                        listener.onKey(-3);
                    }

                    GestureTimings repeatState = this.repeatState;
                    // Resetting the delay and count makes each new hold start at the same pace.
                    repeatState.currentDelayMs = repeatState.repeatDelayMs;
                    repeatState.repeatCount = 0;
                    handler.postDelayed(repeatTask, repeatState.holdDelayMs);
                }

                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Any release or cancel stops backspace repeat.
                handler.removeCallbacks(repeatTask);
                // The choice is read before resetPress, which clears pressedKey and popupIndex. A
                // cancel or an empty choice commits nothing, and the whole view is redrawn.
                if (this.popupActive) {
                    KeyItem key = this.pressedKey;
                    List alternates;
                    String choice;
                    if (key != null && (alternates = key.alternates) != null) {
                        choice = (String) CollectionsKt.getOrNull(alternates, this.popupIndex);
                    } else {
                        choice = null;
                    }

                    this.resetPress();
                    this.highlightedIndex = -1;
                    this.invalidate();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && choice != null && choice.length() != 0) {
                        KeyListener listener = this.listener;
                        if (listener != null) {
                            listener.commitText(choice);
                        }
                    }

                    return true;
                }

                // The action belongs to the last highlighted key, which is where the finger
                // lifted, not where it went down.
                this.resetPress();
                int old = this.highlightedIndex;
                this.highlightedIndex = -1;
                this.invalidateKey(old);
                if (event.getActionMasked() == MotionEvent.ACTION_UP && old >= 0) {
                    KeyItem key = this.getKey(old);
                    if (key == null) {
                        return true;
                    }
                    // Code 0 commits text, the negative codes here switch layer
                    // or shift, and anything else goes to onKey.
                    int code = key.code;
                    switch (code) {
                        case -3:
                            // Nothing happens on release for -3, because its action was already
                            // sent on the down and by the repeat task.
                            break;
                        case 0: {
                            // Shift ONCE falls back to OFF after a single commit; LOCKED stays in
                            // place.
                            String output = this.shift.isShifted() ? key.shiftedOutput : key.output;
                            KeyListener listener = this.listener;
                            if (listener != null) {
                                listener.commitText(output);
                            }

                            if (this.shift.state == ShiftState.ONCE) {
                                this.shift.state = ShiftState.OFF;
                                this.shift.consumed = false;
                            }

                            this.shiftConsumed = false;
                            this.invalidate();
                            break;
                        }
                        // Both -10 and -7 return to the letter layer.
                        case -10:
                        case -7:
                            this.setMode(KeyboardLayer.LETTERS);
                            break;
                        case -9:
                            this.setMode(KeyboardLayer.EMOJI);
                            break;
                        case -6:
                            // Toggles between SYMBOLS1 and SYMBOLS2; from any other layer it goes
                            // to SYMBOLS1.
                            this.setMode(this.mode == KeyboardLayer.SYMBOLS1 ? KeyboardLayer.SYMBOLS2 : KeyboardLayer.SYMBOLS1);
                            break;
                        case -2:
                            // From letters it goes to SYMBOLS1; from any other layer it goes back
                            // to letters.
                            this.setMode(this.mode == KeyboardLayer.LETTERS ? KeyboardLayer.SYMBOLS1 : KeyboardLayer.LETTERS);
                            break;
                        case -1: {
                            // OFF -> ONCE; ONCE -> LOCKED on a quick second tap, else OFF; LOCKED -> OFF.
                            this.shiftConsumed = false;
                            long now = System.currentTimeMillis();
                            boolean wasConsumed = this.shift.consumed;
                            this.shift.consumed = false;
                            ShiftState current = this.shift.state;
                            ShiftState next = ShiftState.ONCE;
                            if (current != ShiftState.LOCKED) {
                                // Locking needs a shift that was not consumed and a second tap
                                // within lockWindowMs of the previous one, measured on wall-clock
                                // time; lastTapMs is updated on every tap.
                                if (current == ShiftState.ONCE && !wasConsumed && now - this.shift.lastTapMs <= this.shift.lockWindowMs) {
                                    next = ShiftState.LOCKED;
                                } else if (current == ShiftState.ONCE) {
                                    next = ShiftState.OFF;
                                }
                            } else {
                                next = ShiftState.OFF;
                            }

                            this.shift.state = next;
                            this.shift.lastTapMs = now;
                            this.invalidate();
                            break;
                        }
                        default: {
                            // Any other code is forwarded to onKey only on release.
                            KeyListener listener = this.listener;
                            if (listener != null) {
                                listener.onKey(code);
                            }
                        }
                    }
                }
                return true;
            }
            // Every move re-arms the preview dismissal.
            case MotionEvent.ACTION_MOVE: {
                this.schedulePreviewDismiss();
                if (this.popupActive) {
                    float x = event.getX();
                    KeyItem key = this.pressedKey;
                    if (key != null) {
                        List alternates = key.alternates;
                        // Selection needs at least two alternates to move through.
                        if (alternates.size() >= 2) {
                            // Each alternate gets width / size px of drag, and the drag starts
                            // from key.output's index, clamped to 0 when the output is not in the
                            // list. Example: width 1080 with 4 alternates gives 270 px cells, so
                            // start 1 with a +300 px drag rounds 1.11 to 1 and selects 2.
                            float cell = (float) this.getWidth() / alternates.size();
                            int start = alternates.indexOf(key.output);
                            float delta = x - this.pressX;
                            int size = alternates.size();
                            int selected = 0;
                            if (size > 0) {
                                int last = size - 1;
                                selected = RangesKt.coerceIn(start, 0, last);
                                if (!(cell <= 0.0F)) {
                                    float steps = delta / cell;
                                    // A NaN step count throws instead of being rounded.
                                    if (Float.isNaN(steps)) {
                                        throw new IllegalArgumentException("Cannot round NaN value.");
                                    }

                                    selected = RangesKt.coerceIn(Math.round(steps) + selected, 0, last);
                                }
                            }

                            // The listener hears only about changes of selection, not about every
                            // move.
                            if (selected != this.popupIndex) {
                                this.popupIndex = selected;
                                KeyListener listener = this.listener;
                                if (listener != null) {
                                    listener.onCandidateHover(selected, alternates);
                                }
                            }
                        }
                    }

                    return true;
                }

                // Without a popup, sliding onto another key cancels backspace repeat and presses
                // the new key for preview and long press; no key action runs until release.
                int index = this.keyAt(event.getX(), event.getY());
                if (index != this.highlightedIndex) {
                    handler.removeCallbacks(repeatTask);
                    int old = this.highlightedIndex;
                    this.highlightedIndex = index;
                    this.invalidateKey(old);
                    this.invalidateKey(index);
                    this.pressKey(index, event.getX());
                }
                return true;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A second finger going down or up drops the press and preview but keeps the
                // highlight, so the later release still acts on it.
                this.resetPress();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Any visibility other than VISIBLE drops the press, so no preview outlives the
        // window.
        if (visibility != View.VISIBLE) {
            this.resetPress();
        }

        super.onWindowVisibilityChanged(visibility);
    }

    public final void setAutoCapsEnabled(boolean enabled) {
        this.autoCapsEnabled = enabled;
    }

    /**
     * The theme is rebuilt only on a real change; cached icons are tinted on each draw, so they
     * need no reload.
     */
    public final void setDarkTheme(boolean darkTheme) {
        if (this.darkTheme == darkTheme) {
            return;
        }
        this.darkTheme = darkTheme;
        this.theme = ThemeFactory.createTheme(this.getContext(), darkTheme);
        this.invalidate();
    }

    public final void setHoldForSymbolsEnabled(boolean enabled) {
        this.holdForSymbolsEnabled = enabled;
    }

    public final void setKeyPreviewEnabled(boolean enabled) {
        this.keyPreviewEnabled = enabled;
    }

    public final void setListener(KeyListener listener) {
        this.listener = listener;
    }

    /**
     * Rows are rebuilt for the current layer, but unlike setMode the shift state is left
     * unchanged.
     */
    public final void setNumberRowEnabled(boolean enabled) {
        if (this.numberRowEnabled == enabled) {
            return;
        }
        this.numberRowEnabled = enabled;
        this.rows = KeyboardLayouts.pagesFor(this.mode, enabled);
        this.invalidate();
    }
}
