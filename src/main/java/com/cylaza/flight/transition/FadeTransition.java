/*
 * Crossfade between two captured screens: each frame clears to black, draws the old frame fully
 * opaque, then draws the new frame over it with alpha equal to progress.
 */
package com.cylaza.flight.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** Fades the new frame in over the old one. mode is always 0 in the callers and is not used. */
public class FadeTransition extends Transition {

   public static FadeTransition create(float duration, int mode) {
      FadeTransition t = new FadeTransition();
      t.duration = duration;
      return t;
   }

   @Override
   public void render(SpriteBatch batch, Texture oldFrame, Texture newFrame, float progress) {
      float w = oldFrame.getWidth();
      float h = oldFrame.getHeight();
      Gdx.gl.glClearColor(0, 0, 0, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      batch.begin();
      batch.setColor(1, 1, 1, 1);
      batch.draw(oldFrame, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, oldFrame.getWidth(), oldFrame.getHeight(), false, true);
      // At progress 0.25 the new frame shows at quarter opacity over the opaque old one; at
      // progress 1 it covers it completely.
      batch.setColor(1, 1, 1, progress);
      batch.draw(newFrame, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, newFrame.getWidth(), newFrame.getHeight(), false, true);
      // Restores opaque white so later draws with this batch are not tinted by the last alpha.
      batch.setColor(1, 1, 1, 1);
      batch.end();
   }
}
