/*
 * Click handler for the badge hit box that HudEffects.addTuhaojinBadge creates. Each click plays
 * the button sound and, when the game level is 2, restores the previously selected plane. It then
 * calls ShopManager.purchase with 15.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.menu.PlaneSelectScreen;

class BackClickListener extends ClickListener {

  @Override
  public void clicked(InputEvent event, float x, float y) {
    SoundManager.play("button.ogg");
    if (FlightGame.level == 2) {
      PlaneSelectScreen.currentPlane = PlaneSelectScreen.lastPlane;
    }
    ShopManager.purchase(15);

    super.clicked(event, x, y);
  }
}
