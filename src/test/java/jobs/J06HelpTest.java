package jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylaza.flight.menu.MainMenu;

import device.Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// J6: the main menu's help button opens the help and about panel; its close button removes it
@RunWith(RobolectricTestRunner.class)
public class J06HelpTest {
	static boolean panelShown() {
		String s = Start.dump();
		return s.contains("FadeOverlay 0,0 480x848") && s.contains("Image 80,176 160x224 [020]") && s.contains("\"拖动战机：控制战机上下左右移动;")
				&& s.contains("\"游戏名称：") && s.contains("Button 300,574 100x50 [006]");
	}

	@Test
	public void help() {
		Menus.mainMenu();
		for (int i = 0; i < 2; i++) { // it opens again after a close
			assertFalse(panelShown());
			Start.tap(434, 665); // the help button
			Start.seconds(0.5f);
			assertTrue(panelShown());
			Start.tap(350, 599); // its close button
			assertFalse(Start.dump().contains("[020]"));
			assertFalse(Start.dump().contains("FadeOverlay 0,0 480x848"));
		}
		assertTrue(Start.current() instanceof MainMenu);
	}
}
