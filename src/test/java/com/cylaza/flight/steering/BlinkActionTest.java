package com.cylaza.flight.steering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.asset.PausableGroup;
import com.cylaza.flight.core.DecorLayer;
import com.cylaza.flight.core.ScrollingImage;
import com.cylaza.flight.core.StageManager;

import java.lang.reflect.Field;

import org.junit.Test;

/** The shield's blink (GameHud.useShield): the sprite layer flickers, then it and the hidden map layers show again, also when the blink is cut short. */
public class BlinkActionTest {

	@Test
	public void blinksTheLayerThenLeavesItAndTheMapShown() throws Exception {
		PausableGroup sprites = new PausableGroup();
		LayerType.sprite.attachToGroup(sprites);
		Actor background = set("background", new ScrollingImage(null, new TextureRegion()));
		Actor decor = set("spriteLayer", new DecorLayer());
		StageManager.setLayersVisible(false);

		Actor player = new Actor();
		player.addAction(BlinkAction.create(0.5f, LayerType.sprite));
		StringBuilder seen = new StringBuilder();
		for (int i = 0; i < 30; i++) { // 0.5 s at 60 frames a second
			player.act(1 / 60f);
			if (i % 6 == 2) seen.append(sprites.isVisible() ? '+' : '-').append(background.isVisible() ? "" : "m");
		}
		assertEquals("-m+m-m+m-m", seen.toString()); // shown by turns, 0.1 s each; the map stays hidden
		player.act(1 / 60f);
		assertFalse(player.hasActions());
		assertTrue(sprites.isVisible() && background.isVisible() && decor.isVisible());

		// dropped mid-blink (leaving the level, PlayerPlane.destroy clears the player's actions): nothing stays hidden
		StageManager.setLayersVisible(false);
		player.addAction(BlinkAction.create(0.5f, LayerType.sprite));
		player.act(0.05f);
		assertFalse(sprites.isVisible());
		player.clearActions();
		assertTrue(sprites.isVisible() && background.isVisible() && decor.isVisible());
	}

	private static Actor set(String field, Actor layer) throws ReflectiveOperationException {
		Field f = StageManager.class.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, layer);
		return layer;
	}
}
