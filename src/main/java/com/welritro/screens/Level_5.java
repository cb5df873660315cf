/*
 * Builds a point-and-click level out of sixteen scenes, six inventory items and nine boolean
 * progress flags, then starts the player in scnPrincipal. createLevel runs the build in a fixed
 * order: atlas regions, items, scenes, links between scenes, and finally the flags are cleared.
 * Each scene is an anonymous Scene subclass whose buttons, panels and callbacks read and write the
 * level's shared item and flag fields, so a step solved in one scene changes what another scene
 * shows when it is next entered. The chain ends when the six-digit code in scnCodeFinal is right:
 * scnPrincipal then reveals an exit button that calls goToNextLevel.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.MoveReturningItem;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Puzzle;
import com.welritro.actors.specialactors.RegionState;

/**
 * Implements ScreenLevel.CreatingLevel itself, so the level object supplies its own build
 * callbacks instead of delegating them to another object.
 */
public class Level_5 extends ScreenLevel implements ScreenLevel.CreatingLevel
{
    /**
     * Only passes the game to ScreenLevel; items, scenes and flags are all built later by
     * createLevel.
     */
    public Level_5(MyGame game)
    {
        super(game);
    }

    /**
     * Order matters here. addItems looks up atlas regions, so the atlas must be registered first.
     * The scene callbacks use the item fields, so items come before scenes. linkScenes reads scene
     * fields that addScenes assigns, so it runs after it.
     */
    @Override
    public void createLevel()
    {
        // The atlas fetched here is one of the files queued in loadLevelResources, so that list
        // and this path must stay in step.
        addAtlasRegions(getAsset("gfx/levels/level5/items.atlas", TextureAtlas.class));
        addItems();
        addScenes();
        linkScenes();

        // The level opens on the main room; scnSecundaria is reached from it as its right-hand
        // neighbour.
        setActualScene(scnPrincipal);

        // Clears all nine shared progress flags. Java already starts boolean fields at false, so
        // these assignments only change anything if createLevel runs again on the same instance,
        // where they wipe the earlier progress.
        isReja = false;
        isCorrecto = false;
        isLuz = false;
        isTar3 = false;
        isTar2 = false;
        isTar1 = false;
        isPuzz = false;
        isRegion = false;
        isNumero = false;
    }

    //Items
    private Item itemDesarmador;
    /**
     * itemFoco is taken in scnTele and placed in scnMesa, where its arrival sets isLuz.
     */
    private Item itemFoco;
    /**
     * itemPistola is caught in scnSofa and used once in scnRejilla, which then deselects it, hides
     * it and takes it out of the inventory.
     */
    private Item itemPistola;
    /**
     * itemTarjetaGreen can only be caught in scnRopero after the puzzle is solved; it goes into
     * the first card slot of scnCodeFinal.
     */
    private Item itemTarjetaGreen;
    /**
     * itemTarjetaOrange is caught in scnRejilla after itemPistola is used there; it goes into the
     * third card slot of scnCodeFinal.
     */
    private Item itemTarjetaOrange;
    /**
     * itemTarjetaRed is caught in scnCodeColor once both of its locks are solved; it goes into the
     * middle card slot of scnCodeFinal.
     */
    private Item itemTarjetaRed;

    /**
     * Creates each Item from a region of the level atlas and registers it with addItem. The scene
     * callbacks refer to these six fields, so they must be set before addScenes runs.
     */
    @Override
    public void addItems()
    {
        itemDesarmador = new Item(this, getAtlasRegion("itemDesarmador"));
        itemFoco = new Item(this, getAtlasRegion("itemFoco"));
        itemPistola = new Item(this, getAtlasRegion("itemPistola"));
        itemTarjetaGreen = new Item(this, getAtlasRegion("itemTarjetaGree"));
        itemTarjetaOrange = new Item(this, getAtlasRegion("itemTarjetaOrange"));
        itemTarjetaRed = new Item(this, getAtlasRegion("itemTarjetaRed"));

        addItem(itemDesarmador);
        addItem(itemFoco);
        addItem(itemPistola);
        addItem(itemTarjetaGreen);
        addItem(itemTarjetaOrange);
        addItem(itemTarjetaRed);
    }

    /**
     * Queues every texture, the atlas and the fonts that the scenes later fetch by file name
     * through getLvlTexture and getFont. A texture used in a scene has to be queued here under the
     * same file name.
     */
    @Override
    public void loadLevelResources()
    {
        loadAsset("gfx/levels/level5/scnCodeColor.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnCodeFinal.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnCodeSimbolo.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnCodeColor.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnMano.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnMesa.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnNinia.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnNumero.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPiano.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnPuzzle.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnRejilla.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnReloj.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnRopero.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnSecundaria.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnSofa.jpg", Texture.class);
        loadAsset("gfx/levels/level5/scnTele.jpg", Texture.class);

        // Twenty-four block images, A to X, one for each cell of the 4 by 6 grid in scnPuzzle.
        loadAsset("gfx/levels/level5/A.jpg", Texture.class);
        loadAsset("gfx/levels/level5/B.png", Texture.class);
        loadAsset("gfx/levels/level5/C.png", Texture.class);
        loadAsset("gfx/levels/level5/D.png", Texture.class);
        loadAsset("gfx/levels/level5/E.png", Texture.class);
        loadAsset("gfx/levels/level5/F.png", Texture.class);
        loadAsset("gfx/levels/level5/G.png", Texture.class);
        loadAsset("gfx/levels/level5/H.png", Texture.class);
        loadAsset("gfx/levels/level5/I.png", Texture.class);
        loadAsset("gfx/levels/level5/J.png", Texture.class);
        loadAsset("gfx/levels/level5/K.png", Texture.class);
        loadAsset("gfx/levels/level5/L.png", Texture.class);
        loadAsset("gfx/levels/level5/M.png", Texture.class);
        loadAsset("gfx/levels/level5/N.png", Texture.class);
        loadAsset("gfx/levels/level5/O.png", Texture.class);
        loadAsset("gfx/levels/level5/P.png", Texture.class);
        loadAsset("gfx/levels/level5/Q.png", Texture.class);
        loadAsset("gfx/levels/level5/R.png", Texture.class);
        loadAsset("gfx/levels/level5/S.png", Texture.class);
        loadAsset("gfx/levels/level5/T.png", Texture.class);
        loadAsset("gfx/levels/level5/U.png", Texture.class);
        loadAsset("gfx/levels/level5/V.png", Texture.class);
        loadAsset("gfx/levels/level5/W.png", Texture.class);
        loadAsset("gfx/levels/level5/X.jpg", Texture.class);

        // Overlay regions that the scenes reveal or hide as steps are solved.
        loadAsset("gfx/levels/level5/regAlmohada.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regCirculo.png", Texture.class);
        loadAsset("gfx/levels/level5/regCodeColorAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regCodeFinal.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regCodeSimboloAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regColor1.png", Texture.class);
        loadAsset("gfx/levels/level5/regColor2.png", Texture.class);
        loadAsset("gfx/levels/level5/regColor3.png", Texture.class);
        loadAsset("gfx/levels/level5/regColor4.png", Texture.class);
        loadAsset("gfx/levels/level5/regComplePuzz.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regEstrella.png", Texture.class);
        loadAsset("gfx/levels/level5/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regHexagono.png", Texture.class);
        loadAsset("gfx/levels/level5/regLuna.png", Texture.class);
        loadAsset("gfx/levels/level5/regMano.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regManoItem.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regMesaLuz_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regMesaLuz.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regNaranja.png", Texture.class);
        loadAsset("gfx/levels/level5/regPianoMovido.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regPuzzleComplete.png", Texture.class);
        loadAsset("gfx/levels/level5/regRojo.png", Texture.class);
        loadAsset("gfx/levels/level5/regRoperoAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regSinReja.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regTapado.png", Texture.class);
        loadAsset("gfx/levels/level5/regTeleAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level5/regTornillo.png", Texture.class);
        loadAsset("gfx/levels/level5/regVerde.png", Texture.class);

        // Item images as they appear inside the scenes. Five are attached to their Item through
        // setRegionToCatch; catchFoco is instead handled by scnTele's own buttons.
        loadAsset("gfx/levels/level5/catchDesarmador.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchFoco.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchPistola.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchTarjetaGreen.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchTarjetaOrange.jpg", Texture.class);
        loadAsset("gfx/levels/level5/catchTarjetaRed.jpg", Texture.class);

        loadAsset("gfx/levels/level5/items.atlas", TextureAtlas.class);

        loadAsset("fnt/A_Lolita.fnt", BitmapFont.class);
        loadAsset("fnt/A_Lolita1.fnt", BitmapFont.class);

    }

    //Scenes
    private Scene scnCodeColor;
    private Scene scnCodeFinal;
    private Scene scnCodeSimbolo;
    private Scene scnMano;
    private Scene scnMesa;
    private Scene scnNinia;
    private Scene scnNumero;
    private Scene scnPiano;
    /**
     * Starting scene. Its right-hand neighbour is scnSecundaria, which names it back as its
     * left-hand neighbour.
     */
    private Scene scnPrincipal;
    private Scene scnPuzzle;
    private Scene scnRejilla;
    private Scene scnReloj;
    private Scene scnRopero;
    private Scene scnSecundaria;
    private Scene scnSofa;
    private Scene scnTele;

    /**
     * Builds every scene as an anonymous Scene subclass and registers them all with addScene at
     * the end. The subclasses close over the level's item and flag fields, which is how progress
     * in one scene reaches another. Scenes refer to each other only inside linkToScenes, because
     * while this method runs, scene fields assigned further down are still null.
     */
    @Override
    public void addScenes()
    {
        // Holds two independent locks, a four-digit Password and a four-slot PanelState; the
        // opened overlay and the red card region appear only after both report correct.
        scnCodeColor = new Scene(this, getLvlTexture("scnCodeColor.jpg"))
        {
            RegionActor regCodeColorAbierto;
            RegionActor catchTarjetaRed;

            @Override
            public void onCreateScene()
            {
                // Both overlays are built with the trailing false flag and are revealed together
                // only by verify.
                regCodeColorAbierto = new RegionActor(getLvlTexture("regCodeColorAbierto.jpg"),170,247,false);
                catchTarjetaRed = new RegionActor(getLvlTexture("catchTarjetaRed.jpg"), 359,283,false);
                Label.LabelStyle sty = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);

                // Four digit wheels laid along y=392. Every change recomputes isNumero from the
                // whole code and then calls verify.
                pass = new Password(sty,0.8f)
                {
                    Code cod1,cod2,cod3,cod4;

                    @Override
                    public void toCreatePassword()
                    {
                        cod1 = new Code(223,392);
                        cod2 = new Code(304,392);
                        cod3 = new Code(382,392);
                        cod4 = new Code(471,392);

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode()
                    {
                        // isNumero follows the current code, so turning a digit away from "3479"
                        // sets it back to false; verify reacts only when both flags are true.
                        isNumero = isPassword("3479");
                        verify();
                    }

                };

                state = new PanelState()
                {
                    @Override
                    public void toCreateMolde()
                    {
                        // The molde carries four textures, regColor1 at 296,292 plus three added
                        // ones, and setMolde hands it to the panel. The four addState calls then
                        // place one slot each at x 309, 370, 430 and 493 along y 294.
                        RegionState temp = new RegionState(getLvlTexture("regColor1.png"),296,292);
                        temp.addRegion(getLvlTexture("regColor2.png"));
                        temp.addRegion(getLvlTexture("regColor3.png"));
                        temp.addRegion(getLvlTexture("regColor4.png"));
                        setMolde(temp);

                        addState(309,294);
                        addState(370,294);
                        addState(430,294);
                        addState(493,294);

                        setPassword("2031");
                    }

                    @Override
                    public void onTouch()
                    {
                        // Same pattern as the digit wheels: the flag is recomputed on every touch,
                        // then verify checks both flags, so whichever of the two locks is solved
                        // last is the one that opens the door.
                        isRegion = isCorrecto();
                        verify();
                    }

                };

                addActor(pass);
                addActor(state);
                addActor(regCodeColorAbierto);
                addActor(catchTarjetaRed);
                // Registers catchTarjetaRed as the red card's catch region while it is still
                // hidden; it only shows once verify runs with both flags true.
                itemTarjetaRed.setRegionToCatch(catchTarjetaRed);

            }

            Password pass;
            PanelState state;

            // Opens only when both the number code and the colour panel are right
            public void verify()
            {

                // Example: wheels set to "3479" make isNumero true, but nothing opens until the
                // panel also matches; once isRegion is true as well, both overlays are revealed
                // with the same 0.3f ShowIn.
                if(isNumero && isRegion)
                {

                    regCodeColorAbierto.addAction(new ShowIn(0.3f));
                    catchTarjetaRed.addAction(new ShowIn(0.3f));

                }
            }
        };

        // Three card slots and a six-digit code. Each slot reacts only to its matching card, and
        // the code panel stays hidden until all three cards have arrived.
        scnCodeFinal = new Scene(this, getLvlTexture("scnCodeFinal.jpg"))
        {
            ActionButton btnTar1;
            ActionButton btnTar2;
            ActionButton btnTar3;
            Password passw;

            RegionActor regNaranja;
            RegionActor regRojo;
            RegionActor regVerde;

            Label.LabelStyle sty1;

            @Override
            public void onCreateScene()
            {
                sty1 = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);



                // The card overlays sit at y 461, each about 20 pixels right of its slot button:
                // green at 197 for the slot at 177, red at 335 for 314, orange at 469 for 450.
                regNaranja = new RegionActor(getLvlTexture("regNaranja.png"),469,461,false);
                regRojo = new RegionActor(getLvlTexture("regRojo.png"),335,461,false);
                regVerde = new RegionActor(getLvlTexture("regVerde.png"),197,461,false);

                // Acts only when itemTarjetaGreen is selected; a touch with another item selected,
                // or with none, does nothing.
                btnTar1 = new ActionButton(177,323,130,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemTarjetaGreen.isSelected())
                        {
                            // The card flies from the inventory to the slot. The slot changes
                            // state in onArrival rather than on touch, so isTar1 becomes true only
                            // once the move has finished.
                            itemTarjetaGreen.addAction(new MoveItemFromInventory(177,380)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regVerde.addAction(new ShowIn(0.3f));
                                    // Removing the button stops a second insertion into the filled
                                    // slot.
                                    btnTar1.remove();
                                    isTar1 = true;
                                    verificando();
                                }
                            });

                        }
                    }
                };
                // Same flow as btnTar1, for itemTarjetaRed, regRojo and isTar2.
                btnTar2 = new ActionButton(314,323,130,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemTarjetaRed.isSelected())
                        {
                            itemTarjetaRed.addAction(new MoveItemFromInventory(314,380)
                            {

                                @Override
                                public void onArrival()
                                {
                                    regRojo.addAction(new ShowIn(0.3f));
                                    btnTar2.remove();
                                    isTar2 = true;
                                    verificando();
                                }
                            });
                        }
                    }
                };
                // Same flow as btnTar1, for itemTarjetaOrange, regNaranja and isTar3.
                btnTar3 = new ActionButton(450,323,130,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemTarjetaOrange.isSelected())
                        {
                            itemTarjetaOrange.addAction(new MoveItemFromInventory(450,380)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regNaranja.addAction(new ShowIn(0.3f));
                                    btnTar3.remove();
                                    isTar3 = true;
                                    verificando();
                                }
                            });
                        }
                    }
                };

                // Six digit wheels along y=218. Unlike the other locks it sets the level flag
                // isCorrecto directly, and scnPrincipal reads that flag when it is entered.
                passw = new Password(sty1,0.8f)
                {
                    Code cod1,cod2,cod3,cod4,cod5,cod6;

                    @Override
                    public void toCreatePassword()
                    {
                        cod1 = new Code(138,218);
                        cod2 = new Code(235,218);
                        cod3 = new Code(330,218);
                        cod4 = new Code(425,218);
                        cod5 = new Code(523,218);
                        cod6 = new Code(622,218);

                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                        addCodeToPass(cod5);
                        addCodeToPass(cod6);

                    }

                    @Override
                    public void onChangeCode()
                    {
                        // Recomputed on each change, so changing a digit after reaching "325641"
                        // clears the flag again. scnPrincipal removes its access to this scene
                        // once it sees the flag true, so the code can no longer be changed after
                        // that.
                        isCorrecto = isPassword("325641");
                    }
                };
                // Kept hidden until verificando sees all three cards in place.
                passw.setVisible(false);

                addActor(regNaranja);
                addActor(regRojo);
                addActor(regVerde);

                addActor(btnTar1);
                addActor(btnTar2);
                addActor(btnTar3);
                addActor(passw);
            }

            // The code panel shows once all three cards are inserted
            public void verificando()
            {
                if(isTar1&&isTar2&&isTar3)
                {
                    passw.setVisible(true);
                }
            }


        };

        // A single four-slot symbol panel guards the opened overlay and the screwdriver region.
        scnCodeSimbolo = new Scene(this, getLvlTexture("scnCodeSimbolo.jpg"))
        {
            RegionActor regCodeSimboloAbierto;
            RegionActor catchDesarmador;
            PanelState panel;

            @Override
            public void onCreateScene()
            {
                regCodeSimboloAbierto = new RegionActor(getLvlTexture("regCodeSimboloAbierto.jpg"),36,225,false);
                catchDesarmador = new RegionActor(getLvlTexture("catchDesarmador.jpg"),244,297,false);

                panel = new PanelState() {
                    @Override
                    public void toCreateMolde() {
                        // The molde holds regCirculo at 200,200 plus three more textures. Four
                        // slots are placed along y 315, and "3012" is the panel's password.
                        RegionState temp =  new RegionState(getLvlTexture("regCirculo.png"),200,200);
                        temp.addRegion(getLvlTexture("regEstrella.png"));
                        temp.addRegion(getLvlTexture("regHexagono.png"));
                        temp.addRegion(getLvlTexture("regLuna.png"));
                        setMolde(temp);

                        setPassword("3012");
                        addState(204,315);
                        addState(320,315);
                        addState(429,315);
                        addState(543,315);
                    }

                    @Override
                    public void onTouch() {
                        // No flag is kept here: each touch checks isCorrecto() directly and, when
                        // it holds, reveals the opened overlay and the screwdriver region.
                        if(isCorrecto())
                        {
                            regCodeSimboloAbierto.addAction(new ShowIn(0.3f));
                            catchDesarmador.addAction(new ShowIn(0.3f));
                        }

                    }
                };


                addActor(panel);
                addActor(regCodeSimboloAbierto);
                addActor(catchDesarmador);
                // The screwdriver becomes catchable from this region, which stays hidden until the
                // panel is solved.
                itemDesarmador.setRegionToCatch(catchDesarmador);
            }

        };

        // scnMano, like scnNinia and scnReloj, is a bare Scene with only its background and no
        // callbacks.
        scnMano = new Scene(this, getLvlTexture("scnMano.jpg"));
        // Where the bulb is placed. Success is recorded only in isLuz, which scnPrincipal reads on
        // entry.
        scnMesa = new Scene(this, getLvlTexture("scnMesa.jpg"))
        {
            RegionActor regMesaLuz;
            ActionButton btnPoner;

            @Override
            public void onCreateScene()
            {
                regMesaLuz = new RegionActor(getLvlTexture("regMesaLuz.jpg"),25,140,false);
                // The bulb flies to the same point, 341,408, that this button is placed at.
                btnPoner = new ActionButton(341,408,150)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemFoco.isSelected())
                        {
                            itemFoco.addAction(new MoveItemFromInventory(341,408)
                            {
                                @Override
                                public void onArrival()
                                {
                                    // This overlay belongs to scnMesa only. The matching
                                    // regMesaLuz_Principal in the main scene is shown through
                                    // isLuz when that scene is next entered.
                                    regMesaLuz.addAction(new ShowIn(0.2f));
                                    // Removing the button stops the bulb step from running twice.
                                    btnPoner.remove();
                                    isLuz = true;

                                }
                            });
                        }
                    }
                };

                addActor(regMesaLuz);

                addActor(btnPoner);
            }
        };
        scnNinia = new Scene(this, getLvlTexture("scnNinia.jpg"));

        // A door that can be opened to show regCodeFinal; onEnterScene closes it again on every
        // visit.
        scnNumero = new Scene(this, getLvlTexture("scnNumero.jpg"))
        {
            ActionButton btnAbrir;
            RegionActor regCodeFinal;

            @Override
            public void onCreateScene()
            {
                regCodeFinal = new RegionActor(getLvlTexture("regCodeFinal.jpg"),457,140,false);
                btnAbrir = new ActionButton(386,198,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // The button is hidden rather than removed, because onEnterScene makes it
                        // visible again on the next visit.
                        regCodeFinal.addAction(new ShowIn(0.3f));
                        btnAbrir.setVisible(false);

                    }
                };
                addActor(regCodeFinal);
                addActor(btnAbrir);
            }

            @Override
            public void onEnterScene()
            {
                btnAbrir.setVisible(true);
                regCodeFinal.setVisible(false);
            }
        };

        // Moving the piano uncovers the access to scnRejilla; returning after the grille has been
        // moved shows regSinReja.
        scnPiano = new Scene(this, getLvlTexture("scnPiano.jpg"))
        {
            RegionActor regPianoMovido;
            ActionButton btnMoverPiano;
            RegionActor regSinReja;
            AccessTo acsRejilla;

            @Override
            public void linkToScenes()
            {
                // Built in linkToScenes rather than onCreateScene because scnRejilla is assigned
                // after scnPiano in addScenes; linkScenes calls this once every scene field
                // exists. The access starts hidden.
                acsRejilla = new AccessTo(scnRejilla,330,274,150);
                acsRejilla.setVisible(false);
                addActor(acsRejilla);
            }

            @Override
            public void onCreateScene()
            {
                regPianoMovido = new RegionActor(getLvlTexture("regPianoMovido.jpg"),200,140,false);
                regSinReja = new RegionActor(getLvlTexture("regSinReja.jpg"),340,265,false);
                btnMoverPiano = new ActionButton(295,240,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        regPianoMovido.addAction(new ShowIn(0.3f));
                        btnMoverPiano.setVisible(false);
                        // acsRejilla is created in linkToScenes, so that method must have run
                        // before this button can be touched.
                        acsRejilla.setVisible(true);
                    }
                };
                addActor(regPianoMovido);
                addActor(btnMoverPiano);
                addActor(regSinReja);
            }

            @Override
            public void onEnterScene()
            {
                // isReja is set in scnRejilla when the grille is moved. Nothing here resets the
                // overlay or the moved piano, so both stay as they are between visits.
                if(isReja)
                {
                    regSinReja.setVisible(true);
                }
            }
        };

        // Hub of the level: six accesses to close-up scenes, a right-hand link to scnSecundaria
        // and the exit, which appears only once isCorrecto is true.
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg"))
        {
            AccessTo acsCodeColor;
            AccessTo acsCodeFinal;
            AccessTo acsCodeSimbolo;
            AccessTo acsMesa;
            AccessTo acsReloj;
            AccessTo acsTele;

            @Override
            public void linkToScenes()
            {
                acsCodeColor = new AccessTo(scnCodeColor,675,243,100);
                acsCodeFinal = new AccessTo(scnCodeFinal,403,330,100);
                acsCodeSimbolo = new AccessTo(scnCodeSimbolo,504,310,100);
                acsMesa = new AccessTo(scnMesa,207,212,100);
                acsReloj = new AccessTo(scnReloj,653,353,100);
                acsTele = new AccessTo(scnTele,105,263,100);


                addActor(acsCodeColor);
                addActor(acsCodeFinal);
                addActor(acsCodeSimbolo);
                addActor(acsMesa);
                addActor(acsReloj);
                addActor(acsTele);

                // Together with setLeftScene(scnPrincipal) in scnSecundaria, this makes the two
                // rooms neighbours in both directions.
                setRigthScene(scnSecundaria);
            }

            RegionActor regExit;
            ActionButton btnExit;
            RegionActor regMesaLuz_Principal;

            @Override
            public void onCreateScene()
            {
                // Both overlays and the exit button are built with the trailing false flag;
                // onEnterScene makes them visible from the shared flags.
                regExit = new RegionActor(getLvlTexture("regExit.jpg"),293,238,false);
                regMesaLuz_Principal = new RegionActor(getLvlTexture("regMesaLuz_Principal.jpg"),25,140,false);
                btnExit = new ActionButton(344,240,100,210,false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // The only way out of the level.
                        goToNextLevel();
                    }
                };
                addActor(regMesaLuz_Principal);
                addActor(regExit);
                addActor(btnExit);
            }

            @Override
            public void onEnterScene()
            {
                // The lamp state comes from scnMesa. It is only ever shown here, never hidden
                // again.
                if(isLuz)
                {
                    regMesaLuz_Principal.setVisible(true);
                }
                // Example: after "325641" is entered in scnCodeFinal and the player steps back
                // here, the exit overlay and button appear and the access to scnCodeFinal is
                // removed for good.
                if(isCorrecto)
                {
                    regExit.setVisible(true);
                    btnExit.setVisible(true);

                    acsCodeFinal.remove();
                }
            }
        };

        // A 4 by 6 grid of rotating blocks. Solving it sets isPuzz, which scnRopero checks when
        // its door is opened.
        scnPuzzle = new Scene(this, getLvlTexture("scnPuzzle.jpg"))
        {
            Puzzle puzz;
            RegionActor regCompletePuzz;

            @Override
            public void onCreateScene()
            {
                regCompletePuzz = new RegionActor(getLvlTexture("regComplePuzz.jpg"),120,155,false);
                // The last two arguments equal regCompletePuzz's position, 120,155, so the
                // finished image lines up with the grid.
                puzz = new Puzzle(4,6,120,155)
                {
                    @Override
                    public void toCreatePuzzle() {
                        // Blocks are added row by row. The first index runs from 0 to 3 and the
                        // second from 0 to 5, which matches the 4 and 6 given to the Puzzle and
                        // uses A to X for the 24 cells.
                        addBlock(new Block(getLvlTexture("A.jpg"),0,0));
                        addBlock(new Block(getLvlTexture("B.png"),0,1));
                        addBlock(new Block(getLvlTexture("C.png"),0,2));
                        addBlock(new Block(getLvlTexture("D.png"),0,3));
                        addBlock(new Block(getLvlTexture("E.png"),0,4));
                        addBlock(new Block(getLvlTexture("F.png"),0,5));

                        addBlock(new Block(getLvlTexture("G.png"),1,0));
                        addBlock(new Block(getLvlTexture("H.png"),1,1));
                        addBlock(new Block(getLvlTexture("I.png"),1,2));
                        addBlock(new Block(getLvlTexture("J.png"),1,3));
                        addBlock(new Block(getLvlTexture("K.png"),1,4));
                        addBlock(new Block(getLvlTexture("L.png"),1,5));

                        addBlock(new Block(getLvlTexture("M.png"),2,0));
                        addBlock(new Block(getLvlTexture("N.png"),2,1));
                        addBlock(new Block(getLvlTexture("O.png"),2,2));
                        addBlock(new Block(getLvlTexture("P.png"),2,3));
                        addBlock(new Block(getLvlTexture("Q.png"),2,4));
                        addBlock(new Block(getLvlTexture("R.png"),2,5));

                        addBlock(new Block(getLvlTexture("S.png"),3,0));
                        addBlock(new Block(getLvlTexture("T.png"),3,1));
                        addBlock(new Block(getLvlTexture("U.png"),3,2));
                        addBlock(new Block(getLvlTexture("V.png"),3,3));
                        addBlock(new Block(getLvlTexture("W.png"),3,4));
                        addBlock(new Block(getLvlTexture("X.jpg"),3,5));

                        setPassword("EEEEEEEEEEEEEEEEEEEEEEEE");

                    }

                    @Override
                    public void onRotateBlock()
                    {

                        // isPuzz is recomputed after every rotation, so turning a block out of
                        // place after solving clears it. regCompletePuzz is only ever shown here;
                        // nothing hides it again.
                        isPuzz = isPuzzleComplete();
                        if(isPuzzleComplete())
                        {
                            regCompletePuzz.setVisible(true);
                        }
                    }
                };
                addActor(puzz);
                addActor(regCompletePuzz);
            }
        };

        // Three steps in order: four screws come out with the screwdriver, then the grille is
        // moved, then the gun frees the orange card.
        scnRejilla = new Scene(this, getLvlTexture("scnRejilla.jpg"))
        {
            RegionActor regTornillo1;
            RegionActor regTornillo2;
            RegionActor regTornillo3;
            RegionActor regTornillo4;
            ActionButton btnTor1;
            ActionButton btnTor2;
            ActionButton btnTor3;
            ActionButton btnTor4;
            ActionButton btnMoverRejilla;
            ActionButton btnSacarMano;
            RegionActor regMano;
            RegionActor regManoItem;
            RegionActor catchTarjetaOrange;
            // Counts the screws taken out; verificar acts when the count reaches 4.
            int cont=0;
            @Override
            public void onCreateScene()
            {
                // Screws 1 and 2 share y 510, screws 3 and 4 share y 146, and x is either 219 or
                // 584.
                regTornillo1 = new RegionActor(getLvlTexture("regTornillo.png"),219,510);
                regTornillo2 = new RegionActor(getLvlTexture("regTornillo.png"),584,510);
                regTornillo3 = new RegionActor(getLvlTexture("regTornillo.png"),219,146);
                regTornillo4 = new RegionActor(getLvlTexture("regTornillo.png"),584,146);

                regMano = new RegionActor(getLvlTexture("regMano.jpg"),25,140,false);
                regManoItem = new RegionActor(getLvlTexture("regManoItem.jpg"),298,158,false);

                catchTarjetaOrange = new RegionActor(getLvlTexture("catchTarjetaOrange.jpg"),329,302,false);

                // Button numbers do not match screw numbers. Each button sits close to the screw
                // it removes: btnTor1 removes regTornillo3, btnTor2 regTornillo4, btnTor3
                // regTornillo2 and btnTor4 regTornillo1.
                btnTor1 = new ActionButton(191,115,100)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemDesarmador.isSelected())
                        {
                            // Uses MoveReturningItem rather than MoveItemFromInventory. The screw
                            // and the button are removed in onArrival, and the screwdriver is
                            // dropped from the inventory only by verificar, after the fourth
                            // screw.
                            itemDesarmador.addAction(new MoveReturningItem(191,115)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regTornillo3.remove();
                                    btnTor1.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };
                btnTor2 = new ActionButton(553,128,100)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(553,128)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regTornillo4.remove();
                                    btnTor2.remove();
                                    verificar();

                                }
                            });
                        }
                    }
                };
                btnTor3 = new ActionButton(556,471,100)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(556,471)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regTornillo2.remove();
                                    btnTor3.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };
                btnTor4 = new ActionButton(190,474,100)
                {
                    @Override
                    public void onTouchDown()
                    {
                        if(itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(190,474)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regTornillo1.remove();
                                    btnTor4.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };

                // Built with the trailing false flag and revealed by verificar. Touching it shows
                // both hand overlays, reveals btnSacarMano, removes itself and sets isReja for
                // scnPiano.
                btnMoverRejilla = new ActionButton(265,197,300,false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        regMano.addAction(new ShowIn(0.3f));
                        regManoItem.addAction(new ShowIn(0.3f));
                        btnSacarMano.setVisible(true);
                        btnMoverRejilla.remove();
                        isReja = true;
                    }
                };

                btnSacarMano = new ActionButton(313,280,200,false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // Needs itemPistola selected. The hand-item overlay is swapped for the
                        // orange card region, and the gun is deselected, hidden and taken out of
                        // the inventory before the button removes itself.
                        if(itemPistola.isSelected())
                        {
                            regManoItem.setVisible(false);
                            catchTarjetaOrange.setVisible(true);
                            itemPistola.deselectItem();
                            itemPistola.setVisible(false);
                            itemPistola.removeFromInvetory();

                            btnSacarMano.remove();
                        }
                    }
                };

                addActor(regTornillo1);
                addActor(regTornillo2);
                addActor(regTornillo3);
                addActor(regTornillo4);
                addActor(regMano);
                addActor(regManoItem);
                addActor(catchTarjetaOrange);

                addActor(btnTor1);
                addActor(btnTor2);
                addActor(btnTor3);
                addActor(btnTor4);
                addActor(btnMoverRejilla);
                addActor(btnSacarMano);
                // The orange card's catch region is registered while still hidden; it becomes
                // visible only in btnSacarMano.
                itemTarjetaOrange.setRegionToCatch(catchTarjetaOrange);


            }

            // After all four screws are out the grille can be moved and the screwdriver is used up
            public void verificar()
            {
                // Example: after the third screw cont is 3 and nothing happens; the fourth arrival
                // makes it 4, reveals btnMoverRejilla and discards the screwdriver.
                cont++;
                if(cont==4)
                {
                    btnMoverRejilla.setVisible(true);
                    itemDesarmador.deselectItem();
                    itemDesarmador.setVisible(false);
                    itemDesarmador.removeFromInvetory();
                }
            }
        };

        scnReloj = new Scene(this, getLvlTexture("scnReloj.jpg"));

        // The wardrobe door resets on every entry. What it shows depends on isPuzz at the moment
        // the door is opened.
        scnRopero = new Scene(this, getLvlTexture("scnRopero.jpg"))
        {
            AccessTo acsPuzzle;
            RegionActor regRoperoAbierto;
            ActionButton btnAbrir;
            RegionActor regPuzzleComplete;
            RegionActor regTapado;
            RegionActor catchTarjetaGreen;

            @Override
            public void linkToScenes()
            {
                // Created in linkToScenes like the other accesses, and hidden until the door is
                // opened.
                acsPuzzle = new AccessTo(scnPuzzle,177,248,200);
                acsPuzzle.setVisible(false);
                addActor(acsPuzzle);
            }

            @Override
            public void onCreateScene()
            {
                regRoperoAbierto = new RegionActor(getLvlTexture("regRoperoAbierto.jpg"),25,140,false);
                regPuzzleComplete = new RegionActor(getLvlTexture("regPuzzleComplete.png"),220,317,false);
                regTapado = new RegionActor(getLvlTexture("regTapado.png"),327,318,false);
                catchTarjetaGreen = new RegionActor(getLvlTexture("catchTarjetaGreen.jpg"),323,316,false);
                btnAbrir = new ActionButton(394,227,200)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // Opening always shows the cover regTapado. If the puzzle is already
                        // solved, the cover is removed, the solved picture and the green card
                        // region are shown, and the access to scnPuzzle is removed so the puzzle
                        // cannot be changed afterwards.
                        regRoperoAbierto.addAction(new ShowIn(0.3f));
                        btnAbrir.setVisible(false);
                        acsPuzzle.setVisible(true);
                        regTapado.addAction(new ShowIn(0.3f));
                        if(isPuzz)
                        {
                            regPuzzleComplete.addAction(new ShowIn(0.3f));
                            regTapado.remove();
                            catchTarjetaGreen.addAction(new ShowIn(0.3f));
                            acsPuzzle.remove();
                        }
                    }
                };
                addActor(regRoperoAbierto);
                addActor(btnAbrir);
                addActor(regPuzzleComplete);
                addActor(regTapado);
                addActor(catchTarjetaGreen);
                itemTarjetaGreen.setRegionToCatch(catchTarjetaGreen);
            }

            @Override
            public void onEnterScene()
            {
                // Every visit closes the door and hides all its overlays. Once the green card has
                // been captured its region is removed, so reopening the door cannot show it again.
                btnAbrir.setVisible(true);
                regRoperoAbierto.setVisible(false);
                acsPuzzle.setVisible(false);
                regTapado.setVisible(false);
                regPuzzleComplete.setVisible(false);
                catchTarjetaGreen.setVisible(false);
                if(itemTarjetaGreen.isCaptured())
                {
                    catchTarjetaGreen.remove();
                }
            }
        };

        // Second hub, to the right of scnPrincipal, with six accesses and no actors of its own.
        scnSecundaria = new Scene(this, getLvlTexture("scnSecundaria.jpg"))
        {
            AccessTo acsMano;
            AccessTo acsNinia;
            AccessTo acsNumero;
            AccessTo acsPiano;
            AccessTo acsRopero;
            AccessTo acsSofa;

            @Override
            public void linkToScenes()
            {
                acsMano = new AccessTo(scnMano,262,348,100);
                acsNinia = new AccessTo(scnNinia,41,292,100);
                acsNumero = new AccessTo(scnNumero,375,248,100);
                acsPiano = new AccessTo(scnPiano,622,214,100);
                acsRopero = new AccessTo(scnRopero,155,300,100);
                acsSofa = new AccessTo(scnSofa,167,180,100);

                addActor(acsMano);
                addActor(acsNinia);
                addActor(acsNumero);
                addActor(acsPiano);
                addActor(acsRopero);
                addActor(acsSofa);

                setLeftScene(scnPrincipal);
            }
        };

        // Touching the cushion spot reveals its overlay and the gun region once; the button
        // removes itself, so the reveal cannot repeat.
        scnSofa = new Scene(this, getLvlTexture("scnSofa.jpg"))
        {
            RegionActor regAlmohada;
            RegionActor catchPistola;
            ActionButton btnCoger;

            @Override
            public void onCreateScene()
            {
                regAlmohada = new RegionActor(getLvlTexture("regAlmohada.jpg"),91,265,false);
                catchPistola = new RegionActor(getLvlTexture("catchPistola.jpg"),306,311,false);
                btnCoger = new ActionButton(295,279,150)
                {
                    @Override
                    public void onTouchDown()
                    {
                        regAlmohada.addAction(new ShowIn(0.3f));
                        catchPistola.addAction(new ShowIn(0.3f));
                        btnCoger.remove();
                    }
                };
                addActor(regAlmohada);
                addActor(catchPistola);
                addActor(btnCoger);
                // The gun becomes catchable from catchPistola, which stays hidden until btnCoger
                // is touched.
                itemPistola.setRegionToCatch(catchPistola);
            }
        };

        // The television panel can be opened on each visit. The bulb is taken with a second button
        // and moveToInventory rather than through setRegionToCatch.
        scnTele = new Scene(this, getLvlTexture("scnTele.jpg"))
        {
            RegionActor regTeleAbierta;
            RegionActor catchFoco;
            ActionButton btnCoger;
            ActionButton btnTomarFoco;

            @Override
            public void onCreateScene()
            {
                // Built without the false flag, unlike most overlays in this level; onEnterScene
                // hides both on each entry.
                regTeleAbierta = new RegionActor(getLvlTexture("regTeleAbierta.jpg"),270,289);
                catchFoco = new RegionActor(getLvlTexture("catchFoco.jpg"),270,289);
                // The bulb item is placed at 333,288, the same point as both buttons, before it is
                // moved to the inventory.
                itemFoco.setPosition(333,288);
                btnCoger = new ActionButton(333,288,150)
                {
                    @Override
                    public void onTouchDown()
                    {
                        regTeleAbierta.addAction(new ShowIn(0.3f));
                        catchFoco.addAction(new ShowIn(0.3f));
                        btnCoger.setVisible(false);
                        btnTomarFoco.setVisible(true);
                    }
                };

                btnTomarFoco = new ActionButton(333,288,150,false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // catchFoco and this button are removed, so later visits show only the
                        // opened panel without the bulb.
                        itemFoco.moveToInventory();
                        catchFoco.remove();
                        btnTomarFoco.remove();
                    }
                };

                addActor(regTeleAbierta);
                addActor(catchFoco);
                addActor(btnCoger);
                addActor(btnTomarFoco);
            }

            @Override
            public void onEnterScene()
            {
                // Restores the closed state on each visit: btnCoger shown, btnTomarFoco and both
                // overlays hidden.
                btnCoger.setVisible(true);
                btnTomarFoco.setVisible(false);
                catchFoco.setVisible(false);
                regTeleAbierta.setVisible(false);
            }
        };

        // Registers all sixteen scenes with the level.
        addScene(scnCodeColor);
        addScene(scnCodeFinal);
        addScene(scnCodeSimbolo);
        addScene(scnMano);
        addScene(scnMesa);
        addScene(scnNinia);
        addScene(scnNumero);
        addScene(scnPiano);
        addScene(scnPrincipal);
        addScene(scnPuzzle);
        addScene(scnRejilla);
        addScene(scnReloj);
        addScene(scnRopero);
        addScene(scnSecundaria);
        addScene(scnSofa);
        addScene(scnTele);

    }

    /**
     * Calls only the four scenes that override linkToScenes. It runs after addScenes, so every
     * scene field used by an AccessTo is already assigned.
     */
    @Override
    public void linkScenes()
    {
        scnPrincipal.linkToScenes();
        scnSecundaria.linkToScenes();
        scnPiano.linkToScenes();
        scnRopero.linkToScenes();
    }

    /**
     * Set by the six-digit code in scnCodeFinal; read by scnPrincipal to reveal the exit.
     */
    private boolean isCorrecto;
    /**
     * Set when the bulb reaches scnMesa; read by scnPrincipal to show the lit table.
     */
    private boolean isLuz;
    /**
     * isTar1 to isTar3 record the green, red and orange cards reaching their slots in
     * scnCodeFinal; verificando needs all three.
     */
    private boolean isTar1;
    private boolean isTar2;
    private boolean isTar3;
    /**
     * Tracks whether the puzzle is currently solved; scnRopero reads it when its door is opened.
     */
    private boolean isPuzz;
    /**
     * isRegion and isNumero are the two halves of the scnCodeColor lock; verify needs both.
     */
    private boolean isRegion;
    private boolean isNumero;
    /**
     * Set when the grille in scnRejilla is moved; scnPiano reads it to show regSinReja.
     */
    private boolean isReja;
}
