package com.welritro;

//Declaración de las distintas rutas del juego
public class Path {
	//Carpetas globales
	public static final String STATIC = "static/";
	/**
	 * MUSICS and SOUNDS point to the same folder, so music and short sounds share one directory
	 * and must not reuse a file name.
	 */
	public static final String MUSICS = "sfx/";				//música y efectos especiales
	public static final String SOUNDS = "sfx/";				//sonidos cortos de movimientos, etc.
	public static final String BITMAPFONTS = "fnt/";
	public static final String GFX_LEVELS = "gfx/levels/";
	public static final String GFX_MAINMENU = "gfx/mainmenu/";
	
	//Carpetas del juego (niveles del juego)
	//Los nombres se generarán con getGfxLevelPath(int numLevel);
	public static final String GFX_LVL_1 = "gfx/levels/level1/";
	public static final String GFX_LVL_2 = "gfx/levels/level2/";
	public static final String GFX_LVL_3 = "gfx/levels/level3/";
	public static final String GFX_LVL_4 = "gfx/levels/level4/";
	public static final String GFX_LVL_5 = "gfx/levels/level5/";
	public static final String GFX_LVL_6 = "gfx/levels/level6/";
	
	//Devuelve la ruta de los niveles del juego
	public static String getGfxLevelPath(int numLevel) {
		// For example, getGfxLevelPath(3) gives "gfx/levels/level3/", the same as GFX_LVL_3. The
		// number is not range-checked.
		return GFX_LEVELS+"level"+numLevel+"/";
	}	
}
