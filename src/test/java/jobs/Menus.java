package jobs;

import static device.Start.*;
import static org.junit.Assert.assertTrue;

import org.robolectric.android.controller.ActivityController;

import com.cylaza.flight.MainActivity;
import com.cylaza.flight.menu.DialogScreen;
import com.cylaza.flight.menu.MainMenu;

/** The way a first start reaches the main menu: the intro story's button twice, then the day's check-in gift and its notice. */
class Menus {
	static ActivityController<MainActivity> mainMenu() {
		ActivityController<MainActivity> app = launch();
		assertTrue(until(() -> current() instanceof DialogScreen, 120));
		tap(420, 765);
		seconds(1);
		tap(420, 765);
		assertTrue(until(() -> current() instanceof MainMenu, 5));
		seconds(1);
		tap(240, 706);
		seconds(1.5f);
		tap(330, 730);
		seconds(1);
		return app;
	}
}
