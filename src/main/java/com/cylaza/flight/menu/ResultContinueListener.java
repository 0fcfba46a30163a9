/*
 * Handles the continue button after a result: each click plays the back sound and requests a
 * screen change chosen from the level GameLogic reports.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.transition.FadeTransition;

/**
 * Continue button on the result screen, with a grey tint while held.
 */
class ResultContinueListener extends ClickListener {
   final MainMenuScreen screen;
   private final Button button;

   ResultContinueListener(final MainMenuScreen host, final Button btn) {
     screen = host;
     button = btn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("back.ogg");
     // One fade is built before the branch and used by whichever screen is chosen.
     final FadeTransition fade = FadeTransition.create(0.5f, 0);
     // Level 13 goes to the about screen and any other level goes to plane select, both with a
     // 0.5 s fade.
     if (GameLogic.getLevel() == 13)
       screen.setScreenWithTransition(FlightGame.createAbout(), fade);
     else
       screen.setScreenWithTransition(FlightGame.createPlaneSelect(), fade);
     super.clicked(event, x, y);
   }

   public boolean touchDown(InputEvent event, final float x, final float y,
                            final int pointer, final int button) {
     // Returning super's result lets ClickListener keep tracking the press, so clicked() can still
     // fire on release.
     this.button.setColor(Color.GRAY);
     return super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, final float x, final float y,
                       final int pointer, final int button) {
     // White is restored on every release, even one outside the button, so a press dragged off the
     // button does not stay grey.
     this.button.setColor(Color.WHITE);
     super.touchUp(event, x, y, pointer, button);
   }
 }
