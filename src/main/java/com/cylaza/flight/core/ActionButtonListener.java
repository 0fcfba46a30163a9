/*
 * Routes a HUD button click to a ShopManager.purchase call chosen by the mode given at
 * construction, first hiding the mask and removing the popup for modes 2 and 3. While
 * GameHud.isAnimating is true, every mode calls purchase(13) instead.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;

class ActionButtonListener extends ClickListener {
    private final int mode;

    ActionButtonListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // ImageOffsetPressListener sets this flag and ImageOffsetReleaseListener clears it, so a
        // pressed offset image overrides the mode.
        if (GameHud.isAnimating) {
            ShopManager.purchase(13);
        } else {
            switch (mode) {
                case 0:
                    ShopManager.purchase(3);
                    break;
                case 1:
                    ShopManager.purchase(2);
                    break;
                case 2:
                    GameHud.mask.setVisible(false);

                    if (GameHud.popupGroup != null) {
                        GameHud.popupGroup.remove();
                    }

                    // Set before purchase(4) runs, so the new popup type is already in place when
                    // that call starts.
                    GameHud.popupType = 1;

                    ShopManager.purchase(4);

                    break;
                case 3:

                    GameHud.popupGroup.remove();
                    GameHud.mask.setVisible(false);

                    ShopManager.purchase(12);

                    break;
            }


        }
        super.clicked(event, x, y);
    }
}
