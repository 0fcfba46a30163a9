/*
 * Handles the buy button on UpgradeScreen. A click compares the player's gems with the price fixed
 * at construction. When gems fall short it hands off to ShopManager with code 5, otherwise it
 * upgrades the slot in UpgradeScreen.selectedSlot. Slot 4 also grants a shield and shows a toast.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

class UpgradeBuyListener extends ClickListener {
   final UpgradeScreen host;
   private final Button button;
   private final int cost;

   UpgradeBuyListener(final UpgradeScreen screen, final int price, final Button buyBtn) {
     host = screen;
     cost = price;
     button = buyBtn;
   }

   public void clicked(InputEvent event, final float x, final float y) {
     SoundManager.play("shield.ogg");
     // The test is strict: with cost 50, 49 gems go to purchase(5) while 50 gems take the upgrade
     // path.
     if (GameLogic.getGems() < cost)
       ShopManager.purchase(5);
     else {
       // The slot is read from the static selectedSlot at click time, so the same listener acts on
       // whichever slot is selected then.
       host.upgradeLevel(UpgradeScreen.selectedSlot);
       // Only slot 4 also gives a shield and shows the shield toast; other slots only get
       // upgradeLevel.
       if (UpgradeScreen.selectedSlot == 4) {
         GameLogic.addShield();
         final String msg = Message.getShield1.getText();
         HudEffects.showShortToast(msg);
       }
       // super.clicked runs only on the upgrade path, after the slot and shield changes.
       super.clicked(event, x, y);
     }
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
