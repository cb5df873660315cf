package com.welritro;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.welritro.screens.Level_1;
import com.welritro.screens.Level_2;
import com.welritro.screens.Level_3;
import com.welritro.screens.Level_4;
import com.welritro.screens.Level_5;
import com.welritro.screens.Presentacion;
import com.welritro.screens.ScreenLevel;
import com.welritro.screens.ScreenMainMenu;

//Encapsulación de los contenidos del juego, (esta clase sería la VENTANA AL MUNDO)
public class MyGame extends Game {

	public static SpriteBatch BATCH;
	public static ScreenLevel playingLevel;		//la pantalla del nivel que se está jugando
	public static boolean soundOn;				//si está activado el sonido del juego

	private GamePreferences preferences;

	private ScreenMainMenu scrMainMenu;
	private Level_1 level1;
	private Level_2 level2;
	private Level_3 level3;
	private Level_4 level4;
	private Level_5 level5;

	private boolean isPlayingLvl;		//muestra si se está jugando algún nivel actualmente
	private boolean isGameCompleted;	//muestra si ya se ha completado el juego
	private Statics statics;			//lista de recursos estáticos del juego

	@Override
	public void create () {
		statics = new Statics();
		BATCH = new SpriteBatch();

		preferences = new GamePreferences("preferencias_escape_floor_game");

		soundOn = true;
		isPlayingLvl = false;
		isGameCompleted = false;
		
		new Presentacion(this);
	}

	//Se carga y se muestra el MainMenu
	public void showMainMenu() {
		scrMainMenu = new ScreenMainMenu(this);
		scrMainMenu.startToLoadStage();
	}

	public void playGame() {
		goToLevel(getLevelMaxAllowed());
	}

	//Crea un nivel y muestra su pantalla de carga
	public void goToLevel(int level) {
		// The previous level is disposed only while the game is not completed: the last level was
		// already disposed on the way to the congratulations screen.
		if (playingLevel!= null && !isGameCompleted) {
			playingLevel.dispose();
		}
		isGameCompleted = false;

		// Only levels 1 to 5 exist. Any other number, including 6 after finishing level 5, falls
		// to the default branch.
		switch (level) {	
			case 1:
				level1 = new Level_1(this);
				break;
			case 2:
				level2 = new Level_2(this);
				break;
			case 3:
				level3 = new Level_3(this);
				break;
			case 4:
				level4 = new Level_4(this);
				break;
			case 5:
				level5 = new Level_5(this);
				break;
			default:
				//no quedan más niveles: se muestra la felicitación en el menú principal
				scrMainMenu.setSubMenu(scrMainMenu.getCongrats(), 0.2f);
				scrMainMenu.hideReturningButton();
				setScreen(scrMainMenu);
				isPlayingLvl = false;
				isGameCompleted = true;
				return;
		}
		// Setting numLevel is skipped on the completed path. playingLevel must refer to the level
		// just built above before startToLoadStage is called.
		ScreenLevel.numLevel = level;
		playingLevel.startToLoadStage();
		isPlayingLvl = true;
		track("juego", "carga_nivel", "nivel "+level);
	}
	
	//tras una espera, pasa al siguiente nivel y actualiza el nivel máximo permitido
	public void goToNextLevel() {
		// The wait is run as an action on the current level's stage, so it only advances while
		// that stage keeps acting.
		playingLevel.addAction(new MoveByAction() {
			@Override protected void begin() {
				super.begin();
				setDuration(2.0f);				//tiempo que se espera antes de ir al siguiente nivel, al completar el actual
				// Input is detached for the two-second wait so taps cannot trigger anything on the
				// finished level.
				Gdx.input.setInputProcessor(null);
			}
			@Override protected void end() {
				int nextLevel = playingLevel.getNumLevel()+1;
				// The stored maximum is only ever raised, never lowered. Finishing level 3 with a
				// maximum of 2 stores 4.
				if (nextLevel>getLevelMaxAllowed()) {
					setLevelMaxAllowed(nextLevel);
				}
				// After level 5 this stores 6 and goToLevel(6) shows the congratulations menu.
				goToLevel(nextLevel);
				mostrarAdmob();
			}
		});
	}

	//resetea el juego
	public void reset() {
		// This only resets the stored progress, so playGame starts again at level 1. The screens
		// and flags are left as they are.
		preferences.setLevelMaxAllowed(1);
	}

	public MyGame yo() {
		return this;
	}
	
	//reinicia el nivel actual
	public void restartLevel() {
		// Outside a level, or after completion, this does nothing.
		if (isPlayingLvl) {
			goToLevel(playingLevel.getNumLevel());
		}
	}

	public void options() {
		scrMainMenu.setSubMenu(scrMainMenu.getOptions(), 0.0f);
		setScreen(scrMainMenu);
	}

	public void returnToCurrentLevel() {
		setScreen(playingLevel);
	}
	
	public boolean isPlayingLevel() {
		return isPlayingLvl;
	}

	
	//devuelve si está activado el sonido del juego
	public boolean isSoundOn() {
		return soundOn;
	}

	public int getLevelMaxAllowed() {
		return preferences.getLevelMaxAllowed();
	}

	//modifica si se activa o no el sonido del juego
	public void setSound(boolean on) {
		soundOn = on;
	}

	public void setLevelMaxAllowed(int numLevel) {
		preferences.setLevelMaxAllowed(numLevel);
	}

	public void moreGames(){ System.out.println("moreGames: store page of more games"); };
	public void rateus(){ System.out.println("rateus: store page to rate the game"); };
	public void shareus(){ System.out.println("shareus: share the game"); };
	public void help(){ System.out.println("help: help page"); };
	
	public void mostrarAdmob(){
		System.out.println("interstitial");
	};
	
	public void goNewGames(){ System.out.println("goNewGames: store page of new games"); };
	
	public void track(String categoria, String accion, String etiqueta) {
	    System.out.println("Categoria: "+ categoria + ", Accion: "+accion + ", Etiqueta: "+ etiqueta);
	}
	
	public void goNewGame1(){ System.out.println("goNewGame1: store page of the next game"); };
}
