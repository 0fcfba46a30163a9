/*
 * On press, not on release, moves an image 19 units left of and below a group's position and
 * clears GameHud.isAnimating. ActionButtonListener then follows its mode again.
 */
package com.cylaza.flight.core;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class ImageOffsetReleaseListener extends InputListener {
    private final Image image;
    private final Group group;

    ImageOffsetReleaseListener(Image image, Group group) {
        this.image = image;
        this.group = group;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // With the group at (100, 200), the image lands at (81, 181).
        image.setPosition(group.getX() - 19, group.getY() - 19);
        GameHud.isAnimating = false;
        return super.touchDown(event, x, y, pointer, button);
    }
}
