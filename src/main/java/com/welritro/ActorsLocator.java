package com.welritro;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Developer tool for placing actors: the arrow keys move the located actor one pixel and print
 * its position.
 */
public class ActorsLocator extends Actor {
	private Actor located;

	public void locateActor(Actor actor) {
		located = actor;
	}

	/**
	 * Moves the located actor one pixel per arrow key, with y growing upwards. Other keys, or no
	 * located actor, do nothing.
	 */
	public void evaluarTeclado(int keyCode) {
		if (located == null)
			return;

		switch (keyCode) {
			case Keys.LEFT: located.moveBy(-1, 0); break;
			case Keys.RIGHT: located.moveBy(1, 0); break;
			case Keys.UP: located.moveBy(0, 1); break;
			case Keys.DOWN: located.moveBy(0, -1); break;
			default: return;
		}
		System.out.println("x: " + located.getX() + ", y: " + located.getY());
	}
}
