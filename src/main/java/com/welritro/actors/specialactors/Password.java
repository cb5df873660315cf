package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;

/**
 * A code lock made of wheels. Each tap on a wheel shows its next character and calls
 * onChangeCode, and isPassword reads the wheels in the order they were added.
 */
public abstract class Password extends Group {
    private Label.LabelStyle labelStyle;
    private float fontScale;
    private ArrayList<Code> arrCodes;

    public Password(Label.LabelStyle style, float fontScale) {
        labelStyle = style;
        this.fontScale = fontScale;
        // The list exists before the hook, so addCodeToPass works inside it. Subclass fields with
        // initialisers would be reset after the hook; fields without them keep what it set.
        arrCodes = new ArrayList<Code>();
        // Subclass hook called during construction, after the style and scale are stored.
        toCreatePassword();
    }

    public abstract void toCreatePassword();

    public abstract void onChangeCode();

    public void addCodeToPass(Code code) {
        arrCodes.add(code);
        addActor(code);
    }

    /**
     * Joins the wheels' characters in the order added: wheels showing 1 then 2 read as "12".
     */
    public boolean isPassword(String pass) {
        String code = "";
        for (Code c : arrCodes)
            code += c.getText();
        return code.equals(pass);
    }

    // A group's colour does not reach the text of its labels, so the wheels are recoloured.
    @Override
    public void setColor(Color color) {
        super.setColor(color);
        for (Code c : arrCodes)
            c.setColor(color);
    }

    /**
     * A wheel of characters, digits unless others are given, that starts at the first one and
     * wraps around.
     */
    public class Code extends Label {
        private String characters;
        private int index;

        public Code(float x, float y) {
            this(x, y, "0123456789");
        }

        public Code(float x, float y, String characters) {
            // Uses the outer group's style and scale. The characters must not be empty, since the
            // first one is shown.
            super(characters.substring(0, 1), labelStyle);
            this.characters = characters;
            setFontScale(fontScale);
            setBounds(x, y, getPrefWidth(), getPrefHeight());
            addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Wraps to the start: with ten digits, 9 turns to 0.
                    index = (index + 1) % Code.this.characters.length();
                    setText(Code.this.characters.substring(index, index + 1));
                    // Called after the new text is set, so isPassword already reads it.
                    onChangeCode();
                    return true;
                }
            });
        }
    }
}
