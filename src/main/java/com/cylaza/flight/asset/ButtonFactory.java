/*
 * Builds a scene2d Button whose up, down, checked and disabled drawables come from the first four
 * regions given.
 */
package com.cylaza.flight.asset;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ButtonFactory {
   public static Button createButton(TextureRegion... regions) {
      TextureRegionDrawable[] drawables = new TextureRegionDrawable[4];

      if (regions != null) {
         for (int i = 0; i < Math.min(regions.length, 4); i++) {
            drawables[i] = new TextureRegionDrawable(regions[i]);
            // If we only specify a texture for up state, then use it for the other 3 states
            if (i == 0) {
               // Index 0 fills every slot first and later indices overwrite their own. With
               // regions A and B this yields up A, down B, checked A, disabled A. Null or empty
               // input leaves all four null, and regions past the fourth are ignored.
               drawables[1] = drawables[0];
               drawables[2] = drawables[0];
               drawables[3] = drawables[0];
            }
         }         
      }

      Button.ButtonStyle style = new Button.ButtonStyle();
      style.up = drawables[0];
      style.down = drawables[1];
      style.checked = drawables[2];
      style.disabled = drawables[3];

      return new Button(style);
   }   
}
