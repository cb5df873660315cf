/*
 * Builds a panel of state regions copied from one template and checks their current indices
 * against a digit password. The check is either digit by digit in order, or a count of matching
 * positions.
 */
package com.welritro.actors.specialactors;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Random;

public abstract class PanelState extends Group {
	private RegionState molde;
	private int numRegiones;
	private String password;
	private boolean Orden = true;
	int cant = 0;
	private ArrayList<RegionState> arrRegionState;

	public PanelState() {
		arrRegionState = new ArrayList<RegionState>();

		toCreateMolde();
	}

	public void setMolde(RegionState state) {
		this.molde = state;
		numRegiones = molde.getRegiones().size();
	}

	public void addState(float x, float y) {
		// setMolde must be called first: numRegiones must be positive for nextInt, which picks a
		// value from 0 to numRegiones − 1.
		addState(x, y, new Random().nextInt(numRegiones));
	}

	public void addState(float x, float y, int indice) {
		RegionState temp = new RegionState(molde) {
			@Override
			public void clickeado() {
				onTouch();
			}
		};

		temp.setValue(indice);
		arrRegionState.add(temp);
		temp.setPosition(x, y);
		addActor(temp);
	}

	public void setPassword(String pass) {
		password = pass;
	}

	public boolean isCorrecto() {

		if (Orden) {
			for (int i = 0; i < arrRegionState.size(); i++) {
				int ind = arrRegionState.get(i).getIndiceActual();
				// Each character must be a decimal digit, and the password must be at least as
				// long as the list. For example, password "102" is met by states at 1, 0, 2.
				int pass = Integer.parseInt("" + password.charAt(i));

				if (ind != pass)
					return false;
			}

			return true;
		} else {
			int i = 0;
			for (int j = 0; j < arrRegionState.size(); j++) {
				int ind = arrRegionState.get(j).getIndiceActual();
				int pass = Integer.parseInt("" + password.charAt(j));

				if (ind == pass)
					i++;
			}

			// With cant 2 and states 1, 0, 0 checked against "102", two positions match, so this
			// returns true.
			return i == cant;
		}
	}

	public void setCant(int cant) {
		this.cant = cant;
	}

	public void setOrder(boolean ord) {
		this.Orden = ord;
	}

	public abstract void toCreateMolde();

	public abstract void onTouch();
}
