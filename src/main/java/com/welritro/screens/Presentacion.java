/*
 * Plays a short splash in which one image fades in, holds, and fades out, then asks the game to
 * show the main menu. The class is both the scene2d stage that runs these actions and the screen
 * the game renders. Render drives the actions by calling act before draw. The constructor installs
 * this screen itself once the actions are queued.
 */
package com.welritro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welritro.MyGame;
import com.welritro.StageScreen;
import com.welritro.actions.HideIn;
import com.welritro.actions.MoveTo;
import com.welritro.actions.ShowIn;
import com.welritro.actors.RegionActor;

public class Presentacion extends Stage implements Screen{
        Texture texCunia = new Texture("cunia.jpg");
        RegionActor cunia = new RegionActor(texCunia);
        MyGame game;
        float delayTime;
	public Presentacion(final MyGame game){
		// The stage works in fixed SCR_WIDTH by SCR_HEIGHT units, which are stretched to whatever
		// size resize passes in.
		super(new StretchViewport(StageScreen.SCR_WIDTH, StageScreen.SCR_HEIGHT), MyGame.BATCH);
                cunia.setPosition(0, 0);
                cunia.addAction(
                        new SequenceAction(
                                new ShowIn(0.4f),
                                new MoveTo(0,0,1.1f),
                                new HideIn(0.4f){
                                    @Override
                                    public void onFinish() {
                                        // This uses the constructor parameter, not the field, so
                                        // it works even though the field is assigned only after
                                        // this action is built.
                                        game.showMainMenu();
                                    }
                                }
                                
                        )
                        
                        );
                this.addActor(cunia);
                this.game = game;
                delayTime = 1.5f;
                game.setScreen(this);
	}

	

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	    Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            act(delta);
            draw();
	}

	@Override
	public void resize(int width, int height) {
	    getViewport().update(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	    // The splash is shown only once, so it is released as soon as the menu replaces it.
	    dispose();
	}

	@Override
	public void dispose() {
	    super.dispose();
	    texCunia.dispose();
	}
        

}
