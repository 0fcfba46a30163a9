/*
 * Makes the DialogScreen exit button a two-step control. While the black panel is hidden, a click
 * fades the white panel out and brings the black one in. Once it is visible, a click leaves for
 * the settings screen with a 0.2 s fade. The button turns gray while pressed.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.transition.FadeTransition;

class TogglePanelListener extends ClickListener {
   private final Button button;
   final DialogScreen screen;

   TogglePanelListener(final DialogScreen host, final Button exitButton) {
     screen = host;
     button = exitButton;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     if (!screen.blackPanel.isVisible()) {
       screen.whitePanel.addAction(Actions.fadeOut(0.5f));
       // The black panel is unpaused now, becomes visible after 0.1 s and reaches full alpha at
       // 0.6 s, overlapping the white panel's 0.5 s fade-out.
       screen.blackPanel.setPaused(false);
       screen.blackPanel.addAction(Actions.sequence(Actions.delay(0.1f),
						    Actions.visible(true),
						    Actions.fadeIn(0.5f)));
     } else {
       final FadeTransition fade = FadeTransition.create(0.2f, 0);
       // Reached only once the black panel is visible, so the first click always shows the second
       // page instead of leaving.
       screen.setScreenWithTransition(FlightGame.createSettings(), fade);
     }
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
