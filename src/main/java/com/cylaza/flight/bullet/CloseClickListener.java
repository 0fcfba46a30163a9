/*
 * Listener for the close button of the pay-scan dialog built by HudEffects.showPayScanDialog. A
 * click removes the dialog, resets the plane-select screen's plane if that screen exists, and
 * unloads the pay atlas. The button is tinted gray while pressed and white again on release.
 */
package com.cylaza.flight.bullet;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.menu.PlaneSelectScreen;

class CloseClickListener extends ClickListener {

  private final Button button;

  CloseClickListener(Button button) {
    this.button = button;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    HudEffects.confirmGroup.remove();
    // Clearing the field lets showPayScanDialog build the dialog again, because it builds only
    // while confirmGroup is null.
    HudEffects.confirmGroup = null;
    if (PlaneSelectScreen.instance != null) {
      PlaneSelectScreen.instance.resetPlane();
    }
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
