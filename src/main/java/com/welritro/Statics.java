package com.welritro;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Regions shared by every screen, loaded once from the static folder when the game starts.
 */
public class Statics {
	public static TextureRegion SELECTION;		//marco del item seleccionado en el inventario
	public static TextureRegion REG_NEGRO;		//región negra de los AccessTo

	/**
	 * Each new instance loads both textures again and replaces the shared regions.
	 */
	public Statics() {
		SELECTION = new TextureRegion(new Texture(Path.STATIC + "selection.png"));
		REG_NEGRO = new TextureRegion(new Texture(Path.STATIC + "negro.png"));
	}
}
