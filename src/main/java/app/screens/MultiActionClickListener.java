/*
 * Dispatches a click by kind. Kind 0 passes a plan to the plans adapter's plan callback and kind 1
 * passes an add-on pack to its add-on callback. Any other kind treats the source as the keyboard
 * service, hides its tone bar and hands the chosen tone to its pending job.
 */
package app.screens;

import android.view.View;

import com.brirara.api.AddonPackData;
import com.brirara.api.PlanData;
import com.brirara.ime.KeyboardService;

import kotlin.jvm.functions.Function1;

/** Plan click, add-on pack click, or tone selection in the keyboard. */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object source;
    public final Object argument;

    /**
     * Source and argument are cast according to kind at click time, so their types must match the
     * kind given here or the click throws ClassCastException.
     */
    public MultiActionClickListener(Object source, int kind, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlansAdapter plansAdapter = (PlansAdapter) this.source;
                PlanData planData = (PlanData) this.argument;
                plansAdapter.onPlanClick.invoke(planData);
                return;
            case 1:
                PlansAdapter adapter = (PlansAdapter) this.source;
                AddonPackData addonPackData = (AddonPackData) this.argument;
                adapter.onAddonClick.invoke(addonPackData);
                return;
            default:
                KeyboardService keyboardService = (KeyboardService) this.source;
                String tone = (String) this.argument;
                View toneBar = keyboardService.aiToneBar;
                if (toneBar != null) {
                    toneBar.setVisibility(View.GONE);
                }
                // If no job is pending, the tone bar is still hidden and the tone is dropped.
                Function1<Object, ?> aiJob = keyboardService.pendingAiJob;
                if (aiJob != null) {
                    aiJob.invoke(tone);
                    return;
                }
                return;
        }
    }
}
