package app.screens;

import android.content.Context;
import android.content.ContextWrapper;

import app.ai.KeyFeedback;
import app.auth.AuthRepository;

import com.brirara.PlansActivity;

import kotlin.jvm.functions.Function0;

import storage.AppPreferences;

/**
 * The screens' no-argument lambdas in one class; kind picks the lambda: 1 and 2 make a screen's
 * AuthRepository, 3 gives the Plans screen's free-plan notice, 4 makes the Settings screen's
 * KeyFeedback.
 */
public final class ScreenValueSupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public ScreenValueSupplier(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
            case 2:
                return new AuthRepository(AppPreferences.Companion.getInstance((Context) owner));
            case 3:
                return ((PlansActivity) owner).pendingPurchase;
            default:
                return new KeyFeedback((ContextWrapper) owner);
        }
    }
}
