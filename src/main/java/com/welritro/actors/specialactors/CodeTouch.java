/*
 * Collects a touch code from a group of buttons. Each press appends the button's code string to a
 * shared passcode. Each release calls the subclass's onNewTouch hook, where the entered code can
 * be compared with isCodeTouch and cleared with reset.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

public abstract class CodeTouch extends Group {
    private ArrayList<CodeButton> arrTouchs;
    private String passcode;

    public abstract void toCreatePassTouch();

    public abstract void onNewTouch();

    public class CodeButton extends PushButton {
        String code;

        public CodeButton(String code, Texture buttonUp, float x, float y) {
            this(code, new TextureRegion(buttonUp), x, y);
        }

        public CodeButton(String code, TextureRegion buttonUp, float x, float y) {
            super(buttonUp, x, y);
            this.code = code;
        }

        public CodeButton(String code, Texture buttonUp, Texture buttonDown, float x, float y) {
            this(code, new TextureRegion(buttonUp), new TextureRegion(buttonDown), x, y);
        }

        public CodeButton(String code, TextureRegion buttonUp, TextureRegion buttonDown, float x, float y) {
            super(buttonUp, buttonDown, x, y);
            this.code = code;
        }

        @Override
        public void onPush() {
            // Pressing buttons with codes "3", "1", "3" in turn yields "313"; the string keeps
            // growing until reset.
            passcode += code;
        }

        @Override
        public void onRelease() {
            onNewTouch();
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

    }

    public CodeTouch() {
        arrTouchs = new ArrayList<CodeButton>();
        passcode = "";
        // toCreatePassTouch runs after the list and the empty passcode exist, so buttons can be
        // registered from it with addButtonToCodeTouch. Subclass fields are not yet initialised at
        // this point.
        toCreatePassTouch();
    }

    public void addButtonToCodeTouch(CodeButton touch) {
        arrTouchs.add(touch);
        addActor(touch);
    }

    public String getCodeTouch() {
        return passcode;
    }

    public boolean isCodeTouch(String codeTouch) {
        // codeTouch must not be null, since equals is called on it.
        return codeTouch.equals(getCodeTouch());
    }

    public void reset() {
        passcode = "";
    }
}
