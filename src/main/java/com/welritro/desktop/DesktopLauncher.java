/*
 * Opens the game in a 900 by 600 desktop window, and the Lwjgl3Application constructor runs the
 * game loop until the window closes.
 */
package com.welritro.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.welritro.MyGame;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Escape");
		config.setWindowedMode(900, 600);
		new Lwjgl3Application(new MyGame(), config);
	}
}
