package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.transition.FadeTransition;

/**
 * Upgrade button with the same target screen as ResultTeachListener, but a 0.5 s fade.
 */
class ResultUpgradeListener extends ClickListener {
   final MainMenuScreen screen;
   private final Button button;

   ResultUpgradeListener(final MainMenuScreen host, final Button btn) {
     screen = host;
     button = btn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("sure.ogg");
     final FadeTransition fade = FadeTransition.create(0.5f, 0);
     // Set before createUpgrade is called, so it is already true while the next screen is built.
     UpgradeScreen.fromMenu = true;
     screen.setScreenWithTransition(FlightGame.createUpgrade(), fade);
     super.clicked(event, x, y);
   }

   public boolean touchDown(InputEvent event, final float x, final float y,
                            final int pointer, final int button) {
     this.button.setColor(Color.GRAY);
     return super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, final float x, final float y,
                       final int pointer, final int button) {
     this.button.setColor(Color.WHITE);
     super.touchUp(event, x, y, pointer, button);
   }
 }
