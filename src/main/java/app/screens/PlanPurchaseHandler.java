/*
 * Acts as a Kotlin function reference to one of two PlansActivity methods, chosen by kind, and
 * does that method's work when invoked with a plan or an add-on pack. Invocation reads the item's
 * id. If the id is present, it launches ActivatePlanCoroutine on the activity's scope with a flag
 * saying whether the item is an add-on and an action object carrying the id. An item with no id
 * does nothing.
 */
package app.screens;

import com.brirara.PlansActivity;
import com.brirara.api.AddonPackData;
import com.brirara.api.PlanData;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlanPurchaseHandler extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    // Kind 1 refers to onBuyAddon, any other kind to onSubscribe
    public PlanPurchaseHandler(int kind, Object receiver) {
        // The name and signature strings identify the referenced method to FunctionReferenceImpl,
        // which uses them for example in the reference's equals and toString.
        super(1, receiver, PlansActivity.class,
                kind != 1 ? "onSubscribe" : "onBuyAddon",
                kind != 1 ? "onSubscribe(Lcom/brirara/api/PlanData;)V"
                        : "onBuyAddon(Lcom/brirara/api/AddonPackData;)V", 0);
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        // Kind 0 casts the argument to PlanData; every other kind treats it as an AddonPackData,
        // so the argument passed must match the kind.
        switch (kind) {
            case 0: {
                PlanData planData = (PlanData) p0;
                Intrinsics.checkNotNullParameter(planData, "p0");
                PlansActivity plansActivity = (PlansActivity) receiver;
                Long id = planData.getId();
                if (id != null) {
                    long longValue = id;
                    BuildersKt.launch(plansActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivatePlanCoroutine(plansActivity, false, new SubscribeAction(longValue)));
                }
                return Unit.INSTANCE;
            }default:
            {
                AddonPackData addonPackData = (AddonPackData) p0;
                Intrinsics.checkNotNullParameter(addonPackData, "p0");
                PlansActivity plansActivity = (PlansActivity) receiver;
                Long id = addonPackData.getId();
                if (id != null) {
                    long longValue = id;
                    BuildersKt.launch(plansActivity.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActivatePlanCoroutine(plansActivity, true, new AddonPurchaser(longValue)));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
