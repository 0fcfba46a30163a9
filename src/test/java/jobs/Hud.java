package jobs;

import java.lang.reflect.Field;

import static device.Start.*;

import android.view.MotionEvent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.IntArray;
import com.cylaza.flight.asset.LayerType;
import com.cylaza.flight.core.GameHud;
import com.cylaza.flight.core.SceneManager;
import com.cylaza.flight.game.entity.plane.PlayerPlane;
import com.cylaza.flight.widget.NumberLabel;

/** What a player reads off the level's HUD, and where the plane is on the screen. */
class Hud {
	/** The number a counter shows. */
	static int shown(NumberLabel counter) throws Exception {
		Field f = NumberLabel.class.getDeclaredField("glyphs");
		f.setAccessible(true);
		IntArray digits = (IntArray) f.get(counter);
		int n = 0;
		for (int i = 0; i < digits.size; i++) n = n * 10 + digits.get(i);
		return n;
	}

	/** The plane icons of the lives in reserve. */
	static int livesShown() throws Exception {
		Field f = GameHud.class.getDeclaredField("iconRow");
		f.setAccessible(true);
		return ((Group) f.get(null)).getChildren().size;
	}

	/** The plane's centre on the screen: the sprite layer scrolls sideways with it (parallax). */
	static float planeX() {
		PlayerPlane p = SceneManager.getPlayer();
		return p.getX() + p.getWidth() / 2 + LayerType.sprite.getGroup().getX();
	}

	static float planeY() {
		PlayerPlane p = SceneManager.getPlayer();
		return p.getY() + p.getHeight() / 2 + LayerType.sprite.getGroup().getY();
	}

	/** A finger drags the plane sideways until it sits under the target (the screen shows 480 of the 680-wide field). */
	static void flyUnder(Actor target) {
		PlayerPlane p = SceneManager.getPlayer();
		float dx = (target.getX() + target.getWidth() / 2 - p.getX() - p.getWidth() / 2) * 480 / 680;
		touch(MotionEvent.ACTION_DOWN, planeX(), planeY());
		frames(1);
		touch(MotionEvent.ACTION_MOVE, planeX() + dx, planeY());
		frames(1);
		touch(MotionEvent.ACTION_UP, planeX(), planeY());
	}
}
