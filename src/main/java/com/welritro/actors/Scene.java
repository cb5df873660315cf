/*
 * Builds one navigable scene of the level: a group with a fixed background region, optional right,
 * left and back neighbours, and empty hooks that subclasses override for creation, linking,
 * entering and leaving. AccessTo is a clickable region inside a scene. It switches the level to a
 * child scene and records its hosting scene as that child's back scene.
 */
package com.welritro.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welritro.Statics;
import com.welritro.screens.ScreenLevel;

public class Scene extends Group {
    protected ScreenLevel level_;
    private Scene rightScene_, leftScene_, backScene_;
    private RegionActor actFondo;
    private int indexTransition;
    public Scene(ScreenLevel level, Texture fondo) {
        super();
        this.level_ = level;
        actFondo = new RegionActor(fondo, 25, 140, 750, 420);
        addActor(actFondo);
        // The hook runs inside this constructor, before a subclass's own field initialisers, so
        // overrides cannot rely on subclass fields yet.
        onCreateScene();
    }

    public Scene getRightScene() {
        return rightScene_;
    }

    public Scene getLeftScene() {
        return leftScene_;
    }

    public Scene getBackScene() {
        return backScene_;
    }

    public int getIndex() {
        return indexTransition;
    }

    public Scene myScene() {
        return this;
    }

    public void setRigthScene(Scene scene) {
        this.rightScene_ = scene;
    }

    public void setLeftScene(Scene scene) {
        this.leftScene_ = scene;
    }

    public void setBackScene(Scene scene) {
        this.backScene_ = scene;
    }

    public void setIndex(int index) {
        indexTransition = index;
    }

    public void onCreateScene() {}

    public void linkToScenes() {}

    public void onEnterScene() {}

    public void onExitScene() {}

    public class AccessTo extends RegionActor {
        private Scene scnHija;

        public AccessTo(Scene escenaHija, float x, float y, float size) {
            this(escenaHija, x, y, size, size, false);
        }

        public AccessTo(Scene escenaHija, float x, float y, float width, float height) {
            this(escenaHija, x, y, width, height, false);
        }

        public AccessTo(Scene escenaHija, float x, float y, float size, boolean isShowed) {
            this(escenaHija, x, y, size, size, isShowed);
        }

        public AccessTo(Scene escenaHija, float x, float y, float width, float height, boolean isShowed) {
            super(Statics.REG_NEGRO, x, y, width, height);
            this.scnHija = escenaHija;

            // Alpha 0 makes the region invisible but leaves it touchable; 0.5 shows it
            // half-transparent.
            setColor(1, 1, 1, isShowed ? 0.5f : 0);
            addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    level_.setActualScene(scnHija);
                    return super.touchDown(event, x, y, pointer, button);
                }
            });
        }

        @Override
        protected void setParent(Group parent) {
            super.setParent(parent);
            // The parent is cast to Scene, so an AccessTo must be added directly to a Scene. A
            // null parent on removal clears the child's back scene.
            scnHija.setBackScene((Scene) parent);
        }
    }
}
