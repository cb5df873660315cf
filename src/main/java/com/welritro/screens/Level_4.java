/*
 * Queues this level's textures, atlas and font, then builds it in createLevel: the key item first,
 * then the drawer and main-room scenes, then the main room's link to the drawer. The level opens
 * on the main room. Entering the code fades in the open drawer and the key, and using the key on
 * the lock swaps the lock button for the exit button.
 */
package com.welritro.screens;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.MyGame;
import com.welritro.actions.MoveItemFromInventory;
import com.welritro.actions.ShowIn;
import com.welritro.actors.Item;
import com.welritro.actors.RegionActor;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.ActionButton;
import com.welritro.actors.specialactors.Password;

/**
 * A two-scene room. The code lock in the drawer scene opens the drawer with the key, and the key
 * opens the door of the main room, which leads to the next level.
 */
public class Level_4 extends ScreenLevel implements ScreenLevel.CreatingLevel
{
    /**
     * The scenes and the key are fields because each scene's code reaches the other scene or the
     * key.
     */
    private Scene scnCajon, scnPrincipal;
    private Item itemLlave;

    //---------------------------------------------------------------------------------- constructor
    public Level_4(MyGame game)
    {
        super(game);
    }

    @Override
    public void loadLevelResources()
    {
        // Each texture that addScenes later asks for by file name alone is one queued here.
        loadAsset("gfx/levels/level4/scnCajon.jpg", Texture.class);
        loadAsset("gfx/levels/level4/scnPrincipal.jpg", Texture.class);

        loadAsset("gfx/levels/level4/catchLlave.jpg", Texture.class);

        loadAsset("gfx/levels/level4/regCajonAbierto.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regExit.jpg", Texture.class);
        loadAsset("gfx/levels/level4/regLlavePuesta.jpg", Texture.class);

        loadAsset("gfx/levels/level4/items.atlas", TextureAtlas.class);

        loadAsset("fnt/A_Lolita1.fnt", BitmapFont.class);
    }

    // The level keeps no flags: each step shows its result in its own scene.
    @Override
    public void createLevel()
    {
        // The atlas regions are registered first, since addItems looks up the key's region by
        // name.
        addAtlasRegions(getAsset("gfx/levels/level4/items.atlas", TextureAtlas.class));

        // Items come before scenes because the scenes' code reads itemLlave. linkScenes comes
        // after addScenes because the main room's link reads scnCajon.
        addItems();
        addScenes();
        linkScenes();
        setActualScene(scnPrincipal);
    }

    @Override
    public void addItems()
    {
        itemLlave = new Item(this, getAtlasRegion("itemLlave"));

        addItem(itemLlave);
    }

    @Override
    public void addScenes()
    {
        //------------------------------------------------------------------------------------ scnCajon
        scnCajon = new Scene(this, getLvlTexture("scnCajon.jpg"))
        {
            Label.LabelStyle sty;
            Password pass;
            RegionActor regCajonAbierto, catchLlave;

            @Override
            public void onCreateScene()
            {
                sty = new Label.LabelStyle(getFont("A_Lolita1.fnt"), Color.WHITE);
                // The open drawer and the key image start hidden and fade in together once the
                // code is entered.
                regCajonAbierto = new RegionActor(getLvlTexture("regCajonAbierto.jpg"), 200f, 150f, false);
                catchLlave = new RegionActor(getLvlTexture("catchLlave.jpg"), 350f, 200f, false);

                // Each wheel starts at 0, and isPassword reads them in the order added, from left
                // to right. So 4213 takes 4, 2, 1 and 3 taps on the wheels from the left, and the
                // check runs after every tap.
                pass = new Password(sty, 0.9f)
                {
                    Password.Code cod1, cod2, cod3, cod4;

                    @Override
                    public void toCreatePassword()
                    {
                        // This runs inside the Password constructor, before pass is assigned. The
                        // cod fields have no initializers, so these values are kept after the
                        // constructor returns.
                        cod1 = new Password.Code(250f, 420f);
                        cod2 = new Password.Code(350f, 420f);
                        cod3 = new Password.Code(450f, 420f);
                        cod4 = new Password.Code(550f, 420f);

                        addCodeToPass(cod1);addCodeToPass(cod2);
                        addCodeToPass(cod3);addCodeToPass(cod4);
                    }

                    @Override
                    public void onChangeCode()
                    {
                        // The drawer opens the first time the wheels read the code, and the wheels
                        // are hidden so they cannot be changed again.
                        if (isPassword("4213")) //<------------------------------ Password
                        {
                            regCajonAbierto.addAction(new ShowIn(.2f));
                            catchLlave.addAction(new ShowIn(.2f));
                            // Hidden wheels take no touches, so onChangeCode is not called again
                            // after the drawer opens.
                            pass.setVisible(false);
                        }
                    }
                };

                // The wheels are added before the drawer images, which draw over them.
                addActor(pass);
                addActor(regCajonAbierto);
                addActor(catchLlave);

                itemLlave.setRegionToCatch(catchLlave);
            }
        };

        //------------------------------------------------------------------------------------ scnPrincipal
        scnPrincipal = new Scene(this, getLvlTexture("scnPrincipal.jpg"))
        {
            ActionButton btnCerradura, btnExit;
            RegionActor regLlavePuesta, regExit;
            AccessTo acsCajon;

            @Override
            public void linkToScenes()
            {
                // This is called from linkScenes after both scenes exist, so scnCajon is set when
                // the link is built.
                acsCajon = new AccessTo(scnCajon, 120f, 200f, 150f);

                addActor(acsCajon);
            }

            @Override
            public void onCreateScene()
            {
                regExit = new RegionActor(getLvlTexture("regExit.jpg"), 380f, 200f, false);
                regLlavePuesta = new RegionActor(getLvlTexture("regLlavePuesta.jpg"), 430f, 330f, false);

                // The lock lies inside the exit button's area, 380 to 520 by 200 to 500. It is
                // removed in the same step that shows the exit, so a tap there reaches only one of
                // them.
                btnCerradura = new ActionButton(400f, 300f, 100f)
                {
                    @Override
                    public void onTouchDown()
                    {
                        // Without the key selected, a tap on the lock does nothing.
                        if (itemLlave.isSelected())
                        {
                            // The key flies to the lock's corner and is used up. The door changes
                            // only on arrival, 0.4 seconds later.
                            itemLlave.addAction(new MoveItemFromInventory(400f, 300f)
                            {
                                @Override
                                public void onArrival()
                                {
                                    regLlavePuesta.addAction(new ShowIn(.2f));
                                    regExit.addAction(new ShowIn(.2f));
                                    btnCerradura.remove();
                                    btnExit.setVisible(true);
                                }
                            });
                        }
                    }
                };

                // Hidden until the key is in the lock. It covers the open door.
                btnExit = new ActionButton(380f, 200f, 140f, 300f, false)
                {
                    @Override
                    public void onTouchDown()
                    {
                        goToNextLevel();
                    }
                };

                // The door goes before the key image, so the key draws over the door. The buttons
                // go last, so they lie on top for touches.
                addActor(regExit);
                addActor(regLlavePuesta);
                addActor(btnCerradura);
                addActor(btnExit);
            }
        };

        addScene(scnCajon); addScene(scnPrincipal);
    }

    @Override
    public void linkScenes()
    {
        // Only the main room links out; the drawer scene builds no link of its own.
        scnPrincipal.linkToScenes();
    }
}
