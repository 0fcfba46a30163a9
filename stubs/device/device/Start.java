package device;

import com.cylaza.flight.FlightGame;
import com.cylaza.flight.MainActivity;
import com.cylaza.flight.asset.Assets;
import com.cylaza.flight.asset.StageManager;
import com.cylaza.flight.asset.TransitionGame;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: the game on the phone stand-in (see Phone). Run as
 * mvn -q test -Dtest=Start -Dinput="wait 5; tap 240,400; back"
 * Job tests share it: launch(), then Phone's frames/seconds/tap/drag/back/dump (static, also reachable as Start.x).
 */
@RunWith(RobolectricTestRunner.class)
public class Start extends Phone {

	/** Starts MainActivity and plays its first frame; the controller drives the activity's lifecycle. */
	public static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
		stage = StageManager::getStage;
		screen = Start::current;
		loading = () -> !Assets.isReady();
		power();
		frames(1);
		return app;
	}

	/** The screen FlightGame shows now. */
	public static Object current() {
		try {
			Field f = TransitionGame.class.getDeclaredField("screen");
			f.setAccessible(true);
			return f.get(FlightGame.instance);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void run() {
		launch();
		play(System.getProperty("input", ""));
	}
}
