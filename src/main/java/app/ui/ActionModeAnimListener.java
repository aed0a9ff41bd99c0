/*
 * Keeps a flag that decides whether a() acts: b(View) sets it, c() calls ActionBarContextView.a
 * and then clears it, and a() otherwise nulls the view's f and passes savedVisibility to
 * ActionBarContextView.b.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import i0.f1_2;

public final class ActionModeAnimListener implements f1_2 {
	public final ActionBarContextView contextView;
	public int savedVisibility;
	public boolean suppressed = false;

	public ActionModeAnimListener(ActionBarContextView contextView) {
		this.contextView = contextView;
	}

	@Override
	public void b(View view) {
		suppressed = true;
	}

	@Override
	public void a() {
		if (suppressed) {
			return;
		}

		contextView.f = null;
		ActionBarContextView.b(contextView, savedVisibility);
	}
	
	@Override
	public void c() {
        ActionBarContextView.a(contextView);
		suppressed = false;
	}
}
