/*
 * Shows the down region from touch down until touch up and calls onPush or onRelease right after
 * each swap. The listener claims the touch on down, so the stage sends it the matching touch up.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welritro.actors.RegionActor;

/**
 * A button that shows its down image while pressed; onPush runs on touch down and onRelease on
 * touch up.
 */
public abstract class PushButton extends RegionActor {
    private TextureRegion up, down;

    /**
     * With a single region the press shows no change, but both hooks still run.
     */
    public PushButton(TextureRegion up, float x, float y) {
        this(up, up, x, y);
    }

    public PushButton(TextureRegion up, TextureRegion down, float x, float y) {
        super(up, x, y);
        this.up = up;
        this.down = down;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setRegion(PushButton.this.down);
                onPush();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // This arrives even when the release is off the button, so the up region always
                // comes back.
                setRegion(PushButton.this.up);
                onRelease();
            }
        });
    }

    public abstract void onPush();

    public abstract void onRelease();
}
