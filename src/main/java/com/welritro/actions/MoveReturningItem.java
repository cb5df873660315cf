package com.welritro.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.welritro.actors.Item;

/**
 * The item is used and kept: it flies to x, y, onArrival runs there, and it flies back to where
 * it started, its inventory slot.
 */
public class MoveReturningItem extends TemporalAction {
	private float startX, startY, endX, endY;
	private boolean isArrived;

	public MoveReturningItem(float x, float y) {
		this(x, y, 0.3f);
	}

	// The duration is that of each way.
	public MoveReturningItem(float x, float y, float duration) {
		// The total covers both ways: 0.3 per way gives 0.6, with the turn at percent 0.5.
		super(2 * duration);
		endX = x;
		endY = y;
	}

	@Override
	protected void begin() {
		startX = target.getX();
		startY = target.getY();
		isArrived = false;
		((Item) target).setTransition(true);
		target.toFront();
	}

	@Override
	protected void update(float percent) {
		// Snaps to x, y once, so onArrival sees the item exactly there even if a frame skips past
		// 0.5.
		if (percent >= 0.5f && !isArrived) {
			isArrived = true;
			target.setPosition(endX, endY);
			onArrival();
		}
		// Rises from 0 to 1 and falls back; percent 0.75 gives 0.5, halfway home.
		float way = percent < 0.5f ? 2 * percent : 2 - 2 * percent;
		target.setPosition(startX + (endX - startX) * way, startY + (endY - startY) * way);
	}

	@Override
	protected void end() {
		((Item) target).setTransition(false);
	}

	public void onArrival() {}
}
