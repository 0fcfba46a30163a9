package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.FadeTransition;

/**
 * Teach button that fades over 0.2 s to the createUpgrade screen. It has no press tint.
 */
class ResultTeachListener extends ClickListener {
   final MainMenuScreen screen;

   ResultTeachListener(final MainMenuScreen host) {
     screen = host;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("sure.ogg");
     final FadeTransition fade = FadeTransition.create(0.2f, 0);
     screen.setScreenWithTransition(FlightGame.createUpgrade(), fade);
     super.clicked(event, x, y);
   }
 }
