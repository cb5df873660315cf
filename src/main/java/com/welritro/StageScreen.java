package com.welritro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.viewport.StretchViewport;

//Abstraemos los Screen en Stages, generando un entorno donde se pueden utilizar todos los recursos y poder dibujar con Actor's
//Cada StageScreen tiene su propio motor de renderizado y puede tener su motor de carga de recursos de forma independiente
public abstract class StageScreen extends Stage implements Screen {

	//SCR_WIDTH/SCR_HEIGHT se define así para trabajar con una relación de aspecto 3:2 (3*RESOLUCION ANCHO=SCR_WIDTH, 2*RESOLUCION ALTO=SCR_HEIGHT)
	public static float SCR_WIDTH = 900.0f;
	/**
	 * 900x600 keeps a 3:2 ratio. The StretchViewport stretches it to any window, so other ratios
	 * distort the image.
	 */
	public static float SCR_HEIGHT = 600.0f;

	protected MyGame game_;							//acceso a "todo"

	private Manager manager;						//manager de los recursos de la pantalla
	private Skin skin;
	private ActorsLocator locator;
		
	
	//Constructor de la pantalla (llama al constructor de Stage)
	public StageScreen(MyGame game) {
		// MyGame.BATCH must already exist, because create builds it before any screen is made. All
		// stages share this one batch.
		super(new StretchViewport(SCR_WIDTH, SCR_HEIGHT), MyGame.BATCH);
		game_ = game;

		manager = new Manager();
		skin = new Skin();
		locator = new ActorsLocator();
	}
	
	//Crea el proceso de carga global con las funciones de gestión de eventos heredadas (proceso independiente de los recursos generales del juego)
	public void startToLoadStage() {		
		// Loading runs on a separate loader screen using this screen's own manager. onStart queues
		// the assets and onFinish runs once they are available.
		ScreenLoader scrLoader = new ScreenLoader(manager) {		
			@Override
			public void onStart() {
				loadResources();
			}
		
			@Override
			public void onFinish() {
				// The order matters. onStartStage builds the actors first, then the locator is
				// added last so it sits above them. Only then is the screen shown, and secondary
				// resources are queued after it is already visible.
				onStartStage();
				myStageScreen().addActor(locator);
				setScreen(myStageScreen());
				loadSecondaryResources();
			}
		};
		setScreen(scrLoader);
	}
	
	
	//Funciones para la gestión de la carga de los recursos (en esta clase para poder ser accesibles por las clases hijas)	
	public <T> void loadAsset(String fileName, Class<T> type) {
		manager.loadAsset(fileName, type);
	};
	public <T> T getAsset(String fileName, Class<T> type) {
		return manager.getAsset(fileName, type);		
	};
	
	public void loadTextureAsset(String fileName) {
		loadTextureAsset(fileName, Texture.TextureFilter.Linear);
	}
	public void loadTextureAsset(String fileName, Texture.TextureFilter filter) {
		manager.loadTextureAsset(fileName, filter);
	}
	
	public void addAtlasRegions(TextureAtlas atlas) {
		skin.addRegions(atlas);
	}
	
	public TextureRegion getAtlasRegion(String atlasName) {
		return skin.getRegion(atlasName);
	}	

	//TODO: Para cambiar entre tipos de archivos simplemente tendríamos que modificar todoas estas funciones
	//		que nos generan una ruta correcta (no sería necesario ir añadiendo las distintas extensiones en distintos puntos)
	public void playSound(String nameSound) {
		// When sound is off the asset is never fetched, so a sound that was not loaded goes
		// unnoticed until sound is turned on.
		if (game_.isSoundOn()) {
			getAsset(Path.SOUNDS+nameSound, Sound.class).play();
		}
	}
	
	//reproduce un sonido especificando el nombre del archivo y su volumen
	public void playSound(String nameSound, float volumen) {
		if (game_.isSoundOn()) {
			getAsset(Path.SOUNDS+nameSound, Sound.class).play(volumen);
		}
	}
	
	public void playMusic(String nameMusic) {
		playMusic(nameMusic, false);
	}

	public void playMusic(String nameMusic, boolean loop) {
		if (game_.isSoundOn()) {
			// Every music track plays at half volume. The loop flag is set again on each call, so
			// a track can switch between looping and not looping.
			Music music = getAsset(Path.MUSICS+nameMusic, Music.class);
			music.setLooping(loop);
			music.setVolume(0.5f);
			music.play();
		}
	}

	public AssetManager getManager() {
		return manager;
	}

	protected void setScreen(Screen screen) {
		game_.setScreen(screen);
	}

	public Texture getTextureAsset(String name){
		return manager.getTextureAsset(name);
	}
	
	public BitmapFont getFont(String name){
		return manager.getFontAsset(Path.BITMAPFONTS+name);
	}
	
	public Music getMusic(String name){
		return getAsset(Path.MUSICS+name, Music.class);
	}

	public Sound getSound(String name){
		return getAsset(Path.SOUNDS+name, Sound.class);
	}
	
	private StageScreen myStageScreen() {
		return this;
	}
	
	public abstract void onStartStage();	
	public abstract void loadResources();
	public void loadSecondaryResources() {};
	
	protected void locateActor(Actor actor) {
		locator.locateActor(actor);
	}

	
	@Override
	public boolean keyDown(int keyCode) {
		// The locator sees every key before the stage's normal dispatch, and the stage's result is
		// what gets returned.
		locator.evaluarTeclado(keyCode);
		return super.keyDown(keyCode);
	}

	// --- SCREEN functions -------------------
	@Override
	public void render(float delta) {		
		// Only the colour buffer is cleared, using the current clear colour.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		// The camera is not recentred here, because update is called with only width and height.
		getViewport().update(width, height);
	}

	@Override
	public void show() {
		// Show processor
		resume();
	}

	@Override
	public void hide() {
		// Hide processor
		pause();
	}

	@Override
	public void pause() {
		Gdx.input.setInputProcessor(null);
	}

	@Override
	public void resume() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void dispose() {
		// The manager and skin are released before the Stage itself. Assets fetched from this
		// screen become invalid afterwards.
		manager.dispose();
		skin.dispose();
		super.dispose();
	}
}
