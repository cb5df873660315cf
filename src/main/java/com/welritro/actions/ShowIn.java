package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

/**
 * Makes the actor visible and fades it in from transparent.
 */
public class ShowIn extends AlphaAction {

	public ShowIn(float duration) {
		setAlpha(1);
		setDuration(duration);
	}

	@Override
	protected void begin() {
		target.setVisible(true);
		// Set to zero before super.begin, which takes the start alpha from the actor.
		target.getColor().a = 0;
		super.begin();
	}
}
