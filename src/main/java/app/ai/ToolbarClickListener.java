/*
 * Dispatches toolbar taps on the result panel by the action id given at construction. Action 1
 * copies panelText to the clipboard, 0 inserts it at the cursor, and any id outside 0 to 10 writes
 * it back over the captured source text. Ids 2 to 6 hide the panel, open settings, run the stored
 * error callback or toggle the panel, and 7 to 10 pass a KeyboardActions to withLogin.
 */
package app.ai;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;

import com.brirara.ime.KeyboardService;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final KeyboardService service;

    public ToolbarClickListener(KeyboardService service, int id) {

        this.action = id;
        this.service = service;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {


            case 1: {
                // Copy, insert and replace all stop when panelText is null.
                String result = service.panelText;
                if (result == null) return;
                Object systemService = service.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipboardManager manager = null;
                if (systemService instanceof ClipboardManager) {
                    manager = (ClipboardManager) systemService;
                }


                if (manager != null) {
                    manager.setPrimaryClip(ClipData.newPlainText("ai_result", result));
                }
                // The status shows even when no clipboard manager is available.
                service.showAiStatus("Copied to clipboard", null);
                return;
            }

            case 2: {
                service.hideAiUi();
                return;
            }


            case 3: {
                service.openScreen(PanelTab.SETTINGS);
                return;
            }


            case 4: {
                // A null callback makes the tap do nothing.
                kotlin.jvm.functions.Function0 callback = service.aiErrorAction;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }


            case 5: {
                View toneBar = service.aiToneBar;
                if (toneBar != null) toneBar.setVisibility(View.GONE);
                service.setAiPanelVisible(true);
                return;
            }


            case 6: {
                service.setAiPanelVisible(false);
                return;
            }


            case 7: {
                // Actions 7 to 10 differ only in the KeyboardActions id, 2 to 5, handed to
                // withLogin.
                service.withLogin(new KeyboardActions(service, 2));
                return;
            }


            case 8: {
                service.withLogin(new KeyboardActions(service, 3));
                return;
            }


            case 9: {
                service.withLogin(new KeyboardActions(service, 4));
                return;
            }


            case 10: {
                service.withLogin(new KeyboardActions(service, 5));
                return;
            }


            default: {
                String result = service.panelText;
                if (result == null) return;
                String captured = service.capturedText;
                if (captured == null) return;
                InputConnection ic = service.getCurrentInputConnection();
                if (ic == null) return;
                // Replacement needs the field's extracted text; a null InputConnection, extract or
                // text ends the tap and leaves the panel open.
                ExtractedText et = ic.getExtractedText(new ExtractedTextRequest(), 0);
                if (et == null) return;
                CharSequence fullTextSeq = et.text;
                if (fullTextSeq == null) return;
                String fullText = fullTextSeq.toString();
                if (fullText == null) return;
                // When the capture came from a selection, the field's current selection is
                // replaced, and nothing is written if that selection is now empty.
                if (service.capturedFromSelection) {
                    int selStart = et.selectionStart;
                    int selEnd = et.selectionEnd;
                    if (selEnd > selStart) {
                        ic.beginBatchEdit();
                        ic.setSelection(selStart, selEnd);
                        ic.commitText(result, 1);
                        ic.endBatchEdit();
                    }
                } else {
                    if (fullText.contains(captured)) {
                        // Only the first occurrence is replaced; indexes in the extract are
                        // relative to startOffset. Example: startOffset 100 and the text found at
                        // 5 with length 3 select 105 to 108.
                        int idx = fullText.indexOf(captured);
                        int start = et.startOffset + idx;
                        int end = start + captured.length();
                        ic.beginBatchEdit();
                        ic.setSelection(start, end);
                        ic.commitText(result, 1);
                        ic.endBatchEdit();
                    } else {
                        // When the captured text is no longer present, the result is committed at
                        // the cursor instead.
                        ic.commitText(result, 1);
                    }
                }
                // The panel closes after any replacement attempt, even when an empty selection
                // made it change nothing.
                service.hideAiUi();
                return;
            }
            case 0: {
                String result = service.panelText;
                if (result == null) return;
                InputConnection ic = service.getCurrentInputConnection();
                if (ic != null) {
                    String safeResult = TextUtils.isEmpty(result) ? "" : result;
                    ic.commitText(safeResult, 1);
                }
                // The panel closes even when there is no InputConnection to insert into.
                service.hideAiUi();
                return;
            }
        }
    }


}
