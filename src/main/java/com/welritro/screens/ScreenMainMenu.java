/*
 * Builds the main menu as five SubMenu groups stacked on the stage: main, options, info, level
 * select and congrats. Only one group is shown at a time. loadResources queues the assets.
 * onStartStage registers the atlas regions, builds the groups, adds the shared return-to-level
 * button, shows the main group and starts the looping background music. Buttons either call back
 * into game_ or switch groups through setSubMenu, which animates from the current group to the
 * requested one and ignores requests while a transition is running. Each group's onEnter decides
 * what is visible for that group, such as the return button or the unlocked level buttons.
 */
package com.welritro.screens;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.StageScreen;
import com.welritro.actions.TransitionToActor;
import com.welritro.actors.RegionActor;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.FloatingButton;
import com.welritro.actors.specialactors.TextLabel;

public class ScreenMainMenu extends StageScreen {
	
	/**
	 * Set true when a transition action starts and false when it finishes; while it is true,
	 * setSubMenu drops every request.
	 */
	private boolean inTransitionSubMenu;
	/**
	 * Stays null until the first setSubMenu call; after that it holds the group that is shown or
	 * being transitioned to.
	 */
	protected SubMenu currentSubMenu_;
	private SubMenu subMain, subOptions, subSelectLvl, subInfo, subCongrats;
	/**
	 * One button shared by all groups and drawn above them; only the options and info groups can
	 * make it visible.
	 */
	private FloatingButton fltLevelRejoining;

	private Label.LabelStyle styRoboto_blanco;
	
	public ScreenMainMenu(MyGame game) {
		super(game);
	}

	@Override
	public void loadResources() {
		loadAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/main.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/levels.atlas", TextureAtlas.class);
		loadAsset("gfx/mainmenu/levels.jpg", Texture.class);
		loadAsset("gfx/mainmenu/instrucciones.jpg", Texture.class);
		loadAsset("gfx/mainmenu/iconFloor2.png", Texture.class);
		loadAsset("fnt/roboto_bold.fnt", BitmapFont.class);
		loadTextureAsset("gfx/mainmenu/bkgMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgSubMain.jpg");
		loadTextureAsset("gfx/mainmenu/bkgCongrats.jpg");
		loadAsset("sfx/Fondo.mp3", Music.class);
	}

	@Override
	public void onStartStage() {
		// The atlases must be registered before addSubMains, because every group's onCreate looks
		// up its button images by region name.
		addAtlasRegions(getAsset("gfx/mainmenu/mainBtnPng.atlas", TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/mainmenu/main.atlas", TextureAtlas.class));
		addAtlasRegions(getAsset("gfx/mainmenu/levels.atlas", TextureAtlas.class));
		styRoboto_blanco = new Label.LabelStyle(getFont("roboto_bold.fnt"), Color.ORANGE);
		addSubMains();
		addReturningButton();
		// This is the first call with no current group, so subMain is only made visible: there is
		// no transition and its onEnter is not called.
		setSubMenu(subMain);
			
		// ------------------- MUSICA
		playMusic("Fondo.mp3", true);
	}
	
	/**
	 * Each SubMenu constructor runs that group's onCreate at once, so the groups need the atlas
	 * regions already loaded.
	 */
	private void addSubMains() {
		// ================================= SUBMENU MAIN ===============================
		subMain = new SubMenu(getTextureAsset("gfx/mainmenu/bkgMain.jpg")) {
			// These fields have no initializers on purpose: onCreate assigns them from inside the
			// SubMenu constructor, so an explicit "= null" would run afterwards and erase the
			// buttons.
			FloatingButton fbtPlay;
			FloatingButton fbtLevelSelect;
			FloatingButton fbtMoreGames;
			FloatingButton fbtOption;
			FloatingButton fbtSound;
			FloatingButton fbtInfo;
			FloatingButton fbtReset;
			ActionButton newGames;

			public void onCreate() {
				// -------------------- SELECT LEVEL
				fbtLevelSelect = new FloatingButton(getAtlasRegion("btnLevelSelect"), 600, 100.5f) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subSelectLvl);
					}
				};
				fbtLevelSelect.setParams(1.15f, 0.1f);
		
				// -------------------- PLAY
				fbtPlay = new FloatingButton(getAtlasRegion("btnPlay"), 365, 100.5f) {
					@Override
					public void onReleaseButton() {
						game_.playGame();
					}
				};
				fbtPlay.setParams(1.15f, 0.1f);
				
				// -------------------- MoreGames
				fbtMoreGames = new FloatingButton(getAtlasRegion("btnMoreGames"), 126, 100.5f) {
					@Override
					public void onReleaseButton() {
						game_.moreGames();
					}
				};
				fbtMoreGames.setParams(1.15f, 0.1f);
				
				
				// -------------------- SOUND
				fbtSound = new FloatingButton(getAtlasRegion("btnSoundOn"), 150, 500) {
					@Override
					public void onReleaseButton() {
						// Flips the stored setting first and then reads it back, so the icon and
						// the music both follow the stored state rather than the button's own
						// image.
						game_.setSound(!game_.isSoundOn()); // Alternamos sonido
						boolean soundOn = game_.isSoundOn();
						// Qualified with ScreenMainMenu.this so the screen's lookup is used
						// instead of any member of the same name on the button itself.
						setRegion(ScreenMainMenu.this.getAtlasRegion(soundOn ? "btnSoundOn" : "btnSoundOff"));
						if (!soundOn)
							ScreenMainMenu.this.getMusic("Fondo.mp3").stop();
						else
							ScreenMainMenu.this.playMusic("Fondo.mp3", true);
					}
				};
				
				// -------------------- OPTION
				fbtOption = new FloatingButton(getAtlasRegion("btnOption"), 70, 500) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subOptions);
					}
				};
				
				// -------------------- INFO
				fbtInfo = new FloatingButton(getAtlasRegion("btnInfo"), 690, 500) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subInfo);
					}
				};
				
				//-------------------- RESET
				fbtReset = new FloatingButton(getAtlasRegion("btnReset"), 770, 500) {
					@Override
					public void onReleaseButton() {
						game_.reset();
					}
				};
				
				// Children draw in the order they are added, so these buttons sit above the
				// background that the SubMenu constructor added first.
				addActor(fbtLevelSelect);
				addActor(fbtPlay);
				addActor(fbtMoreGames);
				addActor(fbtSound);
				addActor(fbtOption);
				addActor(fbtInfo);
				addActor(fbtReset);
				
			}
			
			@Override
			public void onEnter() {
				// The main group always hides the return-to-level button.
				fltLevelRejoining.setVisible(false);
			}
		};
	
		// ================================= SUBMENU OPTION ===============================
		subOptions = new SubMenu(getTextureAsset("gfx/mainmenu/bkgSubMain.jpg")) {
			FloatingButton fltRestart;
			FloatingButton fltMainmenu;
			FloatingButton fltRateus;
			FloatingButton fltShareus;
			
			public void onCreate() {
				// -------------------- Start Over
				fltRestart = new FloatingButton(getAtlasRegion("btnRestart"), 350, 350) {
					@Override
					public void onReleaseButton() {
						game_.restartLevel();
					}
				};
				fltRestart.setParams(1.15f, 0.1f);
				
				// -------------------- Main menu
				fltMainmenu = new FloatingButton(getAtlasRegion("btnMain"), 350, 445) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				fltMainmenu.setParams(1.15f, 0.1f);
				
				// -------------------- Rate us
				fltRateus = new FloatingButton(getAtlasRegion("btnRate"), 350, 255) {
					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				fltRateus.setParams(1.15f, 0.1f);
				
				// -------------------- Share us
				fltShareus = new FloatingButton(getAtlasRegion("btnShare"), 360, 160) {
					@Override
					public void onReleaseButton() {
						game_.shareus();
					}
				};
				fltShareus.setParams(1.15f, 0.1f);
				
				addActor(fltMainmenu);
				addActor(fltRateus);
				addActor(fltShareus);
				addActor(fltRestart);
			}
			
			@Override
			public void onEnter() {
				// Shows the return button only when game_ reports that a level is in progress.
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};

		// ================================= SUBMENU INFO ===============================
		subInfo = new SubMenu(getTextureAsset("gfx/mainmenu/instrucciones.jpg")) {
			FloatingButton flbBackMain;
			
			public void onCreate() {
				// Return to main menu
				flbBackMain = new FloatingButton(getAtlasRegion("btnBack1"), 50,510) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(flbBackMain);
			}
			
			@Override
			public void onEnter() {
				fltLevelRejoining.setVisible(game_.isPlayingLevel());
			}
		};
		
		// ================================= SUBMENU SELECT LEVEL ===================
		subSelectLvl = new SubMenu(getTextureAsset("gfx/mainmenu/levels.jpg")) {
			//RegionActors
			RegionActor blockLvl1;
			RegionActor blockLvl2;
			RegionActor blockLvl3;
			RegionActor blockLvl4;
			RegionActor blockLvl5;
			//Labels
			TextLabel lblStage1;
			TextLabel lblStage2;
			TextLabel lblStage3;
			TextLabel lblStage4;
			TextLabel lblStage5;
			//Buttons
			LevelButton btnLvl1;
			LevelButton btnLvl2;
			LevelButton btnLvl3;
			LevelButton btnLvl4;
			LevelButton btnLvl5;
			FloatingButton ftbBackMain;
			
			public void onCreate() {
				// ---- RegionActors--------------------------------
				blockLvl1 = new RegionActor(getAtlasRegion("level1Off"), 118.6f, 397);
				blockLvl2 = new RegionActor(getAtlasRegion("level2Off"), 368.9f, 397);
				blockLvl3 = new RegionActor(getAtlasRegion("level3Off"), 619.2f, 397);
				blockLvl4 = new RegionActor(getAtlasRegion("level4Off"), 119.0f, 202);
				blockLvl5 = new RegionActor(getAtlasRegion("level5Off"), 369.0f, 202);
				addActor(blockLvl1);
				addActor(blockLvl2);
				addActor(blockLvl3);
				addActor(blockLvl4);
				addActor(blockLvl5);
				
				// ---- Level Blocks-------------------------------
				btnLvl1 = new LevelButton(getAtlasRegion("level1On"), 118.6f, 397, 1);
				btnLvl2 = new LevelButton(getAtlasRegion("level2On"), 368.9f, 397, 2);
				btnLvl3 = new LevelButton(getAtlasRegion("level3On"), 619.2f, 397, 3);
				btnLvl4 = new LevelButton(getAtlasRegion("level4On"), 119.0f, 202, 4);
				btnLvl5 = new LevelButton(getAtlasRegion("level5On"), 369.0f, 202, 5);
				addActor(btnLvl1);
				addActor(btnLvl2);
				addActor(btnLvl3);
				addActor(btnLvl4);
				addActor(btnLvl5);
				
				// ---- Return to main menu
				ftbBackMain = new FloatingButton(getAtlasRegion("btnBack1"), 761, 139) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(ftbBackMain);
			}

			@Override
			public void onEnter() {
				//--- Con esto se activan las capas dependiendo del nivel posible a jugar
				int maxLevel = game_.getLevelMaxAllowed();
				// A level button shows when its number is at most the allowed maximum, so with a
				// maximum of 3 levels 1 to 3 are playable and the locked images stay visible under 4
				// and 5.
				btnLvl1.setVisible(maxLevel >= btnLvl1.getNumLevel());
				btnLvl2.setVisible(maxLevel >= btnLvl2.getNumLevel());
				btnLvl3.setVisible(maxLevel >= btnLvl3.getNumLevel());
				btnLvl4.setVisible(maxLevel >= btnLvl4.getNumLevel());
				btnLvl5.setVisible(maxLevel >= btnLvl5.getNumLevel());
			}

			//==================== LEVEL BUTTON ==========================
			class LevelButton extends ActionButton {
				/**
				 * Level numbers start at 1 and are compared with game_.getLevelMaxAllowed() in
				 * onEnter.
				 */
				int numLevel;
				
				public LevelButton(TextureRegion textureRegion, float x, float y, int levelNumber) {
					super(textureRegion, x, y);
					numLevel = levelNumber;
				}
				
				/**
				 * Starts the level on touch-down, whereas the FloatingButtons in this screen act
				 * on release.
				 */
				@Override
				public void onTouchDown() {
					game_.goToLevel(numLevel);
				}
				public int getNumLevel() {
					return numLevel;
				}
				
			}
		};//==================== END LEVEL BUTTONS MENU ==============================
		
		
		// There is no onEnter override here, so entering this group leaves the return button's
		// visibility as the previous group left it.
		subCongrats = new SubMenu(getTextureAsset("gfx/mainmenu/bkgCongrats.jpg")) {
			FloatingButton fltRateUs;
			FloatingButton btnBackMain;
			FloatingButton fbtFloor1;
			
			public void onCreate() {
				// ----- Botton Rate Us
				fltRateUs = new FloatingButton(getAtlasRegion("btnRate"), 242, 290) {
					@Override
					public void onReleaseButton() {
						game_.rateus();
					}
				};
				// Moves up 20 and back down 20, 0.5 s each way, forever; the net move per cycle is
				// zero, so the button keeps its resting position.
				fltRateUs.addAction(Actions.forever(new SequenceAction(Actions.moveBy(0, 20, .5f), Actions.moveBy(0, -20, .5f))));
				addActor(fltRateUs);
				
				// ---- Return to main menu
				btnBackMain = new FloatingButton(getAtlasRegion("btnBack1"), 13, 525) {
					@Override
					public void onReleaseButton() {
						setSubMenu(subMain);
					}
				};
				addActor(btnBackMain);
				
				// ---- Piso 1
				fbtFloor1 = new FloatingButton(getTextureAsset("gfx/mainmenu/iconFloor2.png"), 563, 265) {
					@Override
					public void onReleaseButton() {
						game_.goNewGame1();
					}
				};
				// Grows by 0.1 and shrinks by 0.1 over 0.2 s each, so every cycle ends at the
				// starting scale.
				fbtFloor1.addAction(Actions.forever(new SequenceAction(Actions.scaleBy(0.1f, 0.1f, .2f), Actions.scaleBy(-0.1f, -0.1f, .2f))));
				addActor(fbtFloor1);
			}
		};
		
		// All five groups start hidden; the return button is added to the stage after them, so it
		// draws on top of every group.
		addActor(subMain);
		addActor(subOptions);
		addActor(subInfo);
		addActor(subSelectLvl);
		addActor(subCongrats);
	}
	
	private void addReturningButton() {
		// ---- Botton de regreso al nivel actual
		fltLevelRejoining = new FloatingButton(getAtlasRegion("btnBack"), 800, 510) {
			@Override
			public void onReleaseButton() {
				game_.returnToCurrentLevel();
			}
		};
		// Hidden at first; the options and info groups' onEnter may show it later.
		fltLevelRejoining.setVisible(false);
		addActor(fltLevelRejoining);
	}
	
	/**
	 * Lets code outside this screen hide the return button without changing groups.
	 */
	public void hideReturningButton() {
		fltLevelRejoining.setVisible(false);
	}

	/**
	 * These getters let callers pass a specific group to setSubMenu, for example the congrats
	 * group, which no button in this screen opens.
	 */
	public SubMenu getMain() {
		return subMain;
	}
	
	public SubMenu getOptions() {
		return subOptions;
	}
	
	public SubMenu getInfo() {
		return subInfo;
	}
	
	public SubMenu getSelectLvl() {
		return subSelectLvl;
	}
	
	public SubMenu getCongrats() {
		return subCongrats;
	}
	
	
	//============================== SUPER CLASS SUBMENU ====================================
	public class SubMenu extends Group {
		/**
		 * Added as the first child, so the background always draws beneath the group's buttons.
		 */
		RegionActor fondo;
		
		public SubMenu(Texture texFondo) {
			fondo = new RegionActor(texFondo);
			addActor(fondo);
			// Every group starts hidden. Only the first setSubMenu call shows a group directly;
			// later groups are switched in through TransitionToActor.
			setVisible(false);
			// Runs before any subclass constructor body or field initializer, so onCreate may rely
			// only on state the outer screen already has.
			onCreate();
		}
		
		public RegionActor getFondo() {
			return fondo;
		}
		
		
		/**
		 * Empty hooks for subclasses: onCreate builds the group, onEnter runs when a transition to
		 * the group starts, and onExit runs when the transition away from it finishes.
		 */
		public void onCreate() {
			
		}
		
		public void onEnter() {
			
		}
		
		public void onExit() {
			
		}
	}
	
	
	//=======================================================================================
	// Cambia de submenu con una transicion de 0.1 segundos
	public void setSubMenu(final SubMenu enterSubMenu) {
		// Uses the default transition length of 0.1 seconds.
		setSubMenu(enterSubMenu, 0.1f);
	}
	
	/**
	 * The request is ignored during a transition and when the target is already current.
	 * currentSubMenu_ is updated at once, before the animation runs, so a later request is
	 * compared against the target and not the outgoing group.
	 */
	public void setSubMenu(final SubMenu enterSubMenu, float duration) {
		if (!inTransitionSubMenu) { // si no estamos en una transicion
			if (currentSubMenu_ != null) { // Si hay algun menu actual
				if (currentSubMenu_ == enterSubMenu) return; // se regresa para no sobrecargar
				// Realizamos la transicion
				final SubMenu exitSubMenu = currentSubMenu_;
				exitSubMenu.addAction(new TransitionToActor(duration, enterSubMenu) {
					@Override
					public void onStart() {
						inTransitionSubMenu = true;
						// onEnter runs at the start of the transition, so the target sets button
						// visibility before it appears.
						enterSubMenu.onEnter();
					}
					
					@Override
					public void onFinish() {
						inTransitionSubMenu = false;
						exitSubMenu.onExit();
					}
				});
			}
			else // Aparece el submenu que se solicito como el primero
				enterSubMenu.setVisible(true);
			
			// Asignamos nuevo submenu como actual
			currentSubMenu_ = enterSubMenu;
		}
	}

	
}
