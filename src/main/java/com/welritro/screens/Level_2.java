/*
 * Builds a libGDX point-and-click puzzle level out of ten Scene objects and four inventory Items.
 * loadLevelResources queues every texture, the items atlas and a font. createLevel then registers
 * the atlas regions, creates the items, builds the scenes, links them and opens on scnPrincipal.
 * Each scene is an anonymous Scene subclass whose ActionButton handlers show, hide or remove
 * actors and move items. Progress crosses scenes through four boolean fields: one scene sets a
 * flag in a touch or arrival handler and another reads it in its onEnterScene, so a change only
 * shows when the player next enters the reading scene.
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
import com.welritro.actors.specialactors.Password;

public class Level_2 extends ScreenLevel implements ScreenLevel.CreatingLevel
{
    /**
     * One field per scene, all assigned in addScenes; scene bodies reach each other through these
     * fields, for example scnComoda's access to scnRejilla.
     */
    private Scene scnCode_Rejilla, scnComoda, scnLibros, scnMesa, scnPrincipal, scnPuerta, scnRejilla, scnSuperior, scnTele, scnZombie;
    /**
     * Items shared between scenes: each is created in addItems, found or caught in one scene and
     * used in another, such as itemManija caught in scnZombie and placed in scnComoda.
     */
    private Item itemCerradura, itemDesarmador, itemLlave, itemManija;

    /**
     * Cross-scene progress flags. isZombie is set by scnComoda's light button and read by
     * scnPrincipal. isPuesto is set when itemManija is placed in scnComoda. isCodeCorrect is
     * rewritten by the code panel on every change and read by scnRejilla. isLlavePuesta is set in
     * scnPuerta and makes scnPrincipal arm its open button.
     */
    private boolean isLlavePuesta, isPuesto, isCodeCorrect, isZombie;
    
    //---------------------------------------------------------------------------------- constructor
    public Level_2(MyGame game)
    {
        super(game);
    }
        
    @Override
    public void loadLevelResources()
    {
        // The names later passed to getLvlTexture are the bare file names queued here under the
        // level2 folder, so a new actor image needs a line here as well as in the scene that uses
        // it.
        loadAsset("gfx/levels/level2/scnCode_Rejilla.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnComoda.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnLibros.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnMesa.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnPrincipal.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnPuerta.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnRejilla.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnSuperior.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnTele.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/scnZombie.jpg", Texture.class);     

        // The catch images back the RegionActor objects that items are tied to with
        // setRegionToCatch, plus catchLlave, which scnRejilla shows before the key is taken.
        loadAsset("gfx/levels/level2/catchCerrojo.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/catchDesarmador.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/catchLlave.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/catchManija.jpg", Texture.class); 
        
        loadAsset("gfx/levels/level2/regCajonAbierto.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regCerradura.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regCerrojo_Principal.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regCerrojo.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regCerrojoLlave.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regCodeAbierto.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regComodaLuz.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regExit.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regInfDer.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regInfIzq.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regLibros.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regManija_Principal.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regManija.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regNotZombie.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regNumero.png", Texture.class); 
        loadAsset("gfx/levels/level2/regSinReja.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regSupDer.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regSupIzq.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regTele.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regZombie.jpg", Texture.class); 
        loadAsset("gfx/levels/level2/regZombieMesa.jpg", Texture.class); 
        
        // Holds the item images; createLevel registers its regions, and addItems looks them up as
        // itemCerradura, itemDesarmador, itemLlave and itemManija.
        loadAsset("gfx/levels/level2/items.atlas", TextureAtlas.class);
        
        // Queued under fnt/ but looked up by bare file name through getFont in scnCode_Rejilla.
        loadAsset("fnt/A_Lolita1.fnt", BitmapFont.class);
    }
    
    @Override
    public void createLevel()
    { 
        // Regions must be registered before addItems runs, because each item looks its image up by
        // region name.
        addAtlasRegions(getAsset("gfx/levels/level2/items.atlas", TextureAtlas.class));
        
        // Items are built before the scenes so every scene callback that refers to an item field
        // finds it already set.
        addItems();
        addScenes();
        // Linking waits until every scene field is assigned: scnComoda is constructed before
        // scnRejilla, so its access to scnRejilla cannot be built any earlier.
        linkScenes();
        // The level opens on scnPrincipal, the hub with seven access points, acsZombie hidden at
        // first.
        setActualScene(scnPrincipal);       
        
        // Flags are reset after the scenes exist so another createLevel call on this instance
        // starts from the unsolved state.
        isLlavePuesta = false;
        isPuesto = false;
        isCodeCorrect = false;
        isZombie = false;
    }    
    
    @Override
    public void addItems()
    {
        // Each item takes its image from the atlas region of the same name; addItem then registers
        // it with the level.
        itemCerradura = new Item(this, getAtlasRegion("itemCerradura"));
        itemDesarmador = new Item(this, getAtlasRegion("itemDesarmador"));
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));
        itemManija = new Item(this, getAtlasRegion("itemManija"));
        
        addItem(itemCerradura);
        addItem(itemDesarmador);
        addItem(itemLlave);
        addItem(itemManija);
    }
    
    @Override
    public void addScenes()
    {
        //------------------------------------------------------------------------------------ scnCode_Rejilla
        scnCode_Rejilla = new Scene(this, getLvlTexture("scnCode_Rejilla.jpg"))
        {
            // Style for the code digits, using the A_Lolita1.fnt font in white.
            Label.LabelStyle sty;
            Password pass;
            
            @Override
            public void onCreateScene() 
            {   
                sty = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);
                // Four-digit code panel; each Code is a digit slot at its own x, all on y 278.
                // They are added left to right so the slot order matches the string that
                // isPassword compares against.
                pass = new Password(sty, 0.7f) 
                {
                    Password.Code cod1, cod2, cod3, cod4;
            
                    @Override
                    public void toCreatePassword() 
                    { 
                        cod1 = new Password.Code(253f, 278f);
                        cod2 = new Password.Code(368f, 278f); 
                        cod3 = new Password.Code(488f, 278f);
                        cod4 = new Password.Code(599f, 278f);
                        
                        addCodeToPass(cod1);addCodeToPass(cod2);
                        addCodeToPass(cod3);addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode()
                    {
                        // Recomputed on every digit change, so isCodeCorrect goes back to false if
                        // a correct code is altered afterwards; scnRejilla only reads it on entry.
                        isCodeCorrect = isPassword("3154"); //<------------------------------ Password
                    }
                };

                addActor(pass);
            }
        };
        
        //------------------------------------------------------------------------------------ scnComoda
        scnComoda = new Scene(this, getLvlTexture("scnComoda.jpg"))
        {
            ActionButton btnPrender, btnPonerManija, btnAbrirCajon;
            RegionActor regComodaLuz, regManija, regCajonAbierto, catchDesarmador;
            AccessTo acsRejilla;
            
            @Override
            public void linkToScenes()
            {
                // acsRejilla starts hidden and btnPrender reveals it, so the grate scene can only
                // be reached after the light is turned on.
                acsRejilla = new AccessTo(scnRejilla, 171f, 333f, 150f);
                acsRejilla.setVisible(false);
                addActor(acsRejilla);
            }
            
            @Override
            public void onCreateScene() 
            {       
                // Actors built with a trailing false are the ones later revealed by
                // setVisible(true) or a ShowIn action. regCajonAbierto and catchDesarmador share
                // 284,140, so the screwdriver picture lies on the open drawer.
                regComodaLuz = new RegionActor(getLvlTexture("regComodaLuz.jpg"), 25f, 140f, false);
                regManija = new RegionActor(getLvlTexture("regManija.jpg"), 427f, 181f, false);
                regCajonAbierto = new RegionActor(getLvlTexture("regCajonAbierto.jpg"), 284f, 140f, false);
                catchDesarmador = new RegionActor(getLvlTexture("catchDesarmador.jpg"), 284f, 140f, false);

                // Turning on the light is one-shot: the button hides itself, shows the grate
                // access and sets isZombie, which scnPrincipal reads on its next entry to swap in
                // the zombie view.
                btnPrender = new ActionButton(303f, 409f, 150f)
                {
                    @Override
                    public void onTouchDown() 
                    {
                        regComodaLuz.setVisible(true);
                        btnPrender.setVisible(false);
                        acsRejilla.setVisible(true);
                        isZombie = true;
                    }
                };
                
                // Taps do nothing unless itemManija is selected. The item then travels from the
                // inventory to 412,140, and only on arrival is the handle shown, this button
                // removed and the drawer button revealed.
                btnPonerManija = new ActionButton(412f, 139f, 150f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemManija.isSelected())
                        {
                            itemManija.addAction(new MoveItemFromInventory(412f, 140f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regManija.addAction(new ShowIn(.2f));
                                    btnPonerManija.remove();
                                    btnAbrirCajon.setVisible(true);
                                    // Read by scnPrincipal to show the placed handle there as
                                    // well.
                                    isPuesto = true;
                                }
                            });
                        }
                    }
                };
                
                // Created hidden on the same spot as btnPonerManija, so the drawer can only be
                // opened after the handle is placed.
                btnAbrirCajon = new ActionButton(412f, 139f, 150f, false)
                {
                    @Override
                    public void onTouchDown() 
                    {
                        regCajonAbierto.addAction(new ShowIn(.2f));
                        catchDesarmador.addAction(new ShowIn(.2f));
                        btnAbrirCajon.setVisible(false);
                    }
                };
                
                // Actors are added in draw order; the two drawer buttons go in last, so they are
                // drawn on top and hit first.
                addActor(btnPrender);
                addActor(regComodaLuz);
                addActor(regManija);
                addActor(regCajonAbierto); 
                addActor(catchDesarmador); 
                addActor(btnPonerManija);  
                addActor(btnAbrirCajon);
                
                // Ties itemDesarmador to catchDesarmador, which only appears once the drawer
                // opens; scnMesa and scnZombie do the same for itemCerradura and itemManija.
                itemDesarmador.setRegionToCatch(catchDesarmador);
            }
        }; 
        
        //------------------------------------------------------------------------------------ scnLibros
        scnLibros = new Scene(this, getLvlTexture("scnLibros.jpg"))
        {
            ActionButton btnMoverLibros;
            RegionActor regLibro;
            
            @Override
            public void onCreateScene() 
            {           
                regLibro = new RegionActor(getLvlTexture("regLibros.jpg"), 25f, 176f, false);
                btnMoverLibros = new ActionButton(490f, 303f, 160f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        regLibro.addAction(new ShowIn(.2f));
                        btnMoverLibros.setVisible(false);
                    }
                };
                
                addActor(regLibro);
                addActor(btnMoverLibros);
            }
            
            @Override
            public void onEnterScene()
            {
                // Each entry puts the books back and re-arms the button, so the moved-books view
                // is not kept between visits.
                btnMoverLibros.setVisible(true);
                regLibro.setVisible(false);
            }
        };
        
        //------------------------------------------------------------------------------------ scnMesa 
        scnMesa = new Scene(this, getLvlTexture("scnMesa.jpg"))
        {
            RegionActor catchCerrojo;
            
            @Override
            public void onCreateScene() 
            {       
                // Added with no trailing false and no button in front of it, unlike
                // catchDesarmador and the zombie scene's catch region, so itemCerradura is tied to
                // a region that no earlier step reveals.
                catchCerrojo = new RegionActor(getLvlTexture("catchCerrojo.jpg"), 354f, 323f);
                
                addActor(catchCerrojo);
                
                itemCerradura.setRegionToCatch(catchCerrojo);
            }
        }; 
        
        //------------------------------------------------------------------------------------ scnPrincipal 
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg"))
        {
            // Declared as RegionActor but assigned ActionButton subclasses, so outside their own
            // handlers only RegionActor methods are called on them.
            RegionActor btnAbrir, btnExit;
            RegionActor regCerradura, regCerrojo_Principal, regManija_Principal, regNotZombie, regZombieMesa, regExit, regNumero;
            AccessTo acsComoda, acsLibro, acsMesa, acsPuerta, acsSuperior, acsTele, acsZombie;
            
            @Override
            public void linkToScenes()
            {
                acsComoda = new AccessTo(scnComoda, 605f, 285f, 100f);
                acsLibro = new AccessTo(scnLibros, 146f, 333f, 100f);
                acsMesa = new AccessTo(scnMesa, 667f, 184f, 100f);
                acsPuerta = new AccessTo(scnPuerta, 374f, 293f, 100f);
                acsSuperior = new AccessTo(scnSuperior, 374f, 394f, 100f);
                acsTele = new AccessTo(scnTele, 45f, 266f, 100f);
                acsZombie = new AccessTo(scnZombie, 375f, 192f, 100f);
                
                // acsZombie stays hidden until onEnterScene sees isZombie.
                acsZombie.setVisible(false);
                
                addActor(acsComoda); addActor(acsLibro); addActor(acsMesa); addActor(acsPuerta);
                addActor(acsSuperior); addActor(acsTele); addActor(acsZombie); 
            }
            
            @Override
            public void onCreateScene() 
            {           
                // regZombieMesa and regExit share 345,208 and overlay the same part of the room;
                // regExit is shown once the door is opened.
                regNotZombie = new RegionActor(getLvlTexture("regNotZombie.jpg"), 271f, 140f);
                regZombieMesa = new RegionActor(getLvlTexture("regZombieMesa.jpg"), 345f, 208f, false);
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 345f, 208f, false);
                regCerradura = new RegionActor(getLvlTexture("regCerradura.jpg"), 691f, 249f, false);    
		regCerrojo_Principal = new RegionActor(getLvlTexture("regCerrojo_Principal.jpg"), 714f, 254f, 34f, 19f, false);
		regManija_Principal = new RegionActor(getLvlTexture("regManija_Principal.jpg"), 637f, 281f, 18f, 26f, false); 
                regNumero = new RegionActor(getLvlTexture("regNumero.png"), 340f, 402f);
                
                // btnAbrir and btnExit are built with the same arguments 374,276,100,150. The
                // first tap shows the open door, removes btnAbrir and reveals btnExit, so a second
                // tap at the same place calls goToNextLevel.
                btnAbrir = new ActionButton(374f, 276f, 100f, 150f, false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        regExit.setVisible(true);
                        btnAbrir.remove();
                        btnExit.setVisible(true);
                    }
                };
                
                btnExit = new ActionButton(374f, 276f, 100f, 150f, false) 
                {
                    @Override
                    public void onTouchDown()
                    {
                        goToNextLevel();
                    }
                };
                
                // regNumero is added after the other regions so it draws over them; the isZombie
                // branch of onEnterScene removes it.
                addActor(regNotZombie);
                addActor(regZombieMesa);
                addActor(regExit);
                addActor(regCerradura);
                addActor(regCerrojo_Principal);
                addActor(regManija_Principal);     
                addActor(btnAbrir);
                addActor(btnExit);
                addActor(regNumero);
            }
            
            @Override
            public void onEnterScene()
            {
                // Runs on every entry. Once isZombie is set, this branch swaps the empty view for
                // the zombie one, shows acsZombie and the lock overlay, and drops regCerradura and
                // regNumero.
                if (isZombie)
                {
                    regNotZombie.setVisible(false);
                    regZombieMesa.setVisible(true);
                    acsZombie.setVisible(true);
                    regCerrojo_Principal.setVisible(true); 
                    regCerradura.remove();
                    regNumero.remove();
                }                
                
                // Checked after the isZombie branch, so when itemCerradura has been captured,
                // regCerrojo_Principal is removed even if that branch has just made it visible.
                if (itemCerradura.isCaptured())
                {
                    regCerrojo_Principal.remove();
                    regCerradura.setVisible(true);
                }                
                
                // Mirrors the handle placed in scnComoda.
                if (isPuesto)
                    regManija_Principal.setVisible(true);
                
                // Once the key sits in scnPuerta's lock, the door button is armed, and the upper,
                // door and zombie accesses are removed from the hub.
                if (isLlavePuesta)
                {
                    btnAbrir.setVisible(true);
                    acsSuperior.remove();
                    acsPuerta.remove();
                    acsZombie.remove();
                }
            }
        };
        
        //------------------------------------------------------------------------------------ scnPuerta
        scnPuerta = new Scene(this, getLvlTexture("scnPuerta.jpg"))
        {
            ActionButton btnPonerCerrojo, btnPonerLlave;
            RegionActor regCerrojo, regCerrojoLlave;
            
            @Override
            public void onCreateScene() 
            {           
                // Both overlays sit at 265,140; regCerrojoLlave is added after regCerrojo and so
                // draws over it.
                regCerrojo = new RegionActor(getLvlTexture("regCerrojo.jpg"), 265f, 140f, false);
                regCerrojoLlave = new RegionActor(getLvlTexture("regCerrojoLlave.jpg"), 265f, 140f, false);
                
                // Two-step lock: this button accepts only a selected itemCerradura. On arrival it
                // shows regCerrojo, removes itself and reveals btnPonerLlave, which in turn
                // accepts only itemLlave.
                btnPonerCerrojo = new ActionButton(278f, 256f, 150f, 200f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemCerradura.isSelected())
                        {
                            itemCerradura.addAction(new MoveItemFromInventory(278f, 256f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regCerrojo.addAction(new ShowIn(.2f));
                                    btnPonerLlave.setVisible(true);
                                    btnPonerCerrojo.remove();
                                }
                            });
                        }
                    }
                        
                };
                
                btnPonerLlave = new ActionButton(273f, 238f, 150f, false) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemLlave.isSelected())
                        {
                            itemLlave.addAction(new MoveItemFromInventory(273f, 238f) 
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regCerrojoLlave.addAction(new ShowIn(.2f));
                                    btnPonerLlave.remove();
                                    // The flag scnPrincipal checks to arm its exit.
                                    isLlavePuesta = true;
                                }
                            });
                        }
                    }
                };
                
                addActor(regCerrojo);
                addActor(regCerrojoLlave);
                addActor(btnPonerCerrojo);
                addActor(btnPonerLlave);
            }
        };
        
        //------------------------------------------------------------------------------------ scnRejilla
        scnRejilla = new Scene(this, getLvlTexture("scnRejilla.jpg"))
        {
            AccessTo acsCode_Rejilla;
            ActionButton btnTuer1, btnTuer2, btnTuer3, btnTuer4, btnMoverReja, btnAbrir, btnTomarLlave;
            RegionActor regInfDer, regInfIzq, regSupDer, regSupIzq, regSinReja, regCodeAbierto, catchLlave;
            
            // Number of screws taken out so far; verificar compares it with 4.
            int cont = 0;
            
            @Override
            public void linkToScenes()
            {
                // Hidden until btnMoverReja moves the grate, and removed once onEnterScene sees a
                // correct code.
                acsCode_Rejilla = new AccessTo(scnCode_Rejilla, 309f, 245f, 200f, true);
                
                acsCode_Rejilla.setVisible(false);
                
                addActor(acsCode_Rejilla);
            }
            
            @Override
            public void onCreateScene()
            {
                regInfDer = new RegionActor(getLvlTexture("regInfDer.jpg"), 488f, 191f);
                regInfIzq = new RegionActor(getLvlTexture("regInfIzq.jpg"), 265f, 216f);
                regSupDer = new RegionActor(getLvlTexture("regSupDer.jpg"), 495f, 449f);
                regSupIzq = new RegionActor(getLvlTexture("regSupIzq.jpg"), 265f, 445f);
                regSinReja = new RegionActor(getLvlTexture("regSinReja.jpg"), 265f, 173f, false);
                regCodeAbierto = new RegionActor(getLvlTexture("regCodeAbierto.jpg"), 139f, 191f, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 449f, 292f, false);
                
                // The four screw buttons share one pattern. With itemDesarmador selected, the
                // screwdriver moves to the screw through MoveReturningItem. On arrival the screw
                // image is hidden, the button removed so that screw is not counted again, and
                // verificar called.
                btnTuer1 = new ActionButton(255f, 193f, 100f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemDesarmador.isSelected())
                        {                            
                            itemDesarmador.addAction(new MoveReturningItem(255f, 193f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regInfIzq.setVisible(false);
                                    btnTuer1.remove();
                                    verificar();
                                }
                            });
                        }
                        
                    }
                };
                
                btnTuer2 = new ActionButton(473f, 170f, 100f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(473f, 170f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regInfDer.setVisible(false);
                                    btnTuer2.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };
                
                btnTuer3 = new ActionButton(481f, 426f, 100f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(481f, 426f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regSupDer.setVisible(false);
                                    btnTuer3.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };
                
                btnTuer4 = new ActionButton(255f, 420f, 100f) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        if (itemDesarmador.isSelected())
                        {
                            itemDesarmador.addAction(new MoveReturningItem(255f, 420f)
                            {
                                @Override
                                public void onArrival() 
                                {
                                    regSupIzq.setVisible(false);
                                    btnTuer4.remove();
                                    verificar();
                                }
                            });
                        }
                    }
                };

                // Hidden until verificar counts four screws; moving the grate removes this button
                // and shows acsCode_Rejilla on the same 309,245 spot.
                btnMoverReja = new ActionButton(309f, 245f, 200f, false) 
                { 
                    @Override
                    public void onTouchDown() 
                    {
                        regSinReja.addAction(new ShowIn(.2f));
                        acsCode_Rejilla.setVisible(true);
                        btnMoverReja.remove();
                    }
                };                    
                
                // Also on 309,245: onEnterScene shows it only when isCodeCorrect holds, at the
                // moment acsCode_Rejilla is removed from that spot.
                btnAbrir = new ActionButton(309f, 245f, 200f, false) 
                { 
                    @Override
                    public void onTouchDown()
                    {
                        regCodeAbierto.addAction(new ShowIn(.2f));
                        catchLlave.addAction(new ShowIn(.2f));
                        btnTomarLlave.setVisible(true);
                        btnAbrir.setVisible(false);
                    }
                };                    

                // The key is placed where btnTomarLlave sits, next to catchLlave's picture, so
                // moveToInventory starts from there.
                itemLlave.setPosition(411f, 282f);
                
                btnTomarLlave = new ActionButton(411f, 282f, 150f, false)
                {
                    @Override
                    public void onTouchDown() 
                    {
                        // Taking the key removes both its picture and this button, so neither is
                        // left in the scene afterwards.
                        itemLlave.moveToInventory();
                        catchLlave.remove();
                        btnTomarLlave.remove();
                    }
                    
                };
                
                addActor(regInfDer);
                addActor(regInfIzq);
                addActor(regSupDer);
                addActor(regSupIzq);
                addActor(regSinReja);
                addActor(regCodeAbierto);
                addActor(catchLlave);
                addActor(btnTuer1);
                addActor(btnTuer2);
                addActor(btnTuer3);
                addActor(btnTuer4);
                addActor(btnMoverReja);
                addActor(btnAbrir);
                addActor(btnTomarLlave);
            }
            
            // Called from each screw's arrival handler. The fourth arrival moves cont from 3 to 4,
            // which reveals btnMoverReja and takes the screwdriver out of the selection, off
            // screen and out of the inventory; no other scene uses it.
            public void verificar()
            {
                cont++;
                if (cont == 4)
                {
                    btnMoverReja.setVisible(true);
                    itemDesarmador.deselectItem();
                    itemDesarmador.setVisible(false);
                    itemDesarmador.removeFromInvetory();
                }
            }
            
            @Override
            public void onEnterScene()
            {
                // Reads the flag written by the code panel; on a correct code the open button
                // takes the place of the access to scnCode_Rejilla.
                if (isCodeCorrect)
                {
                    btnAbrir.setVisible(true);
                    acsCode_Rejilla.remove();
                }

                // These run on every entry, so leaving before taking the key closes the
                // compartment again, and btnAbrir must be tapped anew.
                regCodeAbierto.setVisible(false);
                catchLlave.setVisible(false);
                btnTomarLlave.setVisible(false);
            }
        };
        
        //------------------------------------------------------------------------------------ scnSuperior
        scnSuperior = new Scene(this, getLvlTexture("scnSuperior.jpg"));
        
        //------------------------------------------------------------------------------------ scnTele
        scnTele = new Scene(this, getLvlTexture("scnTele.jpg"))
        {
            RegionActor regTele;
            ActionButton btnPrenderTele;
            
            @Override
            public void onCreateScene() 
            {         
                regTele = new RegionActor(getLvlTexture("regTele.jpg"), 333f, 355f);
                btnPrenderTele = new ActionButton(366f, 357f, 180f)
                {
                    @Override 
                    public void onTouchDown() 
                    {
                        regTele.addAction(new ShowIn(.2f));
                        btnPrenderTele.setVisible(false);
                    }
                    
                };
                
                addActor(regTele);
                addActor(btnPrenderTele);
            }
            
            @Override
            public void onEnterScene()
            {
                // Like scnLibros, each entry turns the TV off again and re-arms its button.
                btnPrenderTele.setVisible(true);
                regTele.setVisible(false);
            }
        };
        
        //------------------------------------------------------------------------------------ scnZombie
        scnZombie = new Scene(this, getLvlTexture("scnZombie.jpg"))
        {
            RegionActor regZombie, regManija;
            ActionButton btnMoverZombie;
            
            @Override
            public void onCreateScene() 
            {           
                regZombie = new RegionActor(getLvlTexture("regZombie.jpg"), 119f, 141f, false);
                // Named regManija but drawn from catchManija.jpg; it is itemManija's catch region
                // and appears only after the zombie is moved.
                regManija = new RegionActor(getLvlTexture("catchManija.jpg"), 416f, 304f, false);

                btnMoverZombie = new ActionButton(343f, 286f, 150f, 200f)
                {
                    @Override
                    public void onTouchDown() 
                    {
                        regZombie.addAction(new ShowIn(.2f));
                        regManija.addAction(new ShowIn(.2f));
                        // Removing the button makes moving the zombie a one-time step.
                        btnMoverZombie.remove();
                    }
                };
                
                addActor(regZombie);
                addActor(regManija);
                addActor(btnMoverZombie);
                
                itemManija.setRegionToCatch(regManija);
            }
        };
        
        // Every scene is registered with the level, including scnSuperior, which has only its
        // background.
        addScene(scnCode_Rejilla); addScene(scnComoda); addScene(scnLibros); addScene(scnMesa); addScene(scnPrincipal);
        addScene(scnPuerta); addScene(scnRejilla); addScene(scnSuperior); addScene(scnTele); addScene(scnZombie);
    }
    
    @Override
    public void linkScenes()
    {
        // Only these three scenes build AccessTo links; the other seven override no linkToScenes.
        scnPrincipal.linkToScenes();
        scnComoda.linkToScenes();
        scnRejilla.linkToScenes();
    }
}
