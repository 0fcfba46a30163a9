/*
 * Click handler for the gift banner that plays the button sound and starts a shop purchase,
 * picking the product id from the limited gift flag.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.cylaza.flight.asset.ShopManager;
import com.cylaza.flight.asset.SoundManager;

class GiftBannerListener extends ClickListener {
    final MainMenu owner;

    GiftBannerListener(MainMenu owner) {
	this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
	SoundManager.playSound("button.ogg");

	// The purchase id depends on the limited gift: 17 while it is active, 16 otherwise.
	if (!ShopManager.limitedGiftActive)
	    ShopManager.purchase(16);
	else
	    ShopManager.purchase(17);

	// Runs only after the purchase request has been made.
	super.clicked(event, x, y);
    }
}
