package com.welritro.actions;

import com.welritro.actors.Item;

/**
 * Flies the item to its inventory slot at x, y and then puts it in the inventory.
 */
public class MoveItemToInventory extends MoveTo {

	public MoveItemToInventory(float x, float y) {
		super(x, y, 0.4f);
	}

	@Override
	protected void begin() {
		super.begin();
		Item item = (Item) target;
		item.setTransition(true);
		// Made visible first, so an item that was hidden is seen during the flight.
		item.setVisible(true);
		item.toFront();
	}

	@Override
	protected void end() {
		Item item = (Item) target;
		item.setTransition(false);
		item.addToInventory();
	}
}
