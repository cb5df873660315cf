package com.welritro.actors.specialactors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.welritro.actors.RegionActor;

import java.util.ArrayList;

/**
 * A region that cycles through its states, counted from 0, on each tap and then calls
 * clickeado. A blank state draws nothing and can still be tapped.
 */
public class RegionState extends RegionActor {
	private ArrayList<TextureRegion> regiones;
	private int indiceActual;

	public RegionState(Texture texture, float x, float y) {
		super(texture, x, y);
		regiones = new ArrayList<TextureRegion>();
		// State 0 is the texture it was made with.
		regiones.add(new TextureRegion(texture));
		addTouchListener();
	}

	// Copies the mould's states and size
	public RegionState(RegionState molde) {
		// Starts at state 0 with the mould's position and size. The copy is a new list of the same
		// regions, so adding states to one does not change the other.
		super(molde.regiones.get(0), molde.getX(), molde.getY(), molde.getWidth(), molde.getHeight());
		regiones = new ArrayList<TextureRegion>(molde.regiones);
		addTouchListener();
	}

	private void addTouchListener() {
		addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Wraps to state 0 after the last one; a single state stays at 0 but still calls
				// clickeado.
				setValue((indiceActual + 1) % regiones.size());
				clickeado();
				return true;
			}
		});
	}

	public void addRegion(Texture texture) {
		regiones.add(new TextureRegion(texture));
	}

	public void addRegion() {
		regiones.add(null);
	}

	/**
	 * indice must be one of the states added.
	 */
	public void setValue(int indice) {
		indiceActual = indice;
		setRegion(regiones.get(indice));
	}

	public int getIndiceActual() {
		return indiceActual;
	}

	public ArrayList<TextureRegion> getRegiones() {
		return regiones;
	}

	public void clickeado() {
	}
}
