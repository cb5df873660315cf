/*
 * Keeps a five-slot inventory: a list in which null marks a free slot, plus a selector frame that
 * pulses around the chosen item. Adding writes the item into a slot and flags it captured and
 * visible. Removing clears the slot and those flags, and selecting clears every other item's flag
 * before moving the selector onto the chosen one.
 */
package com.welritro.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.welritro.Statics;
import com.welritro.screens.ScreenLevel;

import java.util.ArrayList;

public class Inventory extends Group {
	public static final float MARG_X = 818, MARG_Y = 480 + 14,
			ITEM_WIDTH = 60, ITEM_HEIGHT = ITEM_WIDTH, SEP_Y = (ITEM_HEIGHT + 26.5f);

	protected ScreenLevel level_;
	private ArrayList<Item> arrItems;
	private RegionActor itemSelector;
	private SequenceAction atenuacion;

	public Inventory(ScreenLevel level) {
		super();
		this.level_ = level;
		this.arrItems = new ArrayList<Item>();

		// Pre-filling with nulls lets set() and get() address all five slots.
		for (int i = 0; i < 5; i++)
			arrItems.add(null);

		// The frame is 88 by 86. With the −14 offset in selectItem, it overhangs a 60-pixel item
		// by 14 on the left, right and bottom and by 12 on top.
		itemSelector = new RegionActor(0, 0, ITEM_WIDTH + 28, ITEM_HEIGHT + 26);
		addActor(itemSelector);

		atenuacion = new SequenceAction(Actions.alpha(0.3f), Actions.alpha(1, 0.7f));
		atenuacion.addAction(new AlphaAction() {
			@Override
			protected void begin() {
				super.begin();
				setDuration(0.7f);
				setAlpha(0.3f);
			}

			// restarting the whole sequence keeps the selector pulsing
			@Override
			protected void end() {
				atenuacion.restart();
			}
		});

		itemSelector.addAction(atenuacion);
	}

	public int getFirstFreeIndex() {
		for (int i = 0; i < 5; i++)
			if (arrItems.get(i) == null)
				return i;

		return -1;
	}

	public void setItem(Item item, int index) {
		item.setInventoryIndex(index);
		arrItems.set(index, item);
	}

	public void addItem(Item item) {
		// With no free slot the index is -1, which ArrayList.set rejects with an
		// IndexOutOfBoundsException, so isFull should be checked first.
		addItem(item, getFirstFreeIndex());
	}

	public void addItem(Item item, int index) {
		arrItems.set(index, item);
		item.setInventoryIndex(index);
		item.setCaptured(true);
		item.setVisible(true);
	}

	public void removeItem(Item item) {
		arrItems.set(item.getInventoryIndex(), null);
		item.setInventoryIndex(-1);
		item.setCaptured(false);
	}

	public void selectItem(Item item) {
		for (int i = 0; i < 5; i++) {
			Item itemI = arrItems.get(i);
			if (itemI != null)
				itemI.setSelected(false);
		}

		item.setSelected(true);
		itemSelector.setRegion(Statics.SELECTION);
		itemSelector.setPosition(item.getX() - 14, item.getY() - 14);
		atenuacion.restart();
	}

	public void deselectItem(Item item) {
		int index = item.getInventoryIndex();
		arrItems.get(index).setSelected(false);
		itemSelector.setRegion();
	}

	public float getPosX() {
		return MARG_X;
	}

	public float getPosY(int index) {
		// Slot 2, for example, gives 494 − 2 × 86.5 = 321.
		return MARG_Y - index * SEP_Y;
	}

	public boolean isFull() {
		return getFirstFreeIndex() == -1;
	}

}
