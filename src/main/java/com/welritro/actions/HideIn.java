package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/**
 * Fades the actor out and hides it; its alpha is restored, so a later setVisible(true) shows it
 * again.
 */
public class HideIn extends AlphaAction {

	public HideIn(float duration) {
		setAlpha(0);
		setDuration(duration);
	}

	@Override
	protected void end() {
		target.setVisible(false);
		// Restored only once hidden, so onFinish sees the actor invisible and opaque.
		target.getColor().a = 1;
		onFinish();
	}

	public void onFinish() {}
}
