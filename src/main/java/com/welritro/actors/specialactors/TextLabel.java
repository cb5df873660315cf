package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A text label of the menus.
 */
public class TextLabel extends Label {

    /**
     * Behaves as a plain Label with the given text and style.
     */
    public TextLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }
}
