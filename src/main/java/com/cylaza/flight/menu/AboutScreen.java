/*
 * Shows a story screen when entered: an atlas image, a button near the top-right, and the lines of
 * Message.cg3 shown as a word list, all in one group placed on the ui layer. The button's
 * PlayLevelListener leaves this screen for plane select. update is empty.
 */
package com.cylaza.flight.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.BaseScreen;
import com.cylaza.flight.asset.ButtonFactory;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.bullet.Atlases;
import com.cylaza.flight.bullet.HudEffects;
import com.cylaza.flight.bullet.Message;

public class AboutScreen extends BaseScreen {

    @Override
    public void onEnter() {

	buildLayout();

    }

    @Override
    public void update() {

    }

    /**
     * Rebuilt on every onEnter. dispose clears the whole ui layer, not only this group.
     */
    void buildLayout() {
	Group group = new Group();
	group.addActor(new Image(Atlases.cgAtlas.findRegion("3")));
	Button button = ButtonFactory.createButton(Atlases.cgButtonAtlas.findRegion("skin"));
	// The button's right edge sits 10 units left of x = 480. For example, a width of 64 gives x =
	// 480 - 74 = 406.
	button.setPosition(480 - (button.getWidth() + 10), FlightGame.scale - 60);
	button.addListener(new PlayLevelListener(this, button));
	group.addActor(button);
	// Splitting on "\n" turns each line of the message into one list entry. The entries are drawn
	// in black into the same group, so they share the group's layer.
	HudEffects.showWordList(Message.cg3.getText().split("\n"), Color.BLACK, 0.1f, group, 20, 200, 40, 1f);
	StageManager.addToLayer(LayerType.ui, group);

    }

    @Override
    public void dispose() {
	StageManager.clearLayer(LayerType.ui);
    }
}
