/*
 * Makes a touchable item whose clicks toggle its selection while it is captured, and which can
 * merge with a partner item into a result item. Changes are routed through the level screen; the
 * item itself only stores its captured, selected, slot and transition flags. setRegionToCatch ties
 * the item to an on-screen region: touching the region sends the item to the inventory, and if the
 * region is returnable, a selected item can be sent back to it.
 */
package com.welritro.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.screens.ScreenLevel;

public class Item extends RegionActor {
	protected ScreenLevel level_;
	private boolean isCaptured, isSelected;
	private int inventoryIndex;
	private Item otherItem_, resultItem_;
	private boolean inTransition;

	public Item(ScreenLevel level, Texture onInventory) {
		this(level, new TextureRegion(onInventory));
	}

	public Item(final ScreenLevel level, TextureRegion onInventory) {
		super(onInventory, 0, 0, Inventory.ITEM_WIDTH, Inventory.ITEM_HEIGHT);
		this.level_ = level;

		isCaptured = false;
		isSelected = false;
		// -1 means the item is in no slot; Inventory.removeItem sets it back to this value.
		inventoryIndex = -1;
		inTransition = false;

		addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The onClick hook runs even during a transition. Returning false then leaves the
				// touch unhandled by this listener, so clicks do nothing while inTransition is
				// set.
				onClick();
				if (inTransition)
					return false;

				// En la caja
				if (isCaptured) {
					// deseleccionado
					if (!isSelected) {
						// beforeSelection runs first, so a fusion can start while the partner is
						// still marked selected.
						beforeSelection();
						selectItem();
					}
					// se deselecciona (Seleccionado)
					else if (isSelected)
						deselectItem();
				}

				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				super.enter(event, x, y, pointer, fromActor);
				if (isSelected)
					addAction(Actions.sequence(Actions.scaleBy(0.25f, 0.25f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
			}

		});
	}

	public boolean moveToInventory() {
		return level_.moveItemToInventory(this);
	}

	public void addToInventory() {
		level_.addItemToInventory(this);
	}

	/**
	 *
	 * @param index The inventary slot where the item will be add
	 */
	public void addToInvetory(int index) {
		level_.addItemToInventory(this, index);
	}

	/**
	 * This do not move the item on screen
	 */
	public void removeFromInvetory() {
		level_.removeItemFromInventory(this);
	}

	public void selectItem() {
		level_.selectItem(this);
	}

	public void deselectItem() {
		level_.deselectItem(this);
	}

	/**
	 * When the item is on inventory and it must be dropped on screen (showed)
	 */
	public void addToActualScene() {
		level_.getActualScene().addActor(this);
	}

	public void setRegionToCatch(final RegionActor regActor) {
		setRegionToCatch(regActor, false);
	}

	public void setRegionToCatch(final RegionActor regActor, final boolean isReturnable) {
		// The item starts at the region's position, which is also where the return trip sends it.
		setPosition(regActor.getX(), regActor.getY());

		final ClickListener lstnReturn = new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (isSelected()) {
					// Only a selected item is returned. On arrival the region becomes opaque and
					// visible again, and calling this method anew reinstalls the catcher listener.
					addAction(new MoveItemFromInventory(regActor.getX(), regActor.getY()) {
						@Override
						public void onArrival() {
							regActor.setColor(1, 1, 1, 1);
							regActor.setVisible(true);
							setRegionToCatch(regActor, isReturnable);
						}

					});

					regActor.removeListener(this);
				}

				return super.touchDown(event, x, y, pointer, button);
			}
		};

		ClickListener lstnCatcher = new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// The listeners are swapped only when the level accepts the move. A returnable
				// region stays visible at alpha 0, so it keeps receiving touches for the return
				// listener.
				if (moveToInventory()) {
					regActor.removeListener(this);
					if (isReturnable) {
						regActor.setColor(1, 1, 1, 0);
						regActor.addListener(lstnReturn);
					} else
						regActor.setVisible(false);
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		};

		regActor.addListener(lstnCatcher);
	}

	public void setToFusion(Item otherItem, Item resultItem) {
		this.otherItem_ = otherItem;
		this.resultItem_ = resultItem;
	}

	public void beforeSelection() {
		// Fusion starts only when both partners are set and the partner is currently selected.
		// This item's own touch is disabled so it cannot be clicked again during the animation.
		if (otherItem_ != null && resultItem_ != null && otherItem_.isSelected()) {
			setTouchable(Touchable.disabled);
			otherItem_.toFront();

			otherItem_.addAction(new MoveItemFromInventory(getX(), getY()) {
				@Override
				public void onArrival() {
					// On arrival both source items leave the stage, and the result item appears at
					// the fusion spot and takes this item's inventory slot.
					Item.this.remove();

					otherItem_.setCaptured(true);
					otherItem_.remove();

					resultItem_.setPosition(getX(), getY());
					resultItem_.setVisible(true);
					resultItem_.toFront();
					resultItem_.addToInvetory(Item.this.getInventoryIndex());
				}
			});
		}
	}

	public void showAndMoveToInventoryFrom(float x, float y) {
		setPosition(x, y);
		setVisible(true);
		moveToInventory();
	}

	public void onClick() {
	}

	public boolean isSelected() {
		return this.isSelected;
	}

	public boolean isCaptured() {
		return this.isCaptured;
	}

	public int getInventoryIndex() {
		return inventoryIndex;
	}

	public void setInventoryIndex(int index) {
		this.inventoryIndex = index;
	}

	public void setCaptured(boolean isCaptured) {
		this.isCaptured = isCaptured;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public ScreenLevel getLevel() {
		return level_;
	}

	public void setTransition(boolean inTransition) {
		this.inTransition = inTransition;
	}

	public boolean isInTransition() {
		return inTransition;
	}
}
