package com.welritro.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * An actor that draws its region at its bounds, scaled and rotated about its centre. Without a
 * region it draws nothing but can still be touched. A trailing boolean is the initial visibility,
 * and the forms without a size take the region's size.
 */
public class RegionActor extends Actor {
    private TextureRegion region;

    public RegionActor(Texture texture) {
        this(texture, 0, 0);
    }

    public RegionActor(Texture texture, float x, float y) {
        this(new TextureRegion(texture), x, y);
    }

    public RegionActor(Texture texture, float x, float y, boolean visible) {
        this(texture, x, y);
        setVisible(visible);
    }

    public RegionActor(Texture texture, float x, float y, float width, float height) {
        this(new TextureRegion(texture), x, y, width, height);
    }

    public RegionActor(Texture texture, float x, float y, float width, float height, boolean visible) {
        this(texture, x, y, width, height);
        setVisible(visible);
    }

    public RegionActor(TextureRegion region, float x, float y) {
        this(region, x, y, region.getRegionWidth(), region.getRegionHeight());
    }

    public RegionActor(TextureRegion region, float x, float y, float width, float height) {
        this(x, y, width, height);
        this.region = region;
    }

    /**
     * Without a region it draws nothing, yet its bounds still take touches.
     */
    public RegionActor(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
        // The origin comes from this size; a later setSize leaves it where it was, so scaling and
        // rotation would no longer pivot at the centre.
        setOrigin(width / 2, height / 2);
    }

    public void setRegion(TextureRegion region) {
        this.region = region;
    }

    /**
     * Clears the region, so the actor draws nothing but stays touchable.
     */
    public void setRegion() {
        region = null;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (region == null)
            return;

        Color color = getColor();
        // The actor's tint, with its alpha multiplied by the parents' alpha so that fading a group
        // reaches it.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
