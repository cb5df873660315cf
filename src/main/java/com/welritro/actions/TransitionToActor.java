package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Cross-fades from the actor that runs it to the target, then hides the actor that is left.
 */
public class TransitionToActor extends TemporalAction {
	private Actor enterActor;

	/**
	 * The given actor fades in, and the actor running the action fades out.
	 */
	public TransitionToActor(float duration, Actor target) {
		super(duration);
		enterActor = target;
	}

	@Override
	protected void begin() {
		onStart();
		enterActor.setVisible(true);
		enterActor.getColor().a = 0;
	}

	@Override
	protected void update(float percent) {
		target.getColor().a = 1 - percent;
		enterActor.getColor().a = percent;
	}

	@Override
	protected void end() {
		target.setVisible(false);
		// Reset to full alpha once hidden, so the actor shows normally when made visible again.
		target.getColor().a = 1;
		enterActor.getColor().a = 1;
		onFinish();
	}

	public void onStart() {}

	public void onFinish() {}
}
