/*
 * Clears the libGDX frame to a fixed pale blue on each render call; the constructor keeps nothing
 * from the activity.
 */
package com.seldaro.photonamelockscreen;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;

public class LockScreenScene extends ApplicationAdapter {

	public LockScreenScene(MainActivity activity) {
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0.75f, 0.85f, 1f, 1f);
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
	}
}
