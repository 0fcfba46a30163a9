package jobs;

import static device.Start.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.SoundManager;
import com.cylaza.flight.bullet.GameLogic;
import com.cylaza.flight.menu.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J5: sound on/off from the in-game pause panel and the main menu button; the music stops and starts;
// the choice survives a restart
@RunWith(RobolectricTestRunner.class)
public class J05SoundTest {
	static boolean music() {
		return Assets.getMusic("bgm_menu.ogg").isPlaying();
	}

	@Test
	public void sound() {
		Level.campaign();
		Level.closeStory();
		seconds(1);
		tap(454, 25); // pause: the panel stops the music
		seconds(1);
		tap(240, 442); // its sound button: off
		assertFalse(GameLogic.isSoundOn());
		tap(240, 442); // on: the music plays
		assertTrue(GameLogic.isSoundOn());
		assertTrue(music());
		tap(240, 442); // off again
		assertFalse(GameLogic.isSoundOn());
		assertFalse(music());

		// restart: a new process would start with the sound on
		GameLogic.setSoundOn(true);
		SoundManager.setSoundEnabled(true);
		SoundManager.setMusicEnabled(true);
		launch();
		assertTrue(until(() -> current() instanceof MainMenu, 60));
		seconds(1);
		assertFalse(GameLogic.isSoundOn());
		assertFalse(music());
		assertTrue(dump().contains("Button 1,641 90x48 [3411]")); // the menu's button shows "off"
		tap(46, 665);
		assertTrue(GameLogic.isSoundOn());
		assertTrue(music());
		tap(46, 665);
		assertFalse(GameLogic.isSoundOn());
		assertFalse(music());
	}
}
