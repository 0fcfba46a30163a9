/*
 * Handles the back button of an ItemListScreen. A click plays the back sound and moves to the
 * screen from FlightGame.createSettings through a 0.3 s strip transition eased with circleOut.
 * Press and release tint the button gray and then white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.StripTransition;

class ItemListBackListener extends ClickListener {
   final ItemListScreen screen;
   private final Button button;

   ItemListBackListener(final ItemListScreen host, final Button btn) {
     screen = host;
     button = btn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("back.ogg");
     final StripTransition strip = StripTransition.configure(
	 0.3f, 2, 240, Interpolation.circleOut);
     screen.setScreenWithTransition(FlightGame.createSettings(), strip);
     super.clicked(event, x, y);
   }

   public boolean touchDown(InputEvent event, final float x, final float y,
                            final int pointer, final int button) {
     // The gray tint lasts from press to release, whether or not the release lands on the button
     // and counts as a click.
     this.button.setColor(Color.GRAY);
     return super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, final float x, final float y,
                       final int pointer, final int button) {
     // touchUp runs on every release, even one dragged off the button where clicked never fires,
     // so white is always restored.
     this.button.setColor(Color.WHITE);
     super.touchUp(event, x, y, pointer, button);
   }
 }
