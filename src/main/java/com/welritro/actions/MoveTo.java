package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

/**
 * Moves the actor to x, y over the duration.
 */
public class MoveTo extends MoveToAction {

	/**
	 * x, y is the bottom-left corner, as in setPosition.
	 */
	public MoveTo(float x, float y, float duration) {
		setPosition(x, y);
		setDuration(duration);
	}
}
