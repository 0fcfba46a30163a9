/*
 * Singleton transition. configure resets the shared instance with a duration, a mode, an
 * interpolation and a shuffled list of strip indices, then returns it, so every caller shares the
 * same settings. render draws the old frame at full size, then the new frame cut into equal
 * vertical strips. Each strip's offset shrinks to zero as progress reaches 1.
 */
package com.cylaza.flight.transition;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;

// Slides the new frame in over the old one as vertical strips in shuffled order
public class StripTransition extends Transition {
   private static final StripTransition instance = new StripTransition();
   
   private int mode;
   private Interpolation interpolation;
   private Array order = new Array();
   
   public static StripTransition configure(float duration, int mode, int strips, Interpolation interpolation) {
      instance.duration = duration;
      instance.mode = mode;
      instance.interpolation = interpolation;
      // Clearing first means repeated configure calls never accumulate strips.
      instance.order.clear();
      
      for (int i = 0; i < strips; i++) {
         instance.order.add(i);
      }
      instance.order.shuffle();
      return instance;
   }
   
   @Override
   public void render(SpriteBatch batch, Texture oldFrame, Texture newFrame, float progress) {
      float w = oldFrame.getWidth();
      float h = oldFrame.getHeight();
      // Strip width, e.g. 800 px over 4 strips gives 200.
      float sw = w / order.size;
      
      Gdx.gl.glClearColor(0, 0, 0, 1);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      
      // Draw background
      batch.begin();
      // The old frame is drawn full size and flipped on y.
      batch.draw(oldFrame, 0, 0, 0, 0, w, h, 1, 1, 0, 0, 0, oldFrame.getWidth(), oldFrame.getHeight(), false, true);
      
      // Eased progress replaces the linear value; a null interpolation keeps it linear.
      if (interpolation != null)
         progress = interpolation.apply(progress);
      
      // Keeps its last value for an unknown mode
      float y = 0;
      for (int i = 0; i < order.size; i++) {
         float x = i * sw;
         // Distance grows with the strip's shuffled index. Index 2 of 4 on a 600 px frame gives
         // 2*600/4+1 = 301, so in mode 1 at progress 0.5 that strip sits at y = -150.5, while
         // index 0 starts only 1 px off.
         float yp = (((Integer)order.get(i)) * h) / order.size + 1;
         
         // Draw strip
         switch (mode) {
         case 1: // slide in from above
            y = -yp + yp * progress;
            break;
         case 2: // slide in from below
            y = yp - yp * progress;
            break;
         case 3: // alternate between above and below
            if (i % 2 == 0) 
               y = -yp + yp * progress;
            else
               y = yp - yp * progress;
            break;
         }                  
         // Each strip takes the matching x range of the new frame, truncated to whole pixels, and
         // is flipped on y like the background.
         batch.draw(newFrame, x, y, 0, 0, sw, h, 1, 1, 0, (int) x, 0, (int) sw, newFrame.getHeight(), false, true);
      }
      batch.end();
   }
}
