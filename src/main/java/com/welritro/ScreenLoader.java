package com.welritro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;

/**
 * Loading screen: onStart queues the resources, and onFinish runs once, when the manager has
 * loaded all of them.
 */
public abstract class ScreenLoader extends ScreenAdapter {
	private Manager manager_;
	private boolean isFinished;

	public ScreenLoader(Manager manager) {
		manager_ = manager;
		// Called from the constructor, so a subclass's onStart runs before that subclass's own
		// field initialisers.
		onStart();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The flag keeps onFinish from running again on later frames once loading is done.
		if (manager_.update() && !isFinished) {
			isFinished = true;
			onFinish();
		}
	}

	public void onStart() {}

	public void onFinish() {}
}
