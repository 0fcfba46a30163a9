package device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasSprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone's GPU, display, touch screen, keys and speaker under Robolectric.
 * GPU: a GL20 (and the GL10 the renderer is handed) that answers like a driver and draws nothing.
 * Display: plays the GL thread of the libGDX backend (Robolectric never gives its GLSurfaceView a surface),
 * a 480x800 screen at 60 frames a second. Touch and keys: MotionEvents and KeyEvents dispatched to the
 * backend's view; touch points are given in stage coordinates. Speaker: media info for ShadowMediaPlayer,
 * so Music loads and plays silently.
 */
public class Phone {
	public static final int W = 480, H = 800, FPS = 60;
	static int ids;
	static final InvocationHandler DRIVER = (proxy, m, a) -> {
		String n = m.getName();
		Class<?> r = m.getReturnType();
		if (n.startsWith("glCreate") || n.startsWith("glGen") && r == int.class) return ++ids;
		if (n.startsWith("glGen") && a.length == 2 && a[1] instanceof IntBuffer) {
			IntBuffer b = (IntBuffer) a[1];
			for (int i = 0; i < (int) a[0]; i++) b.put(b.position() + i, ++ids);
			return null;
		}
		switch (n) {
		case "equals": return proxy == a[0];
		case "glGetString": return (int) a[0] == GL20.GL_VERSION ? "OpenGL ES 2.0" : (int) a[0] == GL20.GL_EXTENSIONS ? "" : "stand-in";
		case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
		case "glGetShaderiv": case "glGetProgramiv":
			int s = (int) a[1];
			((IntBuffer) a[2]).put(((IntBuffer) a[2]).position(), s == GL20.GL_COMPILE_STATUS || s == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		case "glGetIntegerv":
			int v = switch ((int) a[0]) {
			case GL20.GL_MAX_TEXTURE_SIZE, GL20.GL_MAX_RENDERBUFFER_SIZE -> 4096;
			case GL20.GL_MAX_TEXTURE_IMAGE_UNITS, GL20.GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS, GL20.GL_MAX_VERTEX_ATTRIBS -> 16;
			default -> 0;
			};
			((IntBuffer) a[1]).put(((IntBuffer) a[1]).position(), v);
			return null;
		}
		return r == int.class ? 0 : r == boolean.class ? false : r == float.class ? 0f : r == String.class ? "" : null;
	};
	public static final GL20 gl20 = (GL20) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class[] { GL20.class }, DRIVER);
	public static final GL10 gl10 = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class[] { GL10.class }, DRIVER);

	/** What the phone shows: set by whoever starts the app. */
	public static Supplier<Stage> stage;
	public static Supplier<Object> screen;
	/** True while the app loads in the background: frames then take real time, as on a phone. */
	public static BooleanSupplier loading = () -> false;
	static AndroidGraphics graphics;
	static Field lastFrameTime;
	static long downTime;

	/** Call after the AndroidApplication's onCreate: the surface comes up and the listener's create() runs. */
	public static void power() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		graphics = (AndroidGraphics) Gdx.graphics;
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20(gl20);
		graphics.onSurfaceChanged(gl10, W, H);
	}

	/** n frames of 1/60 s each: the Android main looper runs its due work, then the backend draws a frame. */
	public static void frames(int n) {
		try {
			if (lastFrameTime == null) {
				lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
				lastFrameTime.setAccessible(true);
			}
			for (int i = 0; i < n; i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / FPS));
				lastFrameTime.setLong(graphics, System.nanoTime() - 1000000000L / FPS);
				graphics.onDrawFrame(gl10);
				if (loading.getAsBoolean()) realTime();
			}
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** Lets a frame's worth of real time pass (a finger and the background loader move in real time). */
	static void realTime() {
		try {
			Thread.sleep(1000 / FPS);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static void seconds(float s) {
		frames(Math.round(s * FPS));
	}

	/** Plays frames until done holds (true) or maxSeconds of game time pass (false). */
	public static boolean until(BooleanSupplier done, float maxSeconds) {
		for (int i = Math.round(maxSeconds * FPS); !done.getAsBoolean(); i--) {
			if (i <= 0) return false;
			frames(1);
		}
		return true;
	}

	/** One touch event (MotionEvent.ACTION_DOWN, _MOVE or _UP) at a point in stage coordinates. */
	public static void touch(int action, float x, float y) {
		Vector3 p = stage.get().getCamera().project(new Vector3(x, y, 0), 0, 0, W, H);
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, p.x, H - p.y, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public static void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** Press at (x1,y1), move to (x2,y2) over 10 frames in real time (fling speeds are measured in it), release. */
	public static void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frames(1);
			realTime();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(1);
	}

	/** Press and release a key (android.view.KeyEvent.KEYCODE_...), a frame each. */
	public static void key(int code) {
		View v = graphics.getView();
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		frames(1);
		v.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		frames(1);
	}

	public static void back() {
		key(KeyEvent.KEYCODE_BACK);
	}

	/** Steps separated by ';': "tap x,y", "drag x1,y1 x2,y2", "back", "wait seconds", "until Screen" (at most 60 s); prints the screen after each. */
	public static void play(String script) {
		System.out.print(dump());
		for (String step : script.split(";")) {
			String[] t = step.trim().split("[\\s,]+");
			switch (t[0]) {
			case "": continue;
			case "tap": tap(Float.parseFloat(t[1]), Float.parseFloat(t[2])); break;
			case "drag": drag(Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3]), Float.parseFloat(t[4])); break;
			case "back": back(); break;
			case "wait": seconds(Float.parseFloat(t[1])); break;
			case "until": until(() -> t[1].equals(kind(screen.get())), 60); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.print("> " + step.trim() + "\n" + dump());
		}
	}

	/** The screen's class, then each visible actor: kind, #name, stage position, size, alpha below 1, label text or atlas region. */
	public static String dump() {
		StringBuilder b = new StringBuilder("screen: " + kind(screen.get()) + "\n");
		for (Actor a : stage.get().getActors()) dump(a, 1, b);
		return b.toString();
	}

	static void dump(Actor a, int depth, StringBuilder b) {
		if (!a.isVisible()) return;
		Vector2 p = a.localToStageCoordinates(new Vector2());
		b.append("  ".repeat(depth)).append(kind(a));
		if (a.getName() != null) b.append(" #").append(a.getName());
		b.append(String.format(" %.0f,%.0f %.0fx%.0f", p.x, p.y, a.getWidth(), a.getHeight()));
		if (a.getColor().a < 1) b.append(String.format(" a=%.2f", a.getColor().a));
		String look = look(a);
		if (look != null) b.append(' ').append(look);
		b.append('\n');
		if (a instanceof Group) for (Actor child : ((Group) a).getChildren()) dump(child, depth + 1, b);
	}

	static String kind(Object o) {
		return o == null ? null : o.getClass().getName().substring(o.getClass().getName().lastIndexOf('.') + 1);
	}

	static String look(Actor a) {
		if (a instanceof Label) return "\"" + ((Label) a).getText().toString().replace("\n", "\\n") + "\"";
		String r = a instanceof Image ? region(((Image) a).getDrawable()) : a instanceof Button ? region(((Button) a).getStyle().up) : null;
		try {
			for (Class<?> c = a.getClass(); r == null && !c.getName().startsWith("com.badlogic."); c = c.getSuperclass())
				for (Field f : c.getDeclaredFields())
					if (r == null && !Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()) {
						f.setAccessible(true);
						r = region(f.get(a));
					}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return r == null ? null : "[" + r + "]";
	}

	static String region(Object o) {
		if (o instanceof AtlasRegion) return ((AtlasRegion) o).name;
		if (o instanceof AtlasSprite) return ((AtlasSprite) o).getAtlasRegion().name;
		if (o instanceof TextureRegionDrawable) return region(((TextureRegionDrawable) o).getRegion());
		if (o instanceof SpriteDrawable) return region(((SpriteDrawable) o).getSprite());
		if (o instanceof Animation) return region(((Animation<?>) o).getKeyFrames());
		if (o instanceof Object[] && ((Object[]) o).length > 0) return region(((Object[]) o)[0]);
		return null;
	}
}
