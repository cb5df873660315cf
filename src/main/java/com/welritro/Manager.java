/*
 * Typed shortcuts over AssetManager: an asset is queued by file name and type, then read back
 * under that same name once update reports that all loading is done, which ScreenLoader waits for.
 */
package com.welritro;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The resource loader of one StageScreen.
 */
public class Manager extends AssetManager {

	public <T> void loadAsset(String fileName, Class<T> type) {
		load(fileName, type);
	}

	public <T> T getAsset(String fileName, Class<T> type) {
		return get(fileName, type);
	}

	/**
	 * One filter serves for both shrinking and enlarging, and it goes in a loader parameter so it
	 * is set as the texture loads.
	 */
	public void loadTextureAsset(String fileName, Texture.TextureFilter filter) {
		TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
		parameter.minFilter = filter;
		parameter.magFilter = filter;
		load(fileName, Texture.class, parameter);
	}

	public Texture getTextureAsset(String fileName) {
		return get(fileName, Texture.class);
	}

	public BitmapFont getFontAsset(String fileName) {
		return get(fileName, BitmapFont.class);
	}
}
