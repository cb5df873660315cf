package com.welritro.actions;

import com.welritro.actors.Item;

/**
 * The item is used up: it leaves the inventory, flies to x, y and is hidden there, then
 * onArrival runs.
 */
public class MoveItemFromInventory extends MoveTo {

	public MoveItemFromInventory(float x, float y) {
		super(x, y, 0.4f);
	}

	@Override
	protected void begin() {
		super.begin();
		Item item = (Item) target;
		// Removed while it still has its slot, which deselecting it needs.
		item.removeFromInvetory();
		item.setTransition(true);
		item.toFront();
	}

	@Override
	protected void end() {
		Item item = (Item) target;
		// Hidden before onArrival, so the callback sees the item gone. It does not return to the
		// inventory.
		item.setVisible(false);
		item.setTransition(false);
		onArrival();
	}

	public void onArrival() {}
}
