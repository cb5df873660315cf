package com.welritro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.welritro.actors.Inventory;
import com.welritro.actors.Item;
import com.welritro.actors.Scene;
import com.welritro.actors.specialactors.PanelState;
import com.welritro.actors.specialactors.Password;
import com.welritro.actors.specialactors.Puzzle;
import com.welritro.actors.specialactors.RegionState;
import com.welritro.actors.specialactors.Secuencias;
import com.welritro.desktop.DesktopLauncher;
import com.welritro.screens.Presentacion;
import com.welritro.screens.ScreenLevel;
import com.welritro.screens.ScreenMainMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * Starts the real game once for all tests and drives it on its render thread, by touches at stage
 * coordinates.
 */
public class Driver {
    public static MyGame game;
    public static boolean sawSplash;
    public static List<Item> items;
    public static List<Scene> scenes;

    /**
     * The first caller starts the game; later calls return at once.
     */
    public static synchronized void start() {
        if (game != null)
            return;
        // The launcher blocks for the life of the window, so it runs on a daemon thread, which
        // does not keep the JVM alive after the tests.
        Thread thread = new Thread(() -> DesktopLauncher.main(new String[0]));
        thread.setDaemon(true);
        thread.start();
        // Set by the application as it starts; polled until then.
        while (Gdx.app == null)
            sleep(20);
        game = run(() -> (MyGame) Gdx.app.getApplicationListener());
        // Records whether the splash screen appeared within 20 seconds, then waits for the menu
        // with its actions done.
        sawSplash = waitFor(() -> game.getScreen() instanceof Presentacion, 20);
        waitFor(() -> game.getScreen() instanceof ScreenMainMenu && idle(), 20);
    }

    /**
     * Runs the task on the render thread and waits up to 20 seconds. A thrown exception, or the
     * timeout, comes back as a RuntimeException.
     */
    public static <T> T run(Callable<T> task) {
        CompletableFuture<T> result = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            return result.get(20, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void run(Runnable task) {
        run(() -> { task.run(); return null; });
    }

    public interface Condition { boolean holds(); }

    // Polls the condition on the render thread; true when it held before the timeout.
    public static boolean waitFor(Condition condition, float seconds) {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            // Each check runs as its own runnable on the render thread, so it never reads the game
            // partway through a frame.
            if (run(condition::holds))
                return true;
            sleep(20);
        }
        return false;
    }

    static void sleep(long millis) {
        try { Thread.sleep(millis); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    public static Stage stage() {
        Screen screen = game.getScreen();
        // null while the screen is not a stage, such as a ScreenLoader.
        return screen instanceof Stage ? (Stage) screen : null;
    }

    public static ScreenMainMenu menu() {
        return (ScreenMainMenu) game.getScreen();
    }

    public static ScreenLevel level() {
        return MyGame.playingLevel;
    }

    // The screen is a stage whose actions, but for endless ones and the candle lights, are done.
    public static boolean idle() {
        Stage stage = stage();
        return stage != null && !busy(stage.getRoot());
    }

    private static boolean busy(Actor actor) {
        if (actor instanceof Inventory || actor instanceof Secuencias)
            return false;
        for (Action action : actor.getActions())
            if (!(action instanceof RepeatAction))
                return true;
        if (actor instanceof Group)
            for (Actor child : ((Group) actor).getChildren())
                if (busy(child))
                    return true;
        return false;
    }

    public static void settle() {
        sleep(30);
        // Fails the test when actions are still running after 15 seconds.
        if (!waitFor(Driver::idle, 15))
            throw new AssertionError("the game did not settle");
    }

    // A touch down and up at the stage point, through the input processor the game has set.
    public static void tap(float x, float y) {
        run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            // With no input processor set yet, the tap is dropped.
            if (input == null)
                return;
            // The processor expects window pixels with y down, so the stage point is converted.
            Vector2 point = stage().stageToScreenCoordinates(new Vector2(x, y));
            // Pointer 0, first button. Down and up run in one runnable, so no frame passes between
            // them.
            input.touchDown((int) point.x, (int) point.y, 0, 0);
            input.touchUp((int) point.x, (int) point.y, 0, 0);
        });
        settle();
    }

    public static void tap(Actor actor) {
        // The actor's centre, converted through its parents to stage coordinates.
        Vector2 point = run(() -> actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        tap(point.x, point.y);
    }

    public static void tap(Actor actor, int times) {
        for (int i = 0; i < times; i++)
            tap(actor);
    }

    // Starts a level as the level select does, and keeps its items and scenes in the order added.
    public static ScreenLevel openLevel(int number) {
        run(() -> game.goToLevel(number));
        awaitLevel(number);
        return level();
    }

    private static void listLevel() {
        run(() -> {
            items = new ArrayList<>();
            scenes = new ArrayList<>();
            // Only direct children of the root are listed.
            for (Actor actor : level().getRoot().getChildren()) {
                if (actor instanceof Item)
                    items.add((Item) actor);
                if (actor instanceof Scene)
                    scenes.add((Scene) actor);
            }
        });
    }

    public static Scene scene() {
        return level().getActualScene();
    }

    public static void back() {
        tap(60, 176);
    }

    public static void select(Item item) {
        // Tapped only when not selected, so an item already selected is left as it is.
        if (!run(item::isSelected))
            tap(item);
    }

    // Uses the item at each point in turn: selected, then the point tapped.
    public static void use(Item item, float... points) {
        // points holds x, y pairs.
        for (int i = 0; i < points.length; i += 2) {
            select(item);
            tap(points[i], points[i + 1]);
        }
    }

    // Turns each wheel of the visible code lock in the current scene to the code.
    public static void enterCode(String code) {
        Password password = (Password) find(Password.class);
        for (int i = 0; i < code.length(); i++) {
            int index = i;
            Actor wheel = run(() -> password.getChildren().get(index));
            char now = run(() -> ((Password.Code) wheel).getText().charAt(0));
            // Digits wrap at 10; any other character is taken as one of 26. Going from 7 to 2
            // takes (2 - 7 + 10) % 10 = 5 taps.
            int size = Character.isDigit(now) ? 10 : 26;
            tap(wheel, (code.charAt(i) - now + size) % size);
        }
    }

    // Turns the state regions of the panels in the current scene, in the order added, to the
    // digits; a panel reports its state only when touched, so each is touched at least once.
    public static void setPanel(String digits) {
        List<RegionState> states = run(() -> {
            List<RegionState> all = new ArrayList<>();
            for (Actor panel : scene().getChildren())
                if (panel instanceof PanelState)
                    for (Actor state : ((PanelState) panel).getChildren())
                        all.add((RegionState) state);
            return all;
        });
        int panelTaps = 0;
        for (int i = 0; i < digits.length(); i++) {
            RegionState state = states.get(i);
            int size = run(() -> state.getRegiones().size());
            // Forward taps to reach the digit: from state 1 of 3 to state 0 takes (0 - 1 + 3) % 3
            // = 2.
            int taps = (digits.charAt(i) - '0' - run(state::getIndiceActual) + size) % size;
            panelTaps += taps;
            boolean lastOfPanel = i == digits.length() - 1 || states.get(i + 1).getParent() != state.getParent();
            // A panel already right is turned a full cycle on its last state, so it is touched yet
            // ends where it was.
            tap(state, lastOfPanel && panelTaps == 0 ? size : taps);
            if (lastOfPanel)
                panelTaps = 0;
        }
    }

    // Turns every tile of the puzzle in the current scene upright.
    public static void solvePuzzle() {
        Puzzle puzzle = (Puzzle) find(Puzzle.class);
        // A copy of the tiles taken on the render thread.
        for (Actor block : run(() -> puzzle.getChildren().toArray())) {
            // Rotation is -90 per turn: -180 gives 2 turns, and (4 - 2) % 4 = 2 taps bring it
            // upright.
            int turns = run(() -> Math.round(-block.getRotation() / 90)) % 4;
            tap(block, (4 - turns) % 4);
        }
    }

    static Actor find(Class<?> type) {
        return run(() -> {
            // Only direct, visible children of the scene; a hidden one is skipped.
            for (Actor actor : scene().getChildren())
                if (type.isInstance(actor) && actor.isVisible())
                    return actor;
            return null;
        });
    }

    // Waits for the level to end and the next one to open.
    public static void awaitLevel(int number) {
        // Waits until the level is also the current screen and settled, not only created.
        if (!waitFor(() -> MyGame.playingLevel.getNumLevel() == number && game.getScreen() == MyGame.playingLevel && idle(), 30))
            throw new AssertionError("level " + number + " did not open");
        // The item and scene lists are rebuilt for the level that opened.
        listLevel();
    }
}
