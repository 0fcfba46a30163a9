package com.cylaza.flight.menu;

import static org.junit.Assert.assertEquals;

import com.cylaza.flight.FlightGame;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UpgradeBuyListenerTest {
	/** An upgrade dearer than the gems held is refused: nothing is spent, the gem offer is asked for. */
	@Test
	public void tooFewGemsBuyGemsInstead() {
		SoundManager.setSoundEnabled(false);
		List<Integer> asked = new ArrayList<>();
		FlightGame.stage = new GameCallback() {
			public void setLevel(int item) {
				asked.add(item);
			}

			public void showMessage(String message) {
			}
		};
		GameLogic.addGems(999);
		new UpgradeBuyListener(null, 1000, null).clicked(null, 0, 0); // no screen: an upgrade would throw
		assertEquals(999, GameLogic.getGems());
		assertEquals(List.of(5), asked); // 宝石x10000
	}
}
