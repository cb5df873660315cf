/*
 * Plays the levels the way a player would, through the Driver helpers. Each test opens a level,
 * taps scene coordinates, enters codes and uses inventory items, then asserts on the scenes, the
 * items and the game state. The walkthrough helpers, level1Key and the level3 ones, are shared
 * between a full run and a narrower test, so changing one tap there changes both tests. Items are
 * picked by their position in the shared items list, and the asserts rely on those positions.
 */
package com.welritro;

import static com.welritro.Driver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welritro.actors.Item;
import com.welritro.actors.Scene;
import com.welritro.screens.ScreenLevel;
import com.welritro.screens.ScreenMainMenu;
import org.junit.Before;
import org.junit.Test;

/**
 * Each level played to its end as a player would, with the taps of the walkthroughs.
 */
public class LevelTest {

    @Before
    public void startGame() {
        // Runs before every test. The game is started and then reset through run, so each test
        // begins from the reset game rather than from where the previous test stopped.
        start();
        run(game::reset);
    }

    /**
     * The numbers passed here are positions in the Driver's items list, not inventory slots.
     */
    static Item item(int index) {
        return items.get(index);
    }

    // Level 1 up to the hammer, the note and the key: hammer in slot 0, note used on the fridge.
    static void level1Key() {
        tap(722, 406);
        tap(333, 385);
        tap(323, 294);
        back();
        tap(92, 360);
        enterCode("9361");
        tap(313, 267);
        back();
        tap(616, 348);
        tap(455, 313);
        // item(3) is the note. After this use it is out of the inventory and hidden, as
        // inventoryTakesUsesAndReturnsItems asserts.
        use(item(3), 420, 320);
        back();
        tap(455, 313);
        tap(517, 448);
        use(item(2), 440, 444);
        tap(353, 397);
        back();
        back();
    }

    @Test
    public void scenesOpenByAccessAndArrows() {
        openLevel(3);
        // Level 3 opens on the scene at position 11 of the scenes list. The asserts compare
        // instances, so the list order must match the level's scenes.
        Scene principal = scenes.get(11);
        assertSame(principal, scene());
        tap(271, 360);
        assertSame(scenes.get(1), scene());
        // Both visibility reads happen in one run call: entering a scene shows it and hides the
        // principal one.
        assertTrue(run(() -> scenes.get(1).isVisible() && !principal.isVisible()));
        back();
        assertSame(principal, scene());
        // The right arrow at x 740 leads to scene 14 and the left one at x 60 leads back. The
        // other tests use these same two taps to move between rooms.
        tap(740, 176);
        assertSame(scenes.get(14), scene());
        tap(60, 176);
        assertSame(principal, scene());
    }

    // Slot 0 holds the hammer, the note left slot 1 on the fridge, and the key took it.
    @Test
    public void inventoryTakesUsesAndReturnsItems() {
        openLevel(1);
        level1Key();
        Item hammer = item(2), note = item(3), key = item(4);
        assertEquals(0, hammer.getInventoryIndex());
        // Slot 0 sits at y 494 and slot 1 at 407.5, which is 86.5 lower. With a delta of 0, any
        // change to the slot layout breaks these asserts.
        assertEquals(494, hammer.getY(), 0);
        assertTrue(hammer.isCaptured());
        assertEquals(-1, note.getInventoryIndex());
        assertFalse(note.isVisible());
        assertEquals(1, key.getInventoryIndex());
        assertEquals(407.5f, key.getY(), 0);
        // The hammer is still selected from the walkthrough. Tapping it turns the selection off,
        // and a second tap turns it on again.
        assertTrue(hammer.isSelected());
        tap(hammer);
        assertFalse(hammer.isSelected());
        tap(hammer);
        assertTrue(hammer.isSelected());
    }

    @Test
    public void fullInventoryRefusesAndTwoItemsFuse() {
        // These are the level 3 walkthrough steps in a different order, chosen so that the
        // inventory is full before palo is tapped.
        openLevel(3);
        tap(670, 248);
        tap(368, 263);
        back();
        level3SecondNut();
        tap(740, 176);
        level3Handle();
        tap(145, 385);
        tap(257, 246);
        back();
        tap(60, 176);
        level3Magnet();
        back();
        // The inventory must be full here, or the refusal below would prove nothing.
        assertTrue(run(level().getInventory()::isFull));

        Item palo = item(4), iman = item(1), manija = item(2), paloIman = item(5);
        tap(740, 176);
        tap(706, 196);
        tap(318, 160);
        // With no free slot, the tap on palo leaves it uncaptured.
        assertFalse(palo.isCaptured());
        back();
        tap(60, 176);
        tap(271, 360);
        // Using manija frees its slot, which shows as index -1. The same taps on palo then put it
        // in slot 2.
        use(manija, 325, 351);
        assertEquals(-1, manija.getInventoryIndex());
        back();
        tap(740, 176);
        tap(706, 196);
        tap(318, 160);
        assertEquals(2, palo.getInventoryIndex());

        // The fused paloIman takes slot 4, not the freed slot 2, which stays the first free index.
        select(palo);
        tap(iman);
        assertNull(palo.getParent());
        assertNull(iman.getParent());
        assertEquals(4, paloIman.getInventoryIndex());
        assertEquals(2, (int) run(level().getInventory()::getFirstFreeIndex));
    }

    @Test
    public void level1ToTheEnd() {
        openLevel(1);
        level1Key();
        tap(673, 233);
        tap(456, 453);
        setPanel("1012");
        back();
        tap(510, 360);
        tap(402, 195);
        back();
        tap(404, 330);
        tap(225, 261);
        Item machete = item(1);
        select(machete);
        // The machete flies down to its button's corner at 287, 263, not below, and back to its
        // slot.
        float[] lowest = {600};
        // lowest is a one-element array so the lambda can write to it. forever(run(...)) runs the
        // lambda on each act of the machete, so lowest keeps the smallest y reached while the tap
        // plays out.
        Action record = Actions.forever(Actions.run(() -> lowest[0] = Math.min(lowest[0], machete.getY())));
        // The recording action is added and removed inside run, the same way every other game
        // change in these tests is made.
        run(() -> machete.addAction(record));
        tap(377, 353);
        run(() -> machete.removeAction(record));
        // 262.5 allows half a unit below the corner at 263. Requiring a value under 280 proves the
        // machete really went down.
        assertTrue(lowest[0] >= 262.5f && lowest[0] < 280);
        use(item(4), 225, 231);
        back();
        tap(415, 333);
        tap(415, 333);
        // Finishing level 1 raises the stored maximum to 2.
        awaitLevel(2);
        assertEquals(2, (int) run(game::getLevelMaxAllowed));
    }

    @Test
    public void level2ToTheEnd() {
        openLevel(2);
        tap(717, 234);
        tap(364, 333);
        back();
        tap(655, 335);
        tap(378, 484);
        back();
        tap(425, 242);
        tap(418, 386);
        tap(426, 314);
        back();
        tap(655, 335);
        use(item(3), 487, 214);
        tap(487, 214);
        tap(294, 150);
        tap(246, 408);
        // This use passes four x, y pairs instead of one; level5ToTheEnd uses the same form.
        use(item(1), 305, 243, 523, 220, 531, 476, 305, 470);
        tap(409, 345);
        tap(409, 345);
        enterCode("3154");
        back();
        tap(409, 345);
        tap(486, 357);
        back();
        back();
        tap(424, 343);
        use(item(0), 353, 356);
        use(item(2), 348, 313);
        back();
        tap(424, 351);
        tap(424, 351);
        awaitLevel(3);
        assertEquals(3, (int) run(game::getLevelMaxAllowed));
    }

    // Level 3: the second nut stays in its cabinet while the inventory is full, and the stick and
    // magnet fused fish out the lever only once the handle and the three nuts are in the box.
    @Test
    public void level3ToTheEnd() {
        openLevel(3);
        tap(397, 250);
        assertEquals(3, level().getNumLevel());
        level3Magnet();
        back();
        tap(740, 176);
        tap(706, 196);
        tap(318, 160);
        back();
        tap(145, 385);
        tap(257, 246);
        back();
        level3Handle();
        tap(60, 176);
        tap(670, 248);
        tap(368, 263);
        back();
        level3SecondNut();
        assertFalse(item(7).isCaptured());
        select(item(4));
        tap(item(1));
        tap(384, 325);
        // This first use of item(5) does not take item(3), because the box is not yet filled. The
        // same use further down, made after the box is filled, succeeds.
        use(item(5), 405, 334);
        assertFalse(item(3).isCaptured());
        back();
        tap(153, 227);
        tap(471, 359);
        tap(433, 370);
        back();
        tap(271, 360);
        // item(2) is the manija of the fusion test, used at the same point 325, 351.
        use(item(2), 325, 351);
        tap(325, 351);
        use(item(6), 408, 321);
        use(item(7), 331, 330);
        use(item(8), 369, 399);
        back();
        tap(384, 325);
        use(item(5), 405, 334);
        use(item(3), 374, 366);
        back();
        tap(397, 334);
        awaitLevel(4);
        assertEquals(4, (int) run(game::getLevelMaxAllowed));
    }

    // In the main room: the second nut, behind 3265.
    static void level3SecondNut() {
        tap(153, 227);
        tap(471, 359);
        enterCode("3265");
        back();
        tap(471, 359);
        tap(433, 370);
        back();
    }

    // In the second room: the handle, behind 8351.
    static void level3Handle() {
        tap(659, 297);
        tap(466, 347);
        enterCode("8351");
        back();
        tap(466, 338);
        tap(482, 279);
        back();
    }

    static void level3Magnet() {
        tap(521, 264);
        tap(405, 394);
        enterCode("AGDFHBEC");
        back();
        tap(405, 394);
        tap(277, 304);
    }

    @Test
    public void level4ToTheEnd() {
        openLevel(4);
        tap(195, 275);
        enterCode("4213");
        tap(400, 240);
        back();
        use(item(0), 450, 350);
        tap(450, 350);
        awaitLevel(5);
        assertEquals(5, (int) run(game::getLevelMaxAllowed));
    }

    @Test
    public void level5ToTheEnd() {
        openLevel(5);
        tap(554, 360);
        setPanel("3012");
        tap(254, 307);
        back();
        tap(725, 293);
        enterCode("3479");
        setPanel("2031");
        tap(369, 293);
        back();
        tap(740, 176);
        tap(217, 230);
        tap(370, 354);
        tap(316, 321);
        back();
        tap(672, 264);
        tap(395, 340);
        tap(405, 349);
        use(item(0), 241, 165, 603, 178, 606, 521, 240, 524);
        tap(415, 347);
        use(item(2), 413, 380);
        tap(339, 312);
        back();
        back();
        tap(205, 350);
        tap(494, 327);
        tap(277, 348);
        solvePuzzle();
        back();
        tap(494, 327);
        tap(333, 326);
        back();
        tap(60, 176);
        tap(453, 380);
        use(item(3), 242, 423);
        use(item(5), 379, 423);
        use(item(4), 515, 423);
        enterCode("325641");
        back();
        tap(394, 345);
        // No level follows the last one, so instead of awaitLevel the test polls waitFor, with a
        // limit of 30, for the main menu with its congrats shown.
        assertTrue(waitFor(() -> game.getScreen() instanceof ScreenMainMenu && menu().getCongrats().isVisible() && idle(), 30));
        assertEquals(6, (int) run(game::getLevelMaxAllowed));
        // A level played after the end is let go when the next one opens.
        ScreenLevel first = openLevel(1);
        openLevel(2);
        assertEquals(0, (int) run(first.getManager()::getLoadedAssets));
    }
}
