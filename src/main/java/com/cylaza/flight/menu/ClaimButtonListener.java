/*
 * Handles the claim button on one row of an ItemListScreen list. A click claims the achievement at
 * the stored index and rebuilds the list under the screen's root. It then shows a toast and saves
 * the game to slot 0. Press and release tint the button gray and then back to white.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.GameSaveManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.Achievement;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

class ClaimButtonListener extends ClickListener {
   final ItemListScreen screen;
   private final Button button;
   private final int index;

   ClaimButtonListener(final ItemListScreen host, final int idx,
                      final Button btn) {
     screen = host;
     index = idx;
     button = btn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     // Group.clear also drops the root's listeners and actions, not just its rows, so buildRows
     // and then addScrollListener must both run again after it.
     screen.root.clear();
     SoundManager.play("crystal.ogg");
     // The reward text is captured before claim() runs, so the toast uses the text as it stood
     // before claiming.
     final String progress = Achievement.get(index).getRewardText();
     Achievement.get(index).claim();
     screen.buildRows();
     screen.addScrollListener();
     final String msg = Message.get.getText();
     HudEffects.showShortToast(msg + progress);
     GameSaveManager.saveGame(0, null);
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
