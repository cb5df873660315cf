package com.welritro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The stored progress of the game: the highest level the player may start, 1 on a new game.
 */
public class GamePreferences {
	private Preferences preferences;

	public GamePreferences(String name) {
		preferences = Gdx.app.getPreferences(name);
	}

	public int getLevelMaxAllowed() {
		return preferences.getInteger("levelMaxAllowed", 1);
	}

	public void setLevelMaxAllowed(int levelMaxAllowed) {
		preferences.putInteger("levelMaxAllowed", levelMaxAllowed);
		// Written out on every set; without the flush the value may not outlast the app.
		preferences.flush();
	}
}
