/*
 * Builds a libGDX point-and-click level of sixteen scenes, most of them anonymous Scene
 * subclasses, which share inventory items and a set of boolean puzzle flags held by this outer
 * object. loadLevelResources queues textures, the item atlas and fonts. createLevel then makes
 * items from the atlas, builds every scene, wires navigation once all scene fields are assigned,
 * starts on scnPrincipal and clears the flags. Touch handlers in one scene set flags that other
 * scenes read in onEnterScene to change what they show. The three code locks open scnCode,
 * scnCodigo and scnRepostero, the nuts placed in the box set correctClave for scnPuerta and
 * scnPrincipal, and using the lever on the boarded door sets PuertaPalo, which enables the exit to
 * the next level.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.actions.HideIn;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.MoveReturningItem;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Secuencias;

/**
 * Implements the CreatingLevel callbacks that ScreenLevel drives; all puzzle state lives in fields
 * of this instance so the anonymous scenes and buttons below can read and write it directly.
 */
public class Level_3 extends ScreenLevel implements ScreenLevel.CreatingLevel{
	
	/**
	 * One field per scene, assigned in addScenes; the linkToScenes bodies refer to these fields,
	 * so all of them must be assigned before linkScenes runs.
	 */
	private Scene scnAlacena, scnCaja, scnCode, scnCodeLetras, scnCode_Code, scnCodigo
	, scnCodigo_Codigo, scnCodigo_Repostero, scnMueble, scnNumero, scnPiso, scnPrincipal
	, scnPuerta, scnRepostero, scnSecundaria, scnVelas;
		
	/**
	 * Assigned in addItems; scenes attach them to catch regions, move them into the inventory or
	 * fly them from the inventory onto a target.
	 */
	private Item itemEncendedor, itemIman, itemManija, itemPalanca, itemPalo,
	itemPaloIman, itemTuerca1, itemTuerca2, itemTuerca3;
		
	//Variables 
	private boolean encender, isCorrecto, Tuerca1, Tuerca2, Tuerca3
	, Remove, CorrectCode, PuertaPalo, CorrectPass,correctClave;
	/**
	 * Running x coordinate for the balls of scnCodeLetras; onCreateScene advances it while placing
	 * them and never resets it.
	 */
	int positionX = 194;

	public Level_3(MyGame game) {
		super(game);
	}

	/**
	 * Queues every asset by full path; the scene code later asks for textures and fonts by file
	 * name alone, so each name used there must match a file queued here exactly as spelled.
	 */
	@Override
	public void loadLevelResources() {
		//Zenas
		loadAsset("gfx/levels/level3/scnAlacena1.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCaja.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCode_Code.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCode.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCodeLetras.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCodigo_Codigo.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCodigo_Repostero.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnCodigo.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnMueble.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnNumero.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPiso.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPrincipal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnPuerta.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnRepostero.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnSecundaria.jpg", Texture.class);
		loadAsset("gfx/levels/level3/scnVelas.jpg", Texture.class);
		//Capturables
		loadAsset("gfx/levels/level3/catchEncendedor.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchIman.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchManija.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchPalanca.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchPalo.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchTuerca1.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchTuerca2.jpg", Texture.class);
		loadAsset("gfx/levels/level3/catchTuerca3.jpg", Texture.class);
		//Resto
		loadAsset("gfx/levels/level3/regBolita.png", Texture.class);
		loadAsset("gfx/levels/level3/regCajaAbierta.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regCodeAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regCodeLetras.png", Texture.class);
		loadAsset("gfx/levels/level3/regCodigo.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regCorrecto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regManija_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regManija.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPuertaAbierta_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPuertaAbierta.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPuertaTabada.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regPuertaTapada_Principal.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regReposteroAbierto.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regTuerca1.png", Texture.class);
		loadAsset("gfx/levels/level3/regTuerca2.png", Texture.class);
		loadAsset("gfx/levels/level3/regTuerca3.png", Texture.class);
		loadAsset("gfx/levels/level3/regVelaCeleste.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regVelaMorada.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regVelaRoja.jpg", Texture.class);
		loadAsset("gfx/levels/level3/regVelaVerde.jpg", Texture.class);
		//Atlas
		loadAsset("gfx/levels/level3/items.atlas", TextureAtlas.class);
		//Letras
		loadAsset("fnt/A_Lolita.fnt", BitmapFont.class);
		loadAsset("fnt/A_Lolita1.fnt", BitmapFont.class);
		loadAsset("fnt/Monsterama.fnt", BitmapFont.class);
		loadAsset("fnt/Monsterama1.fnt", BitmapFont.class);
	}

	/**
	 * The order matters: atlas regions must be registered before addItems looks them up, items
	 * must exist before scenes bind them to catch regions, and every scene must exist before
	 * linkScenes builds AccessTo links that point at scenes assigned later in addScenes.
	 */
	@Override
	public void createLevel() {
		addAtlasRegions(getAsset("gfx/levels/level3/items.atlas", TextureAtlas.class));
		addItems();
		addScenes();
		linkScenes();
		// scnPrincipal is the first view; scnSecundaria is reached from it through its right-hand
		// link.
		setActualScene(scnPrincipal);
		
		//Variables
		PuertaPalo=false;
		// This block clears all ten puzzle flags, so a fresh createLevel starts with every lock
		// shut, no nut placed, no candles lit and the exit closed.
		correctClave=false;
		CorrectCode = false;
		encender = false;
		CorrectPass = false;
		Tuerca3 = false;
		Tuerca2 = false;
		Tuerca1 = false;
		Remove = false;
		isCorrecto = false;
	}

	/**
	 * Each Item wraps one atlas region looked up by name; the lookups run only after createLevel
	 * has called addAtlasRegions.
	 */
	@Override
	public void addItems() {
		itemEncendedor = new Item(this, getAtlasRegion("itemEncendedor"));
		itemIman = new Item(this, getAtlasRegion("itemIman"));
		itemManija = new Item(this, getAtlasRegion("itemManija"));
		// This region name starts with a capital I, unlike the others, and must match the atlas
		// entry exactly as written.
		itemPalanca = new Item(this, getAtlasRegion("ItemPalanca"));
		itemPalo = new Item(this, getAtlasRegion("itemPalo"));
		itemPaloIman = new Item(this, getAtlasRegion("itemPaloIman"));
		itemTuerca1 = new Item(this, getAtlasRegion("itemTuerca1"));
		itemTuerca2 = new Item(this, getAtlasRegion("itemTuerca2"));
		itemTuerca3 = new Item(this, getAtlasRegion("itemTuerca3"));
		
		// The fusion is registered on both the magnet and the stick, each naming the other and
		// itemPaloIman as the result, so the pairing is declared from either side.
		itemIman.setToFusion(itemPalo,itemPaloIman);
		itemPalo.setToFusion(itemIman,itemPaloIman);
		
		// itemPaloIman is registered even though no scene gives it a catch region; it only appears
		// as the fusion result.
		addItem(itemEncendedor);
		addItem(itemIman);
		addItem(itemManija);
		addItem(itemPalanca);
		addItem(itemPalo);
		addItem(itemPaloIman);
		addItem(itemTuerca1);
		addItem(itemTuerca2);
		addItem(itemTuerca3);
	}

	/**
	 * Each scene's onCreateScene adds its actors, and where onEnterScene is overridden it rebuilds
	 * the view from the shared flags on every visit. Navigation links are left to linkScenes
	 * because many link targets are assigned further down this method.
	 */
	@Override
	public void addScenes() {
		// Holds the first nut; handing catchTuerca1 to itemTuerca1 lets the player pick the nut up
		// from that spot.
		scnAlacena = new Scene(this, getLvlTexture("scnAlacena1.jpg")) {
			RegionActor catchTuerca1;

			@Override
			public void onCreateScene() {
				catchTuerca1 = new RegionActor(getLvlTexture("catchTuerca1.jpg"), 247, 236);
				addActor(catchTuerca1);
				itemTuerca1.setRegionToCatch(catchTuerca1);
			}
		};
		// A box opened with the handle from scnRepostero. Once open it shows the lighter and three
		// nut slots, and filling all three slots sets correctClave.
		scnCaja = new Scene(this, getLvlTexture("scnCaja.jpg")) {
			RegionActor catchEncendedor,regCajaAbierta,regManija,regTuerca1,regTuerca2,regTuerca3,regCorrecto;
			ActionButton btnManija,btnAbrir,btnTuerca1,btnTuerca2,btnTuerca3;
			@Override
			public void onCreateScene() {
				// Actors built with a trailing false are the ones this scene later reveals through
				// setVisible(true) or ShowIn.
				catchEncendedor = new RegionActor(getLvlTexture("catchEncendedor.jpg"), 290, 181,false);
				regManija = new RegionActor(getLvlTexture("regManija.jpg"),296, 275,false);
				regCajaAbierta = new RegionActor(getLvlTexture("regCajaAbierta.jpg"),273, 141,false);
				regTuerca1 = new RegionActor(getLvlTexture("regTuerca1.png"),398, 311,false);
				regTuerca2 = new RegionActor(getLvlTexture("regTuerca2.png"),321, 320,false);
				regTuerca3 = new RegionActor(getLvlTexture("regTuerca3.png"),359, 389,false);
				regCorrecto = new RegionActor(getLvlTexture("regCorrecto.jpg"),420, 221,false);
				// Each nut button copies the position and size of its nut overlay, so the touch
				// area matches the picture of the placed nut.
				btnTuerca1 = new ActionButton(regTuerca1.getX(),regTuerca1.getY(),regTuerca1.getWidth(),regTuerca1.getHeight(),false) {
					@Override
					public void onTouchDown() {
						// Reacts only while the matching nut is selected in the inventory; with
						// any other selection or none the tap does nothing.
						if (itemTuerca1.isSelected()) {
							itemTuerca1.addAction(new MoveItemFromInventory(regTuerca1.getX(),regTuerca1.getY()) {
								@Override
								public void onArrival() {
									// Runs once the nut reaches its slot: the overlay appears, the
									// button is removed so the slot cannot be filled twice, and
									// the flag plus verificar record progress.
									regTuerca1.addAction(new ShowIn(0.2f));
									btnTuerca1.remove();
									Tuerca1 = true;
									verificar();
								}
							});
						}
					}
				};
				btnTuerca2 = new ActionButton(regTuerca2.getX(),regTuerca2.getY(),regTuerca2.getWidth(),regTuerca2.getHeight(),false) {
					@Override
					public void onTouchDown() {
						if (itemTuerca2.isSelected()) {
							itemTuerca2.addAction(new MoveItemFromInventory(regTuerca2.getX(),regTuerca2.getY()) {
								@Override
								public void onArrival() {
									regTuerca2.addAction(new ShowIn(0.2f));
									btnTuerca2.remove();
									Tuerca2 = true;
									verificar();
								}
							});
						}
					}
				};
				btnTuerca3 = new ActionButton(regTuerca3.getX(),regTuerca3.getY(),regTuerca3.getWidth(),regTuerca3.getHeight(),false) {
					@Override
					public void onTouchDown() {
						if (itemTuerca3.isSelected()) {
							itemTuerca3.addAction(new MoveItemFromInventory(regTuerca3.getX(),regTuerca3.getY()) {
								@Override
								public void onArrival() {
									regTuerca3.addAction(new ShowIn(0.2f));
									btnTuerca3.remove();
									Tuerca3 = true;
									verificar();
								}
							});
						}
					}
				};
				
				// btnManija and btnAbrir share the rectangle at 250, 276 with size 150; removing
				// btnManija on arrival leaves btnAbrir as the only button there.
				btnManija = new ActionButton(250, 276,150) {
					@Override
					public void onTouchDown() {
						if (itemManija.isSelected()) {
							itemManija.addAction(new MoveItemFromInventory(250, 276) {
								@Override
								public void onArrival() {
									regManija.addAction(new ShowIn(0.3f));
									btnManija.remove();
									// Remove outlives the visit: onEnterScene reads it to bring
									// back the open button, and scnPrincipal reads it to draw the
									// handle on the box.
									Remove = true;
									btnAbrir.setVisible(true);
								}
							});
						}
					}
				};
				btnAbrir = new ActionButton(250, 276,150,false) {
					@Override
					public void onTouchDown() {
						// Opening reveals the lighter and makes all three nut buttons touchable;
						// buttons already removed after a nut was placed stay gone.
						regCajaAbierta.addAction(new ShowIn(0.3f));
						catchEncendedor.addAction(new ShowIn(0.3f));
						btnAbrir.setVisible(false);
						btnTuerca1.setVisible(true);
						btnTuerca2.setVisible(true);
						btnTuerca3.setVisible(true);
						// Nuts placed on earlier visits are shown again here because onEnterScene
						// hides all three nut overlays on every entry.
						if(Tuerca1)
						regTuerca1.addAction(new ShowIn(0.3f));
						if(Tuerca2)
						regTuerca2.addAction(new ShowIn(0.3f));
						if(Tuerca3)
						regTuerca3.addAction(new ShowIn(0.3f));
						// Running verificar on each opening sets correctClave again whenever all
						// three nuts are in, even after scnPuerta has cleared it.
						verificar();
					}
				};
				
				addActor(regManija);
				addActor(btnManija);
				addActor(regCajaAbierta);
				addActor(btnAbrir);
				addActor(regTuerca1);
				addActor(regTuerca2);
				addActor(regTuerca3);
				addActor(regCorrecto);
				addActor(catchEncendedor);
				addActor(btnTuerca1);
				addActor(btnTuerca2);
				addActor(btnTuerca3);
				itemEncendedor.setRegionToCatch(catchEncendedor);
			}
			
			// Needs all three flags; with one or two nuts placed nothing changes, and this method
			// never sets correctClave back to false.
			public void verificar() {
				if(Tuerca1&&Tuerca2&&Tuerca3){
					regCorrecto.setVisible(true);
					correctClave=true;
				}
			}
			
			@Override
			public void onEnterScene() {
				// Once the lighter is captured its catch region is removed, so reopening the box
				// cannot show it again.
				if (itemEncendedor.isCaptured())
					catchEncendedor.remove();
				// Every entry shows the box closed with no nuts visible; the open view comes back
				// only after btnAbrir is touched again.
				regCajaAbierta.setVisible(false);
				catchEncendedor.setVisible(false);
				btnTuerca1.setVisible(false);
				btnTuerca2.setVisible(false);
				btnTuerca3.setVisible(false);
				regTuerca1.setVisible(false);
				regTuerca2.setVisible(false);
				regTuerca3.setVisible(false);
				regCorrecto.setVisible(false);
				if (Remove)
					btnAbrir.setVisible(true);
			}
		};
		// A locked case: until scnCode_Code is solved its hotspot leads to that lock, and
		// afterwards the same spot opens the case and shows the magnet.
		scnCode = new Scene(this, getLvlTexture("scnCode.jpg")) {
			Scene.AccessTo acsCode_Code;
			RegionActor regCodeAbierto, catchIman;
			ActionButton btnCodeCorrecto;

			@Override
			public void linkToScenes() {
				// The link and btnCodeCorrecto cover the same rectangle, so onEnterScene removes
				// the link before showing the button and taps then open the case instead of
				// navigating.
				acsCode_Code = new Scene.AccessTo(scnCode_Code, 330, 319,150);
				addActor(acsCode_Code);
			}

			@Override
			public void onCreateScene() {
				regCodeAbierto = new RegionActor(getLvlTexture("regCodeAbierto.jpg"), 267, 140,false);
				catchIman = new RegionActor(getLvlTexture("catchIman.jpg"), 267, 294,false);

				btnCodeCorrecto = new ActionButton(330, 319,150,false) {

					@Override
					public void onTouchDown() {
						regCodeAbierto.addAction(new ShowIn(0.3f));
						catchIman.addAction(new ShowIn(0.3f));
						btnCodeCorrecto.setVisible(false);
					}
				};

				addActor(regCodeAbierto);
				addActor(catchIman);
				addActor(btnCodeCorrecto);

				itemIman.setRegionToCatch(catchIman);
			}

			@Override
			public void onEnterScene() {
				// CorrectCode is set by the letter ring in scnCode_Code; once the link is removed
				// it is not added back.
				if (CorrectCode) {
					acsCode_Code.remove();
					btnCodeCorrecto.setVisible(true);
				}
				regCodeAbierto.setVisible(false);
				catchIman.setVisible(false);

				// The magnet region is hidden first and removed for good once the item is
				// captured, so later openings never show it.
				if (itemIman.isCaptured())
					catchIman.remove();
			}

		};

		// A ring of eight letter wheels whose combined value is checked after every change.
		scnCode_Code = new Scene(this, getLvlTexture("scnCode_Code.jpg")) {
			Password passw;
			Label.LabelStyle stye;

			@Override
			public void onCreateScene() {
				stye = new Label.LabelStyle(getFont("Monsterama1.fnt"), Color.CYAN);
				passw = new Password(stye,.5f) {
					Code char1;
					Code char2;
					Code char3;
					Code char4;
					Code char5;
					Code char6;
					Code char7;
					Code char8;

					@Override
					public void toCreatePassword() {
						// The wheels sit on a ring around (396, 324), about 115 from the centre on
						// each axis: top y 439, bottom 210, right x 511, left 282. They are added
						// clockwise starting from the top.
						char1 = new Code(396, 439,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char2 = new Code(478, 406,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char3 = new Code(511, 324,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char4 = new Code(479, 243,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char5 = new Code(396, 210,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char6 = new Code(315, 243,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char7 = new Code(282, 324,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");
						char8 = new Code(315, 406,"ABCDEFGHIJKLMNOPQRSTUVWXYZ");

						addCodeToPass(char1);
						addCodeToPass(char2);
						addCodeToPass(char3);
						addCodeToPass(char4);
						addCodeToPass(char5);
						addCodeToPass(char6);
						addCodeToPass(char7);
						addCodeToPass(char8);
					}

					@Override
					public void onChangeCode() {
						// CorrectCode follows each change, so turning a wheel away from the
						// matching combination clears it again and the text goes back to cyan.
						CorrectCode = isPassword("AGDFHBEC");
						if (CorrectCode) {
							passw.setColor(Color.GREEN);
						}else
							passw.setColor(Color.CYAN);
					}

				};
				addActor(passw);

			}
		};

		// Fifteen hidden buttons scattered over the picture; each touch lights the next ball in a
		// row, and once all fifteen are lit the letter overlay appears.
		scnCodeLetras = new Scene(this, getLvlTexture("scnCodeLetras.jpg")) {
			RegionActor[] regBolitas;
			ActionButton[] btnPuntos;
			RegionActor regCodeLetras;
			// Shared by all fifteen buttons: the number of balls lit so far and the index of the
			// next ball to show.
			int j=0;

			@Override
			public void onCreateScene() {
				regCodeLetras = new RegionActor(getLvlTexture("regCodeLetras.png"),198, 194,false);
				regBolitas = new RegionActor[15];
				btnPuntos = new ActionButton[15];
				// Each ball is placed at positionX on y 162. Each button is created at 200, 200
				// and moved to its own spot after the loop.
				for (int i = 0; i < 15; i++) {
					regBolitas[i] = new RegionActor(getLvlTexture("regBolita.png"), positionX, 162,false);
					addActor(regBolitas[i]);
					final int r=i;
					btnPuntos[i] = new ActionButton(200, 200, 75) {
						@Override
						public void onTouchDown() {
							// Lights ball j rather than ball r, so the balls fill from left to
							// right in whatever order the buttons are found. Hiding the touched
							// button means each one counts only once.
							regBolitas[j].setVisible(true);
							j++;
							btnPuntos[r].setVisible(false);
							// After the fifteenth touch j equals 15, the last ball index is 14,
							// and the letter overlay is shown.
							if(j==15)
								regCodeLetras.setVisible(true);	
						}
					};
					// The corrections apply after ball i is placed, so they shift the later balls:
					// x runs 194, 224, 254, then 280 for ball 3, reaches 430 for ball 8, then 455
					// for ball 9, 515 for ball 11, 543 for ball 12 and 603 for the last ball.
					if(i==2)
						positionX-=4;
					if(i==8)
						positionX-=5;
					if(i==11)
						positionX-=2;
					addActor(btnPuntos[i]);
					positionX+=30;
				}
				addActor(regBolitas[1]);
				addActor(regCodeLetras);
				// Each button moves from its placeholder at 200, 200 to its own spot on the
				// picture.
				btnPuntos[0].setPosition(29, 377);
				btnPuntos[1].setPosition(113, 193);
				btnPuntos[2].setPosition(160, 272);
				btnPuntos[3].setPosition(149, 394);
				btnPuntos[4].setPosition(283, 186);
				btnPuntos[5].setPosition(378, 243);
				btnPuntos[6].setPosition(421, 353);
				btnPuntos[7].setPosition(297, 407);
				btnPuntos[8].setPosition(354, 488);
				btnPuntos[9].setPosition(519, 396);
				btnPuntos[10].setPosition(592, 339);
				btnPuntos[11].setPosition(667, 348);
				btnPuntos[12].setPosition(623, 457);
				btnPuntos[13].setPosition(628, 187);
				btnPuntos[14].setPosition(702, 195);
			}
		};

		// A cabinet guarded by the four-digit lock in scnCodigo_Codigo. Once that lock is solved
		// the cabinet opens and the second nut can be taken.
		scnCodigo = new Scene(this, getLvlTexture("scnCodigo.jpg")) {
			Scene.AccessTo acsCodigo_Codigo;
			ActionButton btnCodigo, btnCogerTuerca2;
			RegionActor regCodigo, catchTuerca2;

			@Override
			public void linkToScenes() {
				// The link and btnCodigo cover the same 190 by 150 rectangle at 376, 284, so
				// onEnterScene swaps the link out for the button once CorrectPass is set.
				acsCodigo_Codigo = new Scene.AccessTo(scnCodigo_Codigo, 376, 284,190,150);
				addActor(acsCodigo_Codigo);
			}

			@Override
			public void onCreateScene() {
				regCodigo = new RegionActor(getLvlTexture("regCodigo.jpg"), 25, 140,false);
				catchTuerca2 = new RegionActor(getLvlTexture("catchTuerca2.jpg"), 356, 284,false);
				// The nut item is placed at the same point as btnCogerTuerca2, where the player
				// taps to take it.
				itemTuerca2.setPosition(358, 295);
				btnCodigo = new ActionButton(376, 284,190,150,false) {

					@Override
					public void onTouchDown() {
						// Opening reveals the cabinet contents and the take button, and hides
						// itself until the next entry.
						btnCodigo.setVisible(false);
						regCodigo.addAction(new ShowIn(0.3f));
						catchTuerca2.addAction(new ShowIn(0.3f));
						btnCogerTuerca2.setVisible(true);
					}

				};
				btnCogerTuerca2 = new ActionButton(358, 295,150,false) {

					@Override
					public void onTouchDown() {
						// The nut stays in the cabinet while the inventory is full.
						if (itemTuerca2.moveToInventory()) {
							catchTuerca2.remove();
							btnCogerTuerca2.remove();
						}
					}
				};
				addActor(regCodigo);
				addActor(catchTuerca2);
				addActor(btnCodigo);
				addActor(btnCogerTuerca2);

			}

			@Override
			public void onEnterScene() {
				// Every entry after the lock is solved shows the cabinet closed with btnCodigo
				// ready to open it again.
				if (CorrectPass) {
					btnCodigo.setVisible(true);
					acsCodigo_Codigo.remove();
				}
				regCodigo.setVisible(false);
				catchTuerca2.setVisible(false);
				btnCogerTuerca2.setVisible(false);
				
			}

		};

		// Four digit wheels whose value drives CorrectPass, which unlocks the cabinet in
		// scnCodigo.
		scnCodigo_Codigo = new Scene(this, getLvlTexture("scnCodigo_Codigo.jpg")) {
			Password pass;
			Label.LabelStyle style;

			@Override
			public void onCreateScene() {
				style = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);
				pass = new Password(style, 1) {
					Code cod11, cod22, cod33, cod44;

					@Override
					public void toCreatePassword() {
						// The wheels lie on one row at y 321; unlike the letter wheels in
						// scnCode_Code they get no character set argument.
						cod11 = new Code(112, 321);
						cod22 = new Code(290, 321);
						cod33 = new Code(471, 321);
						cod44 = new Code(651, 321);

						addCodeToPass(cod11);
						addCodeToPass(cod22);
						addCodeToPass(cod33);
						addCodeToPass(cod44);
					}

					@Override
					public void onChangeCode() {
						// CorrectPass is recomputed on every change, so it can go back to false,
						// but scnCodigo has already removed its link by then.
						CorrectPass = isPassword("3265");
						if (CorrectPass)
							pass.setColor(Color.CYAN);
						else
							pass.setColor(Color.WHITE);
					}
				};
				addActor(pass);
			}

		};

		// Four digit wheels whose value drives isCorrecto, which unlocks the cupboard in
		// scnRepostero.
		scnCodigo_Repostero = new Scene(this, getLvlTexture("scnCodigo_Repostero.jpg")) {
			Label.LabelStyle sty;
			Password pasword;

			@Override
			public void onCreateScene() {
				sty = new Label.LabelStyle(getFont("A_Lolita.fnt"), Color.WHITE);
				pasword = new Password(sty, 1) {
					Code cod1, cod2, cod3, cod4;

					@Override
					public void toCreatePassword() {
						cod1 = new Code(137, 267);
						cod2 = new Code(309, 267);
						cod3 = new Code(470, 267);
						cod4 = new Code(626, 267);
						addCodeToPass(cod1);
						addCodeToPass(cod2);
						addCodeToPass(cod3);
						addCodeToPass(cod4);
					}

					@Override
					public void onChangeCode() {
						// The text turns green only while the wheels match and returns to white on
						// any other combination.
						isCorrecto = isPassword("8351");
						if (isCorrecto)
							pasword.setColor(Color.GREEN);
						else
							pasword.setColor(Color.WHITE);
					}
				};

				addActor(pasword);
			}
		};

		// Holds the third nut, caught through catchTuerca3.
		scnMueble = new Scene(this, getLvlTexture("scnMueble.jpg")) {
			RegionActor catchTuerca3;

			@Override
			public void onCreateScene() {
				catchTuerca3 = new RegionActor(getLvlTexture("catchTuerca3.jpg"), 358, 253);
				addActor(catchTuerca3);
				itemTuerca3.setRegionToCatch(catchTuerca3);
			}
		};

		// Has only its background, with no actors or links of its own; it is reached from
		// scnPrincipal.
		scnNumero = new Scene(this, getLvlTexture("scnNumero.jpg"));

		// Holds the stick that fuses with the magnet into itemPaloIman.
		scnPiso = new Scene(this, getLvlTexture("scnPiso.jpg")) {
			RegionActor catchPalo;

			@Override
			public void onCreateScene() {
				catchPalo = new RegionActor(getLvlTexture("catchPalo.jpg"), 308, 150);
				addActor(catchPalo);
				itemPalo.setRegionToCatch(catchPalo);
			}
		};

		// The starting room. It links to six close-ups, leads right to scnSecundaria, and its door
		// becomes the exit once PuertaPalo is set.
		scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
			Scene.AccessTo acsMueble, acsCaja, acsNumero, acsCodigo, acsCode, acsPuerta;
			RegionActor regPuertaAbierta_Principal, regPuertaTapada_Principal,regManija_Principal;
			ActionButton btnExit;

			@Override
			public void linkToScenes() {
				// Each AccessTo takes a target scene, a position and a size; all six here use size
				// 100.
				acsCaja = new Scene.AccessTo(scnCaja, 221, 310, 100);
				acsCode = new Scene.AccessTo(scnCode, 471, 214, 100);
				acsCodigo = new Scene.AccessTo(scnCodigo, 103, 177, 100);
				acsMueble = new Scene.AccessTo(scnMueble, 620, 198, 100);
				acsNumero = new Scene.AccessTo(scnNumero, 61, 278, 100);
				acsPuerta = new Scene.AccessTo(scnPuerta, 334, 275, 100);

				addActor(acsCaja);
				addActor(acsCode);
				addActor(acsCodigo);
				addActor(acsMueble);
				addActor(acsNumero);
				addActor(acsPuerta);

				// Together with setLeftScene in scnSecundaria, this gives two-way side navigation
				// between the two rooms.
				setRigthScene(scnSecundaria);
			}

			@Override
			public void onCreateScene() {
				
				regPuertaAbierta_Principal = new RegionActor(getLvlTexture("regPuertaAbierta_Principal.jpg"), 335, 222,false);
				regPuertaTapada_Principal = new RegionActor(getLvlTexture("regPuertaTapada_Principal.jpg"), 335, 222,false);
				regManija_Principal = new RegionActor(getLvlTexture("regManija_Principal.jpg"), 246, 340,false);
				// Covers the door area, which overlaps acsPuerta; the link is removed before this
				// button is shown, so touches on the door lead to goToNextLevel.
				btnExit = new ActionButton(341, 226,113,216,false) {
					@Override
					public void onTouchDown() {
						goToNextLevel();
					}
				};
				
				addActor(regPuertaTapada_Principal);
				addActor(regPuertaAbierta_Principal);
				addActor(regManija_Principal);
				addActor(btnExit);
			}
			
			
			
			@Override
			public void onEnterScene() {
				// These checks only ever make overlays visible, so each one stays shown once its
				// flag has been seen true, even if the flag is cleared later.
				if(correctClave)
					regPuertaTapada_Principal.setVisible(true);
				// PuertaPalo is set in scnPuerta when the lever removes the boards.
				if(PuertaPalo){
					regPuertaAbierta_Principal.setVisible(true);
					btnExit.setVisible(true);
					acsPuerta.remove();
				}
				if(Remove)
					regManija_Principal.setVisible(true);
			}

		};

		// The boarded door. It shows the boards and the lever only after the box is solved; the
		// magnet stick pulls the lever in and the lever then removes the boards.
		scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {
			RegionActor catchPalanca,regPuertaTapada,regPuertaAbierta ;
			ActionButton btnTomarPalanca, btnQuitarPalos;

			@Override
			public void onCreateScene() {
				regPuertaAbierta = new RegionActor(getLvlTexture("regPuertaAbierta.jpg"), 147, 140,false);
				regPuertaTapada = new RegionActor(getLvlTexture("regPuertaTabada.jpg"), 290, 140,false);
				catchPalanca = new RegionActor(getLvlTexture("catchPalanca.jpg"), 343, 259,false);
				// The lever item is placed at the same point as btnTomarPalanca, where the magnet
				// stick lands.
				itemPalanca.setPosition(340, 269);
				btnTomarPalanca = new ActionButton(340, 269,130,false) {
					
					@Override
					public void onTouchDown() {
						// Needs the fused magnet stick; it is flown to the lever, and on arrival
						// the lever goes to the inventory and the board button becomes usable.
						if(itemPaloIman.isSelected()){
						itemPaloIman.addAction(new MoveItemFromInventory(340, 269) {
							@Override
							public void onArrival() {
								itemPalanca.moveToInventory();
								catchPalanca.remove();
								btnTomarPalanca.remove();
								btnQuitarPalos.setVisible(true);
							}
						});
						}
					}
				};
				btnQuitarPalos = new ActionButton(274, 216, 200, 300,false) {
					
					@Override
					public void onTouchDown() {
						// With the lever selected, touching the boarded area flies it there; on
						// arrival the open door replaces the boards and PuertaPalo unlocks the
						// exit in scnPrincipal.
						if(itemPalanca.isSelected()){
							itemPalanca.addAction(new MoveItemFromInventory(274, 216) {
							
							@Override
							public void onArrival() {
								regPuertaAbierta.addAction(new ShowIn(.3f));
								regPuertaTapada.addAction(new HideIn(.3f));
								PuertaPalo=true;
							}
						});
						}
					}
				};
				
				addActor(regPuertaAbierta);
				addActor(regPuertaTapada);
				addActor(catchPalanca);
				addActor(btnTomarPalanca);
				addActor(btnQuitarPalos);
			}
			
			@Override
			public void onEnterScene() {
				// correctClave is cleared after use, so the barred door and lever are revealed
				// only on the first visit after the box is solved. Only then can the lever be taken.
				if(correctClave){
					regPuertaTapada.setVisible(true);
					catchPalanca.setVisible(true);
					btnTomarPalanca.setVisible(true);
					correctClave=false;
				}
			}
		};

		// A cupboard whose hotspot leads to the lock in scnCodigo_Repostero until isCorrecto is
		// set, after which it opens and the handle for the box can be taken.
		scnRepostero = new Scene(this, getLvlTexture("scnRepostero.jpg")) {
			Scene.AccessTo acsCodigo_Repostero;
			RegionActor regReposteroAbierto, catchManija;
			ActionButton btnAbrirRepostero, btnCogerManija;

			@Override
			public void linkToScenes() {
				acsCodigo_Repostero = new Scene.AccessTo(scnCodigo_Repostero, 391, 272,150);
				addActor(acsCodigo_Repostero);
			}

			@Override
			public void onCreateScene() {
				regReposteroAbierto = new RegionActor(getLvlTexture("regReposteroAbierto.jpg"), 78, 140,false);
				catchManija = new RegionActor(getLvlTexture("catchManija.jpg"), 416, 220,false);

				// Sits 9 below the link at 391, 272; the link is removed before this button is
				// shown, so the two never compete.
				btnAbrirRepostero = new ActionButton(391, 263,150,false) {
					@Override
					public void onTouchDown() {
						regReposteroAbierto.addAction(new ShowIn(0.3f));
						catchManija.addAction(new ShowIn(0.3f));
						btnAbrirRepostero.setVisible(false);
						btnCogerManija.setVisible(true);
					}
				};

				// The handle item is placed at the same point as btnCogerManija.
				itemManija.setPosition(407, 204);

				btnCogerManija = new ActionButton(407, 204,150,false) {
					@Override
					public void onTouchDown() {
						// Taking the handle removes both the button and the catch image, so it can
						// only be taken once.
						itemManija.moveToInventory();
						btnCogerManija.remove();
						catchManija.remove();
					}
				};

				addActor(regReposteroAbierto);
				addActor(catchManija);
				addActor(btnAbrirRepostero);
				addActor(btnCogerManija);
			}

			@Override
			public void onEnterScene() {
				// The later lines hide catchManija again, so on entry only the open button is left
				// showing.
				if (isCorrecto) {
					btnAbrirRepostero.setVisible(true);
					catchManija.setVisible(true);
					acsCodigo_Repostero.remove();
				}
				regReposteroAbierto.setVisible(false);
				catchManija.setVisible(false);
				btnCogerManija.setVisible(false);
			}
		};

		// The second room with five close-up links; its left side returns to scnPrincipal.
		scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg")) {
			Scene.AccessTo acsAlacena1, acsCodeLetras, acsPiso, acsRepostero, acsVela;

			@Override
			public void linkToScenes() {
				acsAlacena1 = new Scene.AccessTo(scnAlacena, 95, 335, 100);
				acsCodeLetras = new Scene.AccessTo(scnCodeLetras, 343, 312, 100);
				acsPiso = new Scene.AccessTo(scnPiso, 656, 146, 100);
				acsRepostero = new Scene.AccessTo(scnRepostero, 609, 247, 100);
				acsVela = new Scene.AccessTo(scnVelas, 275, 207, 100);

				addActor(acsAlacena1);
				addActor(acsCodeLetras);
				addActor(acsPiso);
				addActor(acsRepostero);
				addActor(acsVela);

				setLeftScene(scnPrincipal);
			}
		};

		// Candles that play a timed sequence once lit with the lighter; after that the sequence
		// restarts on every visit.
		scnVelas = new Scene(this, getLvlTexture("scnVelas.jpg")) {
			Secuencias sequence;
			ActionButton btnPrender;

			@Override
			public void onCreateScene() {
				// Each RegionActor is a candle that the sequence shows for a moment; the 1f passed
				// in is the sequence's own timing setting.
				sequence = new Secuencias(1f) {

					RegionActor regVelaCeleste, regVelaMorada, regVelaRoja, regVelaVerde;

					@Override
					public void onCreate() {
						regVelaCeleste = new RegionActor(getLvlTexture("regVelaCeleste.jpg"), 354, 419);
						regVelaMorada = new RegionActor(getLvlTexture("regVelaMorada.jpg"), 509, 462);
						regVelaRoja = new RegionActor(getLvlTexture("regVelaRoja.jpg"), 648, 506);
						regVelaVerde = new RegionActor(getLvlTexture("regVelaVerde.jpg"), 184, 372);

						// The order of addTemporal sets the index of each candle: green first,
						// then light blue, purple and red.
						addTemporal(regVelaVerde);
						addTemporal(regVelaCeleste);
						addTemporal(regVelaMorada);
						addTemporal(regVelaRoja);

						// setPassword receives a fixed digit string; its digits run only from 0 to
						// 3, matching the four candles added above.
						setPassword("0000011111122333");
					}
				};

				// Needs the lighter selected; the lighter is moved to the candles, and on arrival
				// the sequence starts and encender records that they are lit.
				btnPrender = new ActionButton(165, 323,120) {

					@Override
					public void onTouchDown() {
						if (itemEncendedor.isSelected()) {
							itemEncendedor.addAction(new MoveReturningItem(165, 323) {
								@Override
								public void onArrival() {
									sequence.start();
									btnPrender.remove();
									encender = true;
								}
							});
						}
					}
				};

				addActor(btnPrender);
				addActor(sequence);
			}

			@Override
			public void onEnterScene() {
				// Lit candles replay their sequence on each return, since encender stays true
				// after btnPrender is removed.
				if (encender)
					sequence.start();
			}
		};

		// Registers all sixteen scenes with the level; the scene fields stay assigned for the
		// linkToScenes calls that follow.
		addScene(scnAlacena);
		addScene(scnCaja);
		addScene(scnCode);
		addScene(scnCodeLetras);
		addScene(scnCode_Code);
		addScene(scnCodigo);
		addScene(scnCodigo_Codigo);
		addScene(scnCodigo_Repostero);
		addScene(scnMueble);
		addScene(scnNumero);
		addScene(scnPiso);
		addScene(scnPrincipal);
		addScene(scnPuerta);
		addScene(scnRepostero);
		addScene(scnSecundaria);
		addScene(scnVelas);
	}

	/**
	 * Calls linkToScenes only on the five scenes that override it; it must run after addScenes
	 * because their AccessTo targets and side scenes are assigned there.
	 */
	@Override
	public void linkScenes() {
		scnPrincipal.linkToScenes();
		scnSecundaria.linkToScenes();
		scnRepostero.linkToScenes();
		scnCodigo.linkToScenes();
		scnCode.linkToScenes();
	}

}
