package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welritro.actors.RegionActor;

/**
 * A touch area, invisible unless it has an image, that calls onTouchDown when touched. The
 * trailing boolean is the initial visibility; a hidden button takes no touches.
 */
public abstract class ActionButton extends RegionActor {

    public ActionButton(float x, float y, float size) {
        this(x, y, size, size, true);
    }

    public ActionButton(float x, float y, float size, boolean visible) {
        this(x, y, size, size, visible);
    }

    public ActionButton(float x, float y, float width, float height) {
        this(x, y, width, height, true);
    }

    public ActionButton(float x, float y, float width, float height, boolean visible) {
        super(x, y, width, height);
        setVisible(visible);
        addTouchListener();
    }

    /**
     * Takes the region's size and starts visible.
     */
    public ActionButton(TextureRegion region, float x, float y) {
        super(region, x, y);
        addTouchListener();
    }

    private void addTouchListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                onTouchDown();
                // Returning true claims the touch, so actors below do not get it, and the rest of
                // this pointer's touch comes to this listener.
                return true;
            }
        });
    }

    public abstract void onTouchDown();
}
