package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import java.util.ArrayList;

/**
 * A sequence of lights. start shows the lights in the password's order, each digit the index of
 * a light in the order added, each for the given time with a short dark gap after it, so repeated
 * digits are separate flashes.
 */
public abstract class Secuencias extends Group {
    private float time;
    private String password;
    private ArrayList<Actor> arrTemporales;

    public Secuencias(float time) {
        this.time = time;
        arrTemporales = new ArrayList<Actor>();
        // Subclass hook called during construction, after the time is stored.
        onCreate();
    }

    public abstract void onCreate();

    public void addTemporal(Actor temporal) {
        temporal.setVisible(false);
        arrTemporales.add(temporal);
        addActor(temporal);
    }

    public void setPassword(String pass) {
        password = pass;
    }

    // Starting again while it runs begins the sequence anew.
    public void start() {
        // Drops a running sequence, and hides any light it left on partway through.
        clearActions();
        for (Actor temporal : arrTemporales)
            temporal.setVisible(false);

        SequenceAction sequence = new SequenceAction();
        for (char c : password.toCharArray()) {
            // Each character is a digit giving a light's index: '2' is the third light added.
            Actor temporal = arrTemporales.get(c - '0');
            sequence.addAction(Actions.targeting(temporal, Actions.show()));
            sequence.addAction(Actions.delay(time));
            sequence.addAction(Actions.targeting(temporal, Actions.hide()));
            // The gap is a quarter of the time lit: 1 second lit is followed by 0.25 dark.
            sequence.addAction(Actions.delay(time / 4));
        }
        addAction(sequence);
    }
}
