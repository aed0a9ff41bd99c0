package app.screens;

import android.view.View;

import com.brirara.api.AddonPackData;
import com.brirara.api.PlanData;
import com.brirara.ime.KeyboardService;

import kotlin.jvm.functions.Function1;

/** Plan click, add-on pack click, or tone selection in the keyboard. */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 is a plan click, 1 an add-on pack click; any other value is a tone pick in the keyboard.
     */
    public final int kind;
    public final Object source;
    public final Object argument;

    /**
     * source and argument are cast by kind: PlansAdapter with PlanData or AddonPackData, or
     * KeyboardService with a tone string.
     */
    public MultiActionClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.source = obj;
        this.argument = obj2;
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
                PlansAdapter plansAdapter2 = (PlansAdapter) this.source;
                AddonPackData addonPackData = (AddonPackData) this.argument;
                plansAdapter2.onAddonClick.invoke(addonPackData);
                return;
            default:
                KeyboardService keyboardService = (KeyboardService) this.source;
                String str = (String) this.argument;
                // The tone bar is hidden first, so it closes even when no AI job is waiting.
                View view2 = keyboardService.aiToneBar;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                // The pending job is not cleared here, so another tap while it is set runs it
                // again with the new tone.
                Function1<Object, Object> aiJob = keyboardService.pendingAiJob;
                if (aiJob != null) {
                    aiJob.invoke(str);
                    return;
                }
                return;
        }
    }
}
