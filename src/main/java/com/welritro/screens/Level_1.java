/*
 * Builds the first level: it queues scene textures, tile images, overlay regions, item images, an
 * item atlas and a font, then creates five Item objects and thirteen Scene objects whose anonymous
 * subclasses wire up regions, buttons, a password, four panels and a tile puzzle. Besides the
 * shared Item objects, the scenes talk only through the outer boolean fields: one scene sets a
 * flag in a touch or arrival callback, and another reads it in onEnterScene to reveal a button, a
 * region or an access. Every getLvlTexture, getFont and getAtlasRegion call reads an asset queued
 * in loadLevelResources, so those names must stay in step. The chain ends on scnPrincipal, where
 * ponerLlave unlocks btnAbrir and then btnExit, whose tap calls goToNextLevel.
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
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Puzzle;
import com.welritro.actors.specialactors.RegionState;

/**
 *
 * @categoria Level
 * @descripcion Clase del primer nivel del juego
 */
public class Level_1 extends ScreenLevel implements ScreenLevel.CreatingLevel {

    //<editor-fold defaultstate="collapsed" desc="(+) Escenas del nivel 1">
    private Scene scnAlacena;
    /**
     * Each scene field is assigned once in addScenes, and the accesses that point at scenes are
     * built later in linkScenes. That lets a scene link to one created after it; scnPrincipal
     * links to scnVasos, which is assigned last.
     */
    private Scene scnCodigo;
    private Scene scnCodigoVasos;
    private Scene scnCodigoVasos_Codigo;
    private Scene scnNotas;
    private Scene scnPrincipal;
    private Scene scnPuerta;
    private Scene scnPuzzle;
    private Scene scnRefri;
    private Scene scnRefriAbierta;
    private Scene scnRefriCerca;
    private Scene scnRoCabeza;
    private Scene scnVasos;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="(+) Items del nivel 1">
    private Item itemLupa;
    /**
     * addItems fills these fields before addScenes runs. The scene callbacks that call
     * setRegionToCatch, isSelected or isCaptured on them therefore find them already set.
     */
    private Item itemMachete;
    private Item itemMartillo;
    private Item itemNota;
    private Item itemLlave;
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc="(+) Cambios en el nivel">
    private boolean estaBrazo;
    /**
     * createLevel resets all these flags to false. btnPuerta in scnPuerta sets estaBrazo, and the
     * itemMachete arrival in the same scene sets estaBrazoRoto. The itemLlave arrival sets
     * ponerLlave, and scnPrincipal reads all three on entry.
     */
    private boolean estaBrazoRoto;
    private boolean ponerLlave;
    /**
     * Set by the tile puzzle in scnRoCabeza. scnPuzzle reads it on entry to hide its access and
     * offer btnAbrirCajon.
     */
    private boolean puzzleCompleto;

    /**
     * One flag per PanelState in scnCodigoVasos_Codigo, each holding that panel's latest
     * isCorrecto result. scnCodigoVasos checks all four together each time it is entered.
     */
    private boolean panelListo1;
    private boolean panelListo2;
    private boolean panelListo3;
    private boolean panelListo4;
    /**
     * Set in scnRefriCerca once itemNota reaches the fridge. scnRefri reads it to swap its two
     * accesses.
     */
    private boolean NotaPuesta;
    //</editor-fold>

    //==========================================================================
    //==========================================================================
    public Level_1(MyGame game) {
        super(game);
    }

    //------------------------------------------ [CARGAN NIVEL 1]
    @Override
    public void loadLevelResources() {
        //Escenas
        loadAsset("gfx/levels/level1/scnAlacena.jpg", Texture.class);
        // Backgrounds for the thirteen scenes, all under gfx/levels/level1/. The short file names
        // passed to getLvlTexture later match these, so a renamed or new image has to change in
        // both places.
        loadAsset("gfx/levels/level1/scnCodigo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnCodigoVasos_Codigo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnCodigoVasos.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnNotas.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPrincipal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPuerta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnPuzzle.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnRefri.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnRefriAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnRefriCerca.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnRoCabeza.jpg", Texture.class);
        loadAsset("gfx/levels/level1/scnVasos.jpg", Texture.class);
        //Partes del puzzle
        loadAsset("gfx/levels/level1/A.jpg", Texture.class);
        // A to P are the sixteen Block textures of the 4 by 4 Puzzle in scnRoCabeza, one per grid
        // cell.
        loadAsset("gfx/levels/level1/B.jpg", Texture.class);
        loadAsset("gfx/levels/level1/C.jpg", Texture.class);
        loadAsset("gfx/levels/level1/D.jpg", Texture.class);
        loadAsset("gfx/levels/level1/E.jpg", Texture.class);
        loadAsset("gfx/levels/level1/F.jpg", Texture.class);
        loadAsset("gfx/levels/level1/G.jpg", Texture.class);
        loadAsset("gfx/levels/level1/H.jpg", Texture.class);
        loadAsset("gfx/levels/level1/I.jpg", Texture.class);
        loadAsset("gfx/levels/level1/J.jpg", Texture.class);
        loadAsset("gfx/levels/level1/K.jpg", Texture.class);
        loadAsset("gfx/levels/level1/L.jpg", Texture.class);
        loadAsset("gfx/levels/level1/M.jpg", Texture.class);
        loadAsset("gfx/levels/level1/N.jpg", Texture.class);
        loadAsset("gfx/levels/level1/O.jpg", Texture.class);
        loadAsset("gfx/levels/level1/P.jpg", Texture.class);
        //Regiones
        loadAsset("gfx/levels/level1/regAlacenaAbierta.jpg", Texture.class);
        // Overlay regions shown or hidden over the backgrounds. regNotaPuesta and
        // regPuzzleCompleto are .png while the rest are .jpg, and the extension must match what
        // the scenes request exactly.
        loadAsset("gfx/levels/level1/regBrazo_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regBrazo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regBrazoCortado_Principal.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regBrazoRoto.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regCajaAbierta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regCajonAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regCodigoAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regHielo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regLlavePuesta.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regNotaPuesta.png", Texture.class);
        loadAsset("gfx/levels/level1/regNotaRefri.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regNotas.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart1_1.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart1_2.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart2_1.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart2_2.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart3_1.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart3_2.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart4_1.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPart4_2.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regPuzzleCompleto.png", Texture.class);
        loadAsset("gfx/levels/level1/regPuzzLito.jpg", Texture.class);
        loadAsset("gfx/levels/level1/regRefriHielo.jpg", Texture.class);
        //Items a capturar
        loadAsset("gfx/levels/level1/catchCuchillo.jpg", Texture.class);
        // Images for the RegionActors passed to setRegionToCatch, one per Item. catchCuchillo is
        // the one tied to itemMachete.
        loadAsset("gfx/levels/level1/catchLlave.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchMartillo.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchNota.jpg", Texture.class);
        loadAsset("gfx/levels/level1/catchLupa.jpg", Texture.class);
        //Otras posibles texturas
        loadAsset("gfx/levels/level1/items.atlas", TextureAtlas.class);
        //Tipos de fuente
        loadAsset("fnt/A_Lolita1.fnt", BitmapFont.class);
    }

    //------------------------------------------ [CREAN NIVEL 1]
    @Override
    public void createLevel() {
        //Se agregan todas las regiones de los items
        addAtlasRegions(getAsset("gfx/levels/level1/items.atlas", TextureAtlas.class));
        //Se agregan los items
        addItems();
        //Se agregan todas las escenas
        addScenes();
        //Se enlazan las escenas
        linkScenes();
        //Se define la escena actual
        setActualScene(scnPrincipal);

        //Configuraciones iniciales del nivel
        ponerLlave = false;
        // By this point createLevel has run four steps in order. The atlas regions come first
        // because addItems reads them. Items come before scenes because the scene callbacks use
        // them. linkScenes runs last because it needs every scene field assigned. The flags below
        // then start all progress at false.
        estaBrazoRoto = false;
        estaBrazo = false;
        puzzleCompleto = false;

        panelListo4 = false;
        panelListo3 = false;
        panelListo2 = false;
        panelListo1 = false;

        NotaPuesta = false;

    }

    //------------------------------------------ [ITEMS]
    @Override
    public void addItems() {
        //Se definen los items con sus regiones
        itemMartillo = new Item(this, getAtlasRegion("itemMartillo"));
        // Each Item takes the items.atlas region of the same name, which addAtlasRegions
        // registered just before in createLevel. Every region name here must exist in that atlas.
        itemLupa = new Item(this, getAtlasRegion("itemLupa"));
        itemMachete = new Item(this, getAtlasRegion("itemMachete"));
        itemNota = new Item(this, getAtlasRegion("itemNota"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));

        //Se agregan los items del nivel
        addItem(itemLupa);
        addItem(itemMachete);
        addItem(itemMartillo);
        addItem(itemNota);
        addItem(itemLlave);
    }

    //------------------------------------------ [ESCENAS]
    @Override
    public void addScenes() {
        //Se definen todas las escenas
        //==========================================
        scnAlacena = new Scene(this, getLvlTexture("scnAlacena.jpg")) {

            // The scene opens when btnAbrirAlacena is tapped: regAlacenaAbierta and catchMartillo
            // both fade in, and onEnterScene hides them again on every entry.
            RegionActor regAlacenaAbierta;
            RegionActor catchMartillo;
            ActionButton btnAbrirAlacena;

            @Override
            public void onCreateScene() {
                //Se definen las "regiones" de la escena
                regAlacenaAbierta = new RegionActor(getLvlTexture("regAlacenaAbierta.jpg"), 319.0f, 149.0f, false);
                catchMartillo = new RegionActor(getLvlTexture("catchMartillo.jpg"), 313.0f, 284.0f, false);

                //Se definen los actionbutton
                btnAbrirAlacena = new ActionButton(258.0f, 310.0f, 150.0f) {

                    @Override
                    public void onTouchDown() {
                        // Both regions get a ShowIn with a 0.3f duration, while the button hides
                        // at once, so it is gone as the cupboard opens.
                        regAlacenaAbierta.addAction(new ShowIn(0.3f));
                        catchMartillo.addAction(new ShowIn(0.3f));
                        btnAbrirAlacena.setVisible(false);
                    }
                };

                //Se agregan todas las regiones a la escena
                addActor(regAlacenaAbierta);
                addActor(catchMartillo);
                addActor(btnAbrirAlacena);

                //Se define la región del item a capturar
                itemMartillo.setRegionToCatch(catchMartillo);
            }

            @Override
            public void onEnterScene() {
                // A captured itemMartillo has its region removed before the visibility reset. The
                // cupboard closes on each entry, and reopening it no longer shows catchMartillo
                // once the item is taken.
                if (itemMartillo.isCaptured()) {
                    catchMartillo.remove();
                }
                btnAbrirAlacena.setVisible(true);
                regAlacenaAbierta.setVisible(false);
                catchMartillo.setVisible(false);
            }

        };
        //==========================================
        scnCodigo = new Scene(this, getLvlTexture("scnCodigo.jpg")) {
            //Se declara el estilo de letra que tendrá el password
            Label.LabelStyle styPass;
            //Se declaran las regiones a añadir
            RegionActor regCajaAbierta;
            // Password scene: the four Code buttons feed the Password, and a match with "9361"
            // opens regCajaAbierta and shows catchNota. There is no onEnterScene, so an opened box
            // stays open between visits.
            RegionActor catchNota;
            //Se declara el password
            Password password;

            @Override
            public void onCreateScene() {
                //Se crea el estilo de letra
                styPass = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);
                //Se crean las regiones de la escena
                regCajaAbierta = new RegionActor(getLvlTexture("regCajaAbierta.jpg"), 158.0f, 141.0f, false);
                // catchNota sits inside the opened box area and is passed to
                // itemNota.setRegionToCatch after all actors are added.
                catchNota = new RegionActor(getLvlTexture("catchNota.jpg"), 303.0f, 257.0f, false);

                //Se crea el password
                password = new Password(styPass, 0.9f) {

                    //Se declaran los objetos Code (Botones para la combinación)
                    Code cod1;
                    Code cod2;
                    Code cod3;
                    Code cod4;

                    @Override
                    public void toCreatePassword() {
                        //Se crean y definen los objetos Code (Botones de combinación)
                        cod1 = new Code(247.0f, 294.0f);
                        // All four Code buttons share y 294 and step right (247, 352, 461, 569).
                        // They are added to the password in that same left-to-right order.
                        cod2 = new Code(352.0f, 294.0f);
                        cod3 = new Code(461.0f, 294.0f);
                        cod4 = new Code(569.0f, 294.0f);

                        //Se agrega cada Code (Botones de combinación) al password
                        addCodeToPass(cod1);
                        addCodeToPass(cod2);
                        addCodeToPass(cod3);
                        addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode() {
                        // Runs after every change of any Code. Only a full match fades in the box
                        // and note, and hides the password widget itself.
                        if (isPassword("9361")) {
                            regCajaAbierta.addAction(new ShowIn(0.3f));
                            catchNota.addAction(new ShowIn(0.3f));
                            password.setVisible(false);
                        }
                    }
                };

                //Se añaden los actores a la escena
                addActor(password);
                addActor(regCajaAbierta);
                addActor(catchNota);

                //Se define la región del item a capturar
                itemNota.setRegionToCatch(catchNota);
            }

        };
        //==========================================
        scnCodigoVasos = new Scene(this, getLvlTexture("scnCodigoVasos.jpg")) {

            // Scene reached from scnPrincipal. Its access to scnCodigoVasos_Codigo is only created
            // in linkToScenes, so onEnterScene relies on linkScenes having run before the first
            // entry.
            AccessTo acsCodigoVasos_Codigo;
            RegionActor regCodigoAbierto;
            RegionActor catchCuchillo;
            ActionButton btnAbrirComoda;

            @Override
            public void linkToScenes() {
                // The only way into the panel close-up in this level; onEnterScene removes it once
                // all four panels are correct.
                acsCodigoVasos_Codigo = new AccessTo(scnCodigoVasos_Codigo, 381.0f, 378.0f, 150.0f);
                //Agregar actor AccessTo a la escena
                addActor(acsCodigoVasos_Codigo);
            }

            @Override
            public void onCreateScene() {
                regCodigoAbierto = new RegionActor(getLvlTexture("regCodigoAbierto.jpg"), 261.0f, 141.0f, false);
                catchCuchillo = new RegionActor(getLvlTexture("catchCuchillo.jpg"), 392.0f, 185.0f, false);

                // Created with a trailing false like the other buttons that appear later. It is
                // made visible only from onEnterScene, once all four panel flags are true.
                btnAbrirComoda = new ActionButton(435.0f, 285.0f, 150.0f, false) {

                    @Override
                    public void onTouchDown() {
                        regCodigoAbierto.addAction(new ShowIn(0.3f));
                        catchCuchillo.addAction(new ShowIn(0.3f));
                        btnAbrirComoda.setVisible(false);
                    }

                };

                addActor(regCodigoAbierto);
                addActor(catchCuchillo);
                addActor(btnAbrirComoda);

                //Se define la región del item a capturar
                itemMachete.setRegionToCatch(catchCuchillo);
            }

            @Override
            public void onEnterScene() {
                // The flags are read fresh on each entry. For example, with panels 1 to 3 correct
                // and panel 4 not, nothing opens and the access stays. Once all four match,
                // btnAbrirComoda appears and the access is removed, so the panels can no longer be
                // reached from here.
                if (panelListo1 == true && panelListo2 == true && panelListo3 == true && panelListo4 == true) {
                    btnAbrirComoda.setVisible(true);
                    acsCodigoVasos_Codigo.remove();
                }
                // The opened drawer is hidden again on every entry. Once itemMachete is captured,
                // catchCuchillo is removed, so reopening shows only regCodigoAbierto.
                regCodigoAbierto.setVisible(false);
                catchCuchillo.setVisible(false);
                if (itemMachete.isCaptured()) {
                    catchCuchillo.remove();
                }
            }
        };
        //==========================================
        scnCodigoVasos_Codigo = new Scene(this, getLvlTexture("scnCodigoVasos_Codigo.jpg")) {

            // Four PanelState actors, each built from a RegionState mold in toCreateMolde. Each
            // reports back through onTouch into its own panelListo flag.
            PanelState panel1;
            PanelState panel2;
            PanelState panel3;
            PanelState panel4;

            @Override
            public void onCreateScene() {
                panel1 = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        // Each mold holds three regions: two textured ones plus one added by the
                        // no-argument addRegion. The pairs of setPassword value and third addState
                        // argument are "1"/0, "0"/1, "1"/2 and "2"/0 for panels 1 to 4.
                        RegionState temp = new RegionState(getLvlTexture("regPart1_1.jpg"), 200.0f, 200.0f);
                        temp.addRegion(getLvlTexture("regPart1_2.jpg"));
                        temp.addRegion();
                        setMolde(temp);
                        setPassword("1");
                        addState(609.0f, 208.0f, 0);
                    }

                    @Override
                    public void onTouch() {
                        // Assigned on every touch, not latched. A panel that was correct and is
                        // touched again can set its flag back to false.
                        panelListo1 = isCorrecto();
                    }

                };

                panel2 = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        RegionState temp = new RegionState(getLvlTexture("regPart2_1.jpg"), 200.0f, 200.0f);
                        temp.addRegion(getLvlTexture("regPart2_2.jpg"));
                        temp.addRegion();
                        setMolde(temp);
                        setPassword("0");
                        addState(447.0f, 211.0f, 1);
                    }

                    @Override
                    public void onTouch() {
                        panelListo2 = isCorrecto();
                    }

                };

                panel3 = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        RegionState temp = new RegionState(getLvlTexture("regPart3_1.jpg"), 200.0f, 200.0f);
                        temp.addRegion(getLvlTexture("regPart3_2.jpg"));
                        temp.addRegion();
                        setMolde(temp);
                        setPassword("1");
                        addState(263.0f, 197.0f, 2);
                    }

                    @Override
                    public void onTouch() {
                        panelListo3 = isCorrecto();
                    }

                };

                panel4 = new PanelState() {

                    @Override
                    public void toCreateMolde() {
                        RegionState temp = new RegionState(getLvlTexture("regPart4_1.jpg"), 200.0f, 200.0f);
                        temp.addRegion(getLvlTexture("regPart4_2.jpg"));
                        temp.addRegion();
                        setMolde(temp);
                        setPassword("2");
                        // By x position the panels run 4 (44), 3 (263), 2 (447), 1 (609) from left
                        // to right on screen.
                        addState(44.0f, 204.0f, 0);
                    }

                    @Override
                    public void onTouch() {
                        panelListo4 = isCorrecto();
                    }

                };

                addActor(panel1);
                addActor(panel2);
                addActor(panel3);
                addActor(panel4);
            }

        };
        //==========================================
        scnNotas = new Scene(this, getLvlTexture("scnNotas.jpg")) {

            // Notes scene: itemLupa reveals regNota. No level flag records this, so onEnterScene
            // undoes the reveal each visit.
            RegionActor regNota;
            ActionButton btnLupa;

            @Override
            public void onCreateScene() {
                regNota = new RegionActor(getLvlTexture("regNotas.jpg"), 24.0f, 140.0f, false);

                btnLupa = new ActionButton(367.0f, 313.0f, 150.0f) {

                    @Override
                    public void onTouchDown() {
                        // The tap does nothing unless itemLupa is the selected item. The item
                        // moves to the button's own point (367, 313) with a 0.3f duration, and the
                        // note appears only in onArrival, after the move.
                        if (itemLupa.isSelected()) {
                            itemLupa.addAction(new MoveReturningItem(367.0f, 313.0f, 0.3f) {

                                @Override
                                public void onArrival() {
                                    regNota.addAction(new ShowIn(0.3f));
                                    btnLupa.setVisible(false);
                                }
                            });
                        }
                    }
                };

                addActor(regNota);
                addActor(btnLupa);
            }

            @Override
            public void onEnterScene() {
                // Resets the scene so the itemLupa step must be repeated on every visit.
                btnLupa.setVisible(true);
                regNota.setVisible(false);
            }

        };
        //==========================================
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg")) {
            //Declaración de todos los AccessTo (botones para ir a otra escena)
            AccessTo acsAlacena;
            // Hub scene with eight accesses, to scnAlacena, scnCodigo, scnCodigoVasos, scnNotas,
            // scnPuerta, scnPuzzle, scnRefri and scnVasos. acsPuerta is hidden once ponerLlave is
            // true.
            AccessTo acsCodigo;
            AccessTo acsCodigoVasos;
            AccessTo acsNotas;
            AccessTo acsPuerta;
            AccessTo acsPuzzle;
            AccessTo acsRefri;
            AccessTo acsVasos;

            //Declaración de todos los ActionButton
            ActionButton btnAbrir;
            ActionButton btnExit;

            //Declaración de otras regiones
            RegionActor regBrazo_Principal;
            RegionActor regBrazoCortado_Principal;
            RegionActor regLlavePuesta;
            RegionActor regExit;

            @Override
            public void linkToScenes() {
                // Built in linkToScenes, not onCreateScene, because the target fields are only all
                // assigned at the end of addScenes. Each hub access uses 100 as its last argument.
                acsAlacena = new AccessTo(scnAlacena, 672.0f, 356.0f,
                        100.0f);
                acsCodigo = new AccessTo(scnCodigo, 42.0f, 310.0f,
                        100.0f);
                acsCodigoVasos = new AccessTo(scnCodigoVasos,
                        623.0f, 183.0f, 100.0f);
                acsNotas = new AccessTo(scnNotas, 146.0f, 310.0f,
                        100.0f);
                acsPuerta = new AccessTo(scnPuerta, 354.0f, 280.0f,
                        100.0f);
                acsPuzzle = new AccessTo(scnPuzzle, 32.0f, 203.0f,
                        100.0f);
                acsRefri = new AccessTo(scnRefri, 566.0f, 298.0f,
                        100.0f);
                acsVasos = new AccessTo(scnVasos, 138.0f, 207.0f, 100.0f);

                //Agregar actores a la escena
                addActor(acsAlacena);
                addActor(acsCodigo);
                addActor(acsCodigoVasos);
                addActor(acsNotas);
                addActor(acsPuerta);
                addActor(acsPuzzle);
                addActor(acsRefri);
                addActor(acsVasos);
            }

            @Override
            public void onCreateScene() {
                regBrazo_Principal = new RegionActor(getLvlTexture("regBrazo_Principal.jpg"), 354.0f, 294.0f, false);
                regBrazoCortado_Principal = new RegionActor(getLvlTexture("regBrazoCortado_Principal.jpg"), 375.0f, 302.0f, false);
                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 381.0f, 307.0f, false);
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 366.0f, 223.0f, false);

                // btnAbrir and btnExit take identical position and size arguments (365, 243, 100,
                // 180). onEnterScene shows btnAbrir once ponerLlave is set, and tapping it fades
                // in regExit and makes btnExit visible.
                btnAbrir = new ActionButton(365.0f, 243.0f, 100.0f, 180.0f, false) {

                    @Override
                    public void onTouchDown() {
                        regExit.addAction(new ShowIn(0.3f));
                        btnExit.setVisible(true);
                    }

                };

                btnExit = new ActionButton(365.0f, 243.0f, 100.0f, 180.0f, false) {

                    @Override
                    public void onTouchDown() {
                        // The only call in this level that moves on, reached only after btnAbrir
                        // has revealed this button.
                        goToNextLevel();
                    }

                };

                addActor(regBrazo_Principal);
                addActor(regBrazoCortado_Principal);
                addActor(regLlavePuesta);
                addActor(regExit);
                addActor(btnAbrir);
                addActor(btnExit);
            }

            @Override
            public void onEnterScene() {
                // The order of these checks matters. estaBrazo is always set before estaBrazoRoto,
                // so after the cut both are true: the first block shows regBrazo_Principal and the
                // second hides it again and shows regBrazoCortado_Principal instead.
                if (estaBrazo) {
                    regBrazo_Principal.setVisible(true);
                }
                if (estaBrazoRoto) {
                    regBrazoCortado_Principal.setVisible(true);
                    regBrazo_Principal.setVisible(false);
                }
                // Once the key is placed, the hub shows regLlavePuesta and btnAbrir and hides the
                // access back to scnPuerta.
                if (ponerLlave) {
                    regLlavePuesta.setVisible(true);
                    btnAbrir.setVisible(true);
                    acsPuerta.setVisible(false);
                }
            }

        };
        //==========================================
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg")) {

            // Door scene with a three-step chain: btnPuerta, then btnCortar with itemMachete, then
            // btnPonerLlave with itemLlave. There is no onEnterScene, so visibility changes and
            // removed buttons persist across visits.
            RegionActor regBrazo;
            RegionActor regBrazoRoto;
            RegionActor regLlave;

            ActionButton btnPuerta;
            ActionButton btnCortar;
            ActionButton btnPonerLlave;

            @Override
            public void onCreateScene() {
                // regBrazo and regBrazoRoto share the point (156, 140), and regBrazoRoto is added
                // after regBrazo.
                regBrazo = new RegionActor(getLvlTexture("regBrazo.jpg"), 156.0f, 140.0f, false);
                regBrazoRoto = new RegionActor(getLvlTexture("regBrazoRoto.jpg"), 156.0f, 140.0f, false);
                regLlave = new RegionActor(getLvlTexture("regLlave.jpg"), 185.0f, 141.0f, false);

                btnPuerta = new ActionButton(135.0f, 171.0f, 180.0f) {

                    @Override
                    public void onTouchDown() {
                        regBrazo.setVisible(true);
                        estaBrazo = true;
                        // Removed rather than hidden, so this step runs once. btnCortar becomes
                        // visible only here.
                        btnPuerta.remove();
                        //Mostrar boton para cortar
                        btnCortar.setVisible(true);
                    }

                };

                btnCortar = new ActionButton(287.0f, 263.0f, 180.0f, false) {

                    @Override
                    public void onTouchDown() {
                        // Acts only with itemMachete selected. The item moves to (287, 263) with
                        // no duration argument, and the region, the estaBrazoRoto flag and the
                        // switch to btnPonerLlave all happen in onArrival.
                        if (itemMachete.isSelected()) {
                            itemMachete.addAction(new MoveReturningItem(287.0f, 263.0f) {

                                @Override
                                public void onArrival() {
                                    regBrazoRoto.setVisible(true);
                                    estaBrazoRoto = true;
                                    btnCortar.remove();
                                    btnPonerLlave.setVisible(true);
                                }
                            });
                        }
                    }

                };

                btnPonerLlave = new ActionButton(135.0f, 141.0f, 180.0f, false) {

                    @Override
                    public void onTouchDown() {
                        // Uses MoveItemFromInventory instead of the MoveReturningItem used for
                        // itemMachete, itemLupa and itemMartillo. The ponerLlave flag set on
                        // arrival is what scnPrincipal checks on its next entry.
                        if (itemLlave.isSelected()) {
                            itemLlave.addAction(new MoveItemFromInventory(135.0f, 141.0f) {

                                @Override
                                public void onArrival() {
                                    regLlave.addAction(new ShowIn(0.3f));
                                    ponerLlave = true;//confirmación de puesta de llave
                                    btnPonerLlave.remove();
                                }
                            });
                        }
                    }

                };

                addActor(regBrazo);
                addActor(regBrazoRoto);
                addActor(regLlave);
                addActor(btnPuerta);
                addActor(btnCortar);
                addActor(btnPonerLlave);
            }

        };
        //==========================================
        scnPuzzle = new Scene(this, getLvlTexture("scnPuzzle.jpg")) {

            // Access to scnRoCabeza leads to the tile puzzle. After puzzleCompleto is set,
            // onEnterScene hides that access and offers btnAbrirCajon, which reveals catchLupa.
            AccessTo acsRoCabezas;
            ActionButton btnAbrirCajon;
            RegionActor regCajonAbierto;
            RegionActor regPuzzLito;
            RegionActor catchLupa;

            @Override
            public void linkToScenes() {
                acsRoCabezas = new AccessTo(scnRoCabeza, 324.0f, 370.0f, 150.0f);
                //Agregar acceso a escenas
                addActor(acsRoCabezas);
            }

            @Override
            public void onCreateScene() {
                // regCajonAbierto and catchLupa share the point (255, 140), so both fade in over
                // the same spot when the drawer opens.
                regCajonAbierto = new RegionActor(getLvlTexture("regCajonAbierto.jpg"), 255.0f, 140.0f, false);
                catchLupa = new RegionActor(getLvlTexture("catchLupa.jpg"), 255.0f, 140.0f, false);
                regPuzzLito = new RegionActor(getLvlTexture("regPuzzLito.jpg"), 262.0f, 313.0f, false);

                btnAbrirCajon = new ActionButton(301.0f, 195.0f, 210.0f, 150.0f, false) {

                    @Override
                    public void onTouchDown() {
                        regCajonAbierto.addAction(new ShowIn(0.3f));
                        catchLupa.addAction(new ShowIn(0.3f));
                        btnAbrirCajon.setVisible(false);
                    }

                };

                addActor(regCajonAbierto);
                addActor(catchLupa);
                addActor(regPuzzLito);
                addActor(btnAbrirCajon);

                itemLupa.setRegionToCatch(catchLupa);
            }

            @Override
            public void onEnterScene() {
                // Read on every entry. Until the puzzle is solved, regPuzzLito and btnAbrirCajon
                // keep the visibility they were created with.
                if (puzzleCompleto == true) {
                    acsRoCabezas.setVisible(false);
                    regPuzzLito.setVisible(true);
                    btnAbrirCajon.setVisible(true);
                }
                // As in scnAlacena, a captured itemLupa has its region removed first, and the
                // drawer closes again on each entry.
                if (itemLupa.isCaptured()) {
                    catchLupa.remove();
                }
                regCajonAbierto.setVisible(false);
                catchLupa.setVisible(false);
            }

        };
        //==========================================
        scnRefri = new Scene(this, getLvlTexture("scnRefri.jpg")) {

            // Two accesses occupy the same spot (380, 238, 150). acsRefriAbierta starts hidden.
            // Once NotaPuesta is true, acsRefriCerca is removed for good and acsRefriAbierta is
            // shown, so scnRefriCerca is no longer reachable from here.
            AccessTo acsRefriCerca;
            AccessTo acsRefriAbierta;
            RegionActor regNotaRefri;

            @Override
            public void linkToScenes() {
                acsRefriCerca = new AccessTo(scnRefriCerca, 380.0f, 238.0f, 150.0f);
                acsRefriAbierta = new AccessTo(scnRefriAbierta, 380.0f, 238.0f, 150.0f);
                acsRefriAbierta.setVisible(false);

                //Agregagr actores a la escena actual
                addActor(acsRefriCerca);
                addActor(acsRefriAbierta);
            }

            @Override
            public void onCreateScene() {
                // regNotaRefri shows the placed note on the fridge front and is only made visible
                // from onEnterScene.
                regNotaRefri = new RegionActor(getLvlTexture("regNotaRefri.jpg"), 384.0f, 240.0f, false);

                addActor(regNotaRefri);
            }

            @Override
            public void onEnterScene() {
                if (NotaPuesta) {
                    regNotaRefri.setVisible(true);
                    acsRefriCerca.remove();
                    acsRefriAbierta.setVisible(true);
                }
            }

        };
        //==========================================
        scnRefriAbierta = new Scene(this, getLvlTexture("scnRefriAbierta.jpg")) {

            // Two-step scene: btnAbrir fades in regRefriHielo and regHielo, then itemMartillo on
            // btnRomperHielo fades in catchLlave and fades out regHielo. catchLlave and regHielo
            // share (343, 387).
            RegionActor regRefriHielo;
            RegionActor catchLlave;
            RegionActor regHielo;
            ActionButton btnAbrir;
            ActionButton btnRomperHielo;

            @Override
            public void onCreateScene() {
                regRefriHielo = new RegionActor(getLvlTexture("regRefriHielo.jpg"), 157.0f, 259.0f, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 343.0f, 387.0f, false);
                regHielo = new RegionActor(getLvlTexture("regHielo.jpg"), 343.0f, 387.0f, false);

                btnAbrir = new ActionButton(442.0f, 373.0f, 150.0f) {

                    @Override
                    public void onTouchDown() {
                        regRefriHielo.addAction(new ShowIn(0.3f));
                        regHielo.addAction(new ShowIn(0.3f));
                        btnAbrir.setVisible(false);
                        btnRomperHielo.setVisible(true);
                    }
                };

                // Hidden until btnAbrir makes it visible, so itemMartillo can only be used after
                // the fridge is opened.
                btnRomperHielo = new ActionButton(365.0f, 369.0f, 150.0f, false) {

                    @Override
                    public void onTouchDown() {
                        // Needs itemMartillo selected. On arrival at (365, 369), HideIn fades
                        // regHielo out as catchLlave fades in, and the button hides so the step
                        // cannot repeat during this visit.
                        if (itemMartillo.isSelected()) {
                            itemMartillo.addAction(new MoveReturningItem(365.0f, 369.0f) {

                                @Override
                                public void onArrival() {
                                    catchLlave.addAction(new ShowIn(0.3f));
                                    regHielo.addAction(new HideIn(0.3f));
                                    btnRomperHielo.setVisible(false);
                                }
                            });
                        }
                    }

                };

                addActor(regRefriHielo);
                addActor(catchLlave);
                addActor(regHielo);
                addActor(btnAbrir);
                addActor(btnRomperHielo);

                itemLlave.setRegionToCatch(catchLlave);
            }

            @Override
            public void onEnterScene() {
                // Every entry resets to the closed fridge. If itemLlave is not yet captured, the
                // player must open and break the ice again. Once it is captured, catchLlave,
                // regHielo and btnRomperHielo are removed, so opening shows only regRefriHielo.
                regRefriHielo.setVisible(false);
                catchLlave.setVisible(false);
                btnAbrir.setVisible(true);
                regHielo.setVisible(false);
                btnRomperHielo.setVisible(false);
                if (itemLlave.isCaptured()) {
                    catchLlave.remove();
                    regHielo.remove();
                    btnRomperHielo.remove();
                }
            }

        };
        //==========================================
        scnRefriCerca = new Scene(this, getLvlTexture("scnRefriCerca.jpg")) {

            // Close view where itemNota is placed. There is no onEnterScene, so a placed note and
            // the hidden button stay that way.
            RegionActor regNotaPuesta;
            ActionButton btnPonerNota;

            @Override
            public void onCreateScene() {
                regNotaPuesta = new RegionActor(getLvlTexture("regNotaPuesta.png"), 273.0f, 149.0f, false);

                btnPonerNota = new ActionButton(345.0f, 245.0f, 150.0f) {

                    @Override
                    public void onTouchDown() {
                        // Acts only with itemNota selected. NotaPuesta is set in onArrival, after
                        // MoveItemFromInventory finishes, not at tap time.
                        if (itemNota.isSelected()) {
                            itemNota.addAction(new MoveItemFromInventory(345.0f, 245.0f) {

                                @Override
                                public void onArrival() {
                                    regNotaPuesta.addAction(new ShowIn(0.2f));
                                    NotaPuesta = true;
                                    btnPonerNota.setVisible(false);
                                }
                            });
                        }
                    }

                };

                addActor(regNotaPuesta);
                addActor(btnPonerNota);
            }

        };
        //==========================================
        scnRoCabeza = new Scene(this, getLvlTexture("scnRoCabeza.jpg")) {

            // Tile puzzle scene. regPuzzleCompleto fades in over the grid area once the puzzle
            // reports completion.
            RegionActor regPuzzleCompleto;
            Puzzle puzz;

            @Override
            public void onCreateScene() {
                regPuzzleCompleto = new RegionActor(getLvlTexture("regPuzzleCompleto.png"), 218.0f, 156.0f, false);

                // 4 by 4 grid drawn from (233, 171). Each Block gets two indices from 0 to 3,
                // which gives 16 blocks for 4 times 4 cells.
                puzz = new Puzzle(4, 4, 233, 171) {

                    @Override
                    public void toCreatePuzzle() {
                        //Se agregan los bloques al puzzle
                        addBlock(new Block(getLvlTexture("A.jpg"), 0, 0));
                        addBlock(new Block(getLvlTexture("B.jpg"), 0, 1));
                        addBlock(new Block(getLvlTexture("C.jpg"), 0, 2));
                        addBlock(new Block(getLvlTexture("D.jpg"), 0, 3));

                        addBlock(new Block(getLvlTexture("E.jpg"), 1, 0));
                        addBlock(new Block(getLvlTexture("F.jpg"), 1, 1));
                        addBlock(new Block(getLvlTexture("G.jpg"), 1, 2));
                        addBlock(new Block(getLvlTexture("H.jpg"), 1, 3));

                        addBlock(new Block(getLvlTexture("I.jpg"), 2, 0));
                        addBlock(new Block(getLvlTexture("J.jpg"), 2, 1));
                        addBlock(new Block(getLvlTexture("K.jpg"), 2, 2));
                        addBlock(new Block(getLvlTexture("L.jpg"), 2, 3));

                        addBlock(new Block(getLvlTexture("M.jpg"), 3, 0));
                        addBlock(new Block(getLvlTexture("N.jpg"), 3, 1));
                        addBlock(new Block(getLvlTexture("O.jpg"), 3, 2));
                        addBlock(new Block(getLvlTexture("P.jpg"), 3, 3));

                        // Sixteen characters, one for each of the sixteen blocks added above.
                        setPassword("EEEEEEEEEEEEEEEE");
                    }

                    @Override
                    public void onRotateBlock() {
                        // Checked after each block rotation. Once complete, regPuzzleCompleto
                        // fades in and puzzleCompleto is set for scnPuzzle to read. Nothing in
                        // this level sets it back except createLevel.
                        if (isPuzzleComplete()) {
                            regPuzzleCompleto.addAction(new ShowIn(0.2f));
                            puzzleCompleto = true;
                        }
                    }

                };

                addActor(puzz);
                addActor(regPuzzleCompleto);
            }
        };
        //==========================================
        scnVasos = new Scene(this, getLvlTexture("scnVasos.jpg"));

        //Ahora se deben agregar todas las escenas usadas
        addScene(scnAlacena);
        // Registers all thirteen scenes. scnVasos is a plain Scene with only its background and is
        // reached through acsVasos on the hub.
        addScene(scnCodigo);
        addScene(scnCodigoVasos);
        addScene(scnCodigoVasos_Codigo);
        addScene(scnNotas);
        addScene(scnPrincipal);
        addScene(scnPuerta);
        addScene(scnPuzzle);
        addScene(scnRefri);
        addScene(scnRefriAbierta);
        addScene(scnRefriCerca);
        addScene(scnRoCabeza);
        addScene(scnVasos);
    }

    //------------------------------------------ [ENLACE DE ESCENAS]
    @Override
    public void linkScenes() {
        //Enlazar los accesos de las escenas
        scnPrincipal.linkToScenes();
        // Only these four scenes override linkToScenes. They run after addScenes so every target
        // field is set, and scnCodigoVasos.onEnterScene uses the access created here.
        scnPuzzle.linkToScenes();
        scnRefri.linkToScenes();
        scnCodigoVasos.linkToScenes();
    }

}
