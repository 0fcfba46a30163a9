/*
 * On press, moves an image 9 units left of a reference image and sets GameHud.isAnimating, which
 * makes ActionButtonListener send every click to purchase(13).
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageOffsetPressListener extends InputListener {
    private final Image image;
    private final Image reference;

    ImageOffsetPressListener(Image image, Image reference) {
        this.image = image;
        this.reference = reference;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        image.setPosition(reference.getX()- 9, reference.getY());
        GameHud.isAnimating = true;
        // InputListener's default touchDown returns false, so this listener receives no later
        // touchUp for the same touch.
        return super.touchDown(event, x, y, pointer, button);
    }
}
