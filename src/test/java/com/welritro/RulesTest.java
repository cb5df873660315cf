/*
 * Builds single puzzle actors outside any level and checks the rules the levels rely on. Anonymous
 * subclasses fill the actors' hooks and count their callbacks, and touch-down events are fired
 * straight at the actors' children. The game is started once for the whole class, and every actor
 * built here shares one blank 40 by 40 texture. Each test does all its work inside a single run
 * call.
 */
package com.welritro;

import static com.welritro.Driver.*;
import static org.junit.Assert.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.welritro.actors.RegionActor;
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Puzzle;
import com.welritro.actors.specialactors.RegionState;
import com.welritro.actors.specialactors.Secuencias;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the puzzles rest on, each actor built alone and touched through its listeners.
 */
public class RulesTest {
    /**
     * Shared by every test. Sizes asserted below, such as the 40 between puzzle rows, come from
     * its 40 by 40 pixmap.
     */
    static Texture texture;

    @BeforeClass
    public static void startGame() {
        start();
        texture = run(() -> new Texture(new Pixmap(40, 40, Pixmap.Format.RGBA8888)));
    }

    static void press(Actor actor) {
        // The event is fired straight at the actor, so no hit test picks the target by position.
        // The stage is set explicitly because these actors belong to no stage.
        InputEvent event = new InputEvent();
        event.setType(InputEvent.Type.touchDown);
        event.setStage(stage());
        actor.fire(event);
    }

    static void press(Actor actor, int times) {
        for (int i = 0; i < times; i++)
            press(actor);
    }

    @Test
    public void passwordWheelsWrapAndReadInOrder() {
        run(() -> {
            int[] changes = {0};
            Password password = new Password(new Label.LabelStyle(new BitmapFont(), Color.WHITE), 1) {
                public void toCreatePassword() {
                    addCodeToPass(new Code(0, 0));
                    addCodeToPass(new Code(50, 0, "XYZ"));
                }

                public void onChangeCode() {
                    changes[0]++;
                }
            };
            Actor digit = password.getChildren().get(0), letter = password.getChildren().get(1);
            // The password starts as the first value of each wheel, read in the order the codes
            // were added.
            assertTrue(password.isPassword("0X"));
            // Three presses take the digit from 0 to 3, and two take the letter from X to Z.
            // onChangeCode runs once per press, five times in all.
            press(digit, 3);
            press(letter, 2);
            assertTrue(password.isPassword("3Z"));
            assertFalse(password.isPassword("Z3"));
            assertEquals(5, changes[0]);
            // Seven more presses make ten in all and bring the digit back to 0. One more press on
            // Z wraps the letter to X.
            press(digit, 7);
            press(letter);
            assertTrue(password.isPassword("0X"));
            // A color set on the password reaches its wheels.
            password.setColor(Color.GREEN);
            assertEquals(Color.GREEN, letter.getColor());
        });
    }

    /**
     * The molde has three regions: the texture, a second texture and a blank one. first and second
     * are the starting indices of the two states, which sit at x 0 and x 100.
     */
    static PanelState panel(String password, int first, int second) {
        return new PanelState() {
            public void toCreateMolde() {
                RegionState molde = new RegionState(texture, 0, 0);
                molde.addRegion(texture);
                molde.addRegion();
                setMolde(molde);
                setPassword(password);
                addState(0, 0, first);
                addState(100, 0, second);
            }

            public void onTouch() {
            }
        };
    }

    @Test
    public void panelStateOrderedAndCounted() {
        run(() -> {
            PanelState ordered = panel("12", 1, 0);
            assertFalse(ordered.isCorrecto());
            // Starting from 1 and 0, two presses cycle the second state from 0 to 1 to 2, so the
            // states read 12.
            press(ordered.getChildren().get(1), 2);
            assertTrue(ordered.isCorrecto());

            PanelState counted = panel("12", 1, 0);
            // With order off and a count of 1, the starting 1 and 0 already pass, while 1 and 2 do
            // not.
            counted.setOrder(false);
            counted.setCant(1);
            assertTrue(counted.isCorrecto());
            press(counted.getChildren().get(1), 2);
            assertFalse(counted.isCorrecto());
        });
    }

    @Test
    public void regionStateCyclesThroughABlankState() {
        run(() -> {
            int[] clicks = {0};
            int[] seen = {-1};
            RegionState state = new RegionState(texture, 10, 20) {
                public void clickeado() {
                    clicks[0]++;
                    // clickeado runs after the index has moved, so on the second press it sees 2.
                    seen[0] = getIndiceActual();
                }
            };
            state.addRegion(texture);
            // addRegion with no texture adds a blank region at index 2.
            state.addRegion();
            press(state, 2);
            assertEquals(2, state.getIndiceActual());
            assertEquals(2, seen[0]);
            // The actor still answers a hit at local 20, 20 while it shows the blank region, so it
            // can still be pressed back to index 0.
            assertSame(state, state.hit(20, 20, true));
            press(state);
            assertEquals(0, state.getIndiceActual());
            assertEquals(3, clicks[0]);
        });
    }

    @Test
    public void puzzleIsCompleteOnlyWhenEveryBlockIsUpright() {
        run(() -> {
            int[] rotations = {0};
            Puzzle puzzle = new Puzzle(2, 1, 100, 50) {
                public void toCreatePuzzle() {
                    addBlock(new Block(texture, 0, 0));
                    addBlock(new Block(texture, 1, 0));
                    setPassword("EE");
                }

                public void onRotateBlock() {
                    rotations[0]++;
                }
            };
            Actor top = puzzle.getChildren().get(0), bottom = puzzle.getChildren().get(1);
            // The first block added sits 40 above the second, one texture height, and the lower
            // block rests at y 50.
            assertEquals(40, top.getY() - bottom.getY(), 0);
            assertEquals(50, bottom.getY(), 0);
            assertFalse(puzzle.isPuzzleComplete());
            press(top, turnsToUpright(top));
            assertFalse(puzzle.isPuzzleComplete());
            int last = turnsToUpright(bottom);
            press(bottom, last);
            assertTrue(puzzle.isPuzzleComplete());
            // Asking twice gives the same answer, so the check itself changes nothing.
            assertTrue(puzzle.isPuzzleComplete());
            // One more press turns the bottom block away from upright again.
            press(bottom);
            assertFalse(puzzle.isPuzzleComplete());
        });
    }

    static int turnsToUpright(Actor block) {
        // The formula counts each press as 90 degrees in the negative direction. At rotation -90
        // it gives round(1) = 1 and (4 - 1) % 4 = 3 presses; at rotation 0 it gives (4 - 0) % 4 =
        // 0. The outer % 4 keeps the count between 0 and 3.
        return (4 - Math.round(-block.getRotation() / 90) % 4) % 4;
    }

    @Test
    public void secuenciasShowsTheLightsInThePasswordOrder() {
        run(() -> {
            RegionActor[] lights = new RegionActor[2];
            Secuencias sequence = new Secuencias(1) {
                public void onCreate() {
                    lights[0] = new RegionActor(texture, 0, 0);
                    lights[1] = new RegionActor(texture, 50, 0);
                    addTemporal(lights[0]);
                    addTemporal(lights[1]);
                    setPassword("100");
                }
            };
            // The lights stay hidden until start is called.
            assertFalse(lights[0].isVisible() || lights[1].isVisible());
            sequence.start();
            // Ten frames of 0.05 s, half a second, play before the restart.
            lightsSeen(sequence, lights, 10);
            // Started again while it runs, it begins anew. Each light shows for the time, 1 s,
            // and is dark for a quarter of it.
            sequence.start();
            String seen = lightsSeen(sequence, lights, 90);
            // Collapsing each run of equal characters leaves 1-0-0-: light 1, then light 0 twice,
            // each followed by darkness, as the password 100 orders.
            assertEquals("1-0-0-", seen.replaceAll("(.)\\1+", "$1"));
            // The frames showing light 1, times 0.05 s, must total 1 s within 0.15; for example,
            // 20 frames.
            assertEquals(1, seen.replace("-", "").replace("0", "").length() * 0.05f, 0.15f);
            // At least four dark frames, 0.2 s, must fall between the two 0 lights. That is one
            // frame short of a quarter second, to allow for frame rounding.
            assertTrue(seen.matches(".*0-{4,}0.*"));
        });
    }

    static String lightsSeen(Secuencias sequence, Actor[] lights, int frames) {
        String seen = "";
        for (int frame = 0; frame < frames; frame++) {
            sequence.act(0.05f);
            // Writes one character per frame: 1 when lights[1] shows, otherwise 0 when lights[0]
            // shows, otherwise -. With both lights visible it writes 1.
            seen += lights[1].isVisible() ? "1" : lights[0].isVisible() ? "0" : "-";
        }
        return seen;
    }

    @Test
    public void actorsLocatorMovesTheLocatedActorWithTheArrows() {
        run(() -> {
            ActorsLocator locator = new ActorsLocator();
            Actor actor = new Actor();
            // An arrow pressed before locateActor moves nothing, since the actor ends at x -1
            // rather than -2.
            locator.evaluarTeclado(Keys.LEFT);
            locator.locateActor(actor);
            locator.evaluarTeclado(Keys.LEFT);
            locator.evaluarTeclado(Keys.UP);
            // Keys.A leaves the actor where the arrows put it, at x -1 and y 1.
            locator.evaluarTeclado(Keys.A);
            assertEquals(-1, actor.getX(), 0);
            assertEquals(1, actor.getY(), 0);
        });
    }
}
