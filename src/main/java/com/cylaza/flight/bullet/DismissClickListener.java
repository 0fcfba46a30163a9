/*
 * Listener for the main button of the pay-scan dialog. A click calls ShopManager.purchase with 0,
 * removes the dialog, clears HudEffects.confirmGroup so showPayScanDialog can build it again, and
 * unloads the pay atlas. Pressing tints the button gray and releasing restores white.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;

class DismissClickListener extends ClickListener {

  private final Button button;

  DismissClickListener(Button button) {
    this.button = button;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ShopManager.purchase(0);
    // confirmGroup is set when showPayScanDialog builds the dialog. Only this listener and
    // CloseClickListener set it back to null.
    HudEffects.confirmGroup.remove();
    HudEffects.confirmGroup = null;
    Atlases.unloadPay();
    super.clicked(event, x, y);
  }

  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    this.button.setColor(Color.GRAY);
    return super.touchDown(event, x, y, pointer, button);
  }

  @Override
  public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    this.button.setColor(Color.WHITE);
    super.touchUp(event, x, y, pointer, button);
  }
}
