package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welritro.actors.RegionActor;

/**
 * An image button that grows while it is pressed and calls onReleaseButton when it is released
 * over it.
 */
public abstract class FloatingButton extends RegionActor {
    private float pressScale = 1.1f, pressDuration = 0.1f;

    public FloatingButton(Texture texture, float x, float y) {
        this(new TextureRegion(texture), x, y);
    }

    public FloatingButton(TextureRegion region, float x, float y) {
        super(region, x, y);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // If ClickListener declines the touch, no growth is added, and touchUp is not
                // called, so there is no shrink without a grow.
                if (!super.touchDown(event, x, y, pointer, button))
                    return false;
                // Scaled by a difference, so it adds to any scaling action the button already has.
                addAction(Actions.scaleBy(pressScale - 1, pressScale - 1, pressDuration));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Shrinks by the same difference it grew, so the scale returns to its start even
                // when the touch is released off the button.
                addAction(Actions.scaleBy(1 - pressScale, 1 - pressScale, pressDuration));
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Runs only when the touch is released over the button, from within super.touchUp
                // after the shrink is queued.
                onReleaseButton();
            }
        });
    }

    // scale: the size while pressed (1.15 is 15% larger), duration: the time it takes to grow
    public void setParams(float scale, float duration) {
        pressScale = scale;
        pressDuration = duration;
    }

    public abstract void onReleaseButton();
}
