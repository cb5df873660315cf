/*
 * Drives the main menu and its submenus by tapping button centres. It checks which menu group is
 * visible, which screen is current and what the game stores. Each test starts at the main menu,
 * reached through the options submenu so that the same route works from any screen. Tests that
 * change the stored maximum call that setup again to get back. Two helpers read the menu: child
 * finds an actor by its exact position, and regionName uses reflection to read the region a button
 * draws.
 */
package com.welritro;

import static com.welritro.Driver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.welritro.actors.RegionActor;
import com.welritro.screens.ScreenLevel;
import com.welritro.screens.ScreenMainMenu;
import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

/**
 * The main menu and its submenus, driven by taps on the centres of their buttons.
 */
public class MenuTest {

    @Before
    public void mainMenu() {
        start();
        // The way back from anywhere: the options submenu and its main menu button.
        run(game::options);
        settle();
        // 450, 487 is the options submenu's main menu button. levelOptionsRestartReturnAndLeave
        // uses the same tap to leave a level.
        tap(450, 487);
        assertTrue(run(() -> menu().getMain().isVisible()));
    }

    @Test
    public void startShowsSplashThenMainMenu() {
        assertTrue(sawSplash);
    }

    @Test
    public void playOpensTheStoredMaximumLevel() {
        // A new game has nothing stored.
        run(() -> {
            Preferences stored = Gdx.app.getPreferences("preferencias_escape_floor_game");
            stored.clear();
            // flush writes the cleared preferences, so Play finds no stored maximum and opens
            // level 1.
            stored.flush();
        });
        tap(450, 185);
        awaitLevel(1);

        run(() -> game.setLevelMaxAllowed(2));
        // mainMenu is called again to get back from level 1 before tapping Play with the new
        // maximum.
        mainMenu();
        tap(450, 185);
        awaitLevel(2);
    }

    @Test
    public void levelSelectStartsOnlyUnlockedLevels() {
        run(game::reset);
        tap(685, 185);
        assertTrue(run(() -> menu().getSelectLvl().isVisible()));
        // With only level 1 unlocked, the button at 449, 477 starts nothing and the main menu
        // screen stays. The button at 198, 477 starts level 1.
        tap(449, 477);
        assertTrue(run(() -> game.getScreen() instanceof ScreenMainMenu));
        tap(198, 477);
        awaitLevel(1);

        // The level just unlocked can be chosen.
        run(() -> game.setLevelMaxAllowed(2));
        mainMenu();
        tap(685, 185);
        tap(449, 477);
        awaitLevel(2);
    }

    @Test
    public void levelOptionsRestartReturnAndLeave() {
        ScreenLevel first = openLevel(1);
        // 740, 526 opens a level's options, which shows the main menu screen with its options
        // submenu.
        tap(740, 526);
        assertTrue(run(() -> game.getScreen() instanceof ScreenMainMenu && menu().getOptions().isVisible()));
        tap(450, 392);
        awaitLevel(1);
        ScreenLevel restarted = level();
        // Restart builds a new ScreenLevel, so the instance differs from the first one.
        assertNotSame(first, restarted);

        tap(740, 526);
        tap(835, 545);
        // 835, 545 returns to the same level instance rather than a new one.
        assertSame(restarted, run(game::getScreen));

        tap(740, 526);
        tap(450, 487);
        assertTrue(run(() -> menu().getMain().isVisible()));
        assertFalse(run(() -> child(menu(), 800, 510).isVisible()));
    }

    @Test
    public void infoOpensAndGoesBack() {
        tap(725, 535);
        assertTrue(run(() -> menu().getInfo().isVisible() && !menu().getMain().isVisible()));
        tap(85, 545);
        assertTrue(run(() -> menu().getMain().isVisible() && !menu().getInfo().isVisible()));
    }

    @Test
    public void soundButtonStopsAndPlaysTheMusic() throws Exception {
        assertTrue(run(() -> menu().getMusic("Fondo.mp3").isPlaying()));
        tap(185, 535);
        assertFalse(run(game::isSoundOn));
        assertFalse(run(() -> menu().getMusic("Fondo.mp3").isPlaying()));
        // The main group's actor at 150, 500 is the sound button, and its region name shows the
        // sound state.
        assertEquals("btnSoundOff", regionName(child(menu().getMain(), 150, 500)));
        tap(185, 535);
        assertTrue(run(game::isSoundOn));
        assertTrue(run(() -> menu().getMusic("Fondo.mp3").isPlaying()));
        assertEquals("btnSoundOn", regionName(child(menu().getMain(), 150, 500)));
    }

    @Test
    public void resetSetsTheMaximumBackToOne() {
        run(() -> game.setLevelMaxAllowed(4));
        tap(805, 535);
        assertEquals(1, (int) run(game::getLevelMaxAllowed));
    }

    /**
     * Returns the first direct child whose position equals x, y exactly, or null if none does. The
     * comparison is exact float equality and does not search inside nested groups.
     */
    static Actor child(Group group, float x, float y) {
        for (Actor actor : group.getChildren())
            if (actor.getX() == x && actor.getY() == y)
                return actor;
        return null;
    }

    static Actor child(Stage stage, float x, float y) {
        return child(stage.getRoot(), x, y);
    }

    /**
     * Reads RegionActor's private region field by reflection. The cast fails if the region is not
     * an AtlasRegion, and a null actor from child makes Field.get throw a NullPointerException.
     */
    static String regionName(Actor actor) throws Exception {
        Field region = RegionActor.class.getDeclaredField("region");
        region.setAccessible(true);
        return ((AtlasRegion) region.get(actor)).name;
    }
}
