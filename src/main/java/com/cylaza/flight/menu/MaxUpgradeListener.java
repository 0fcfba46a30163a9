/*
 * Wraps one UpgradeScreen button. A click goes straight to ShopManager with code 6. touchDown and
 * touchUp keep the button gray only while it is held.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;

/**
 * Max-upgrade button listener that plays the shield sound and calls purchase(6) on every click, with no
 * gem check.
 */
class MaxUpgradeListener extends ClickListener {
   final UpgradeScreen host;
   private final Button button;

   MaxUpgradeListener(final UpgradeScreen screen,
                      final Button infoBtn) {
     host = screen;
     button = infoBtn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("shield.ogg");
     ShopManager.purchase(6);
     super.clicked(event, x, y);
   }

   public boolean touchDown(InputEvent event, final float x, final float y,
                            final int pointer, final int button) {
     this.button.setColor(Color.GRAY);
     // Returning the superclass result lets ClickListener keep tracking the press and decide
     // whether the release counts as a click.
     return super.touchDown(event, x, y, pointer, button);
   }

   public void touchUp(InputEvent event, final float x, final float y,
                       final int pointer, final int button) {
     // touchUp restores white on every release, including one dragged off the button, where
     // clicked does not fire.
     this.button.setColor(Color.WHITE);
     super.touchUp(event, x, y, pointer, button);
   }
 }
