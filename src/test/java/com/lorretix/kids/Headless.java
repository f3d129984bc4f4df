package com.lorretix.kids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessFileHandle;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.ApplicationAdapter;
import com.lorretix.kids.game.KillTheRoach;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the game once per test JVM on the headless backend: a GL20 that compiles and links every
 * shader, an 800x480 screen, a touch a test can place, and preferences in a temporary folder.
 */
public class Headless {

	public static KillTheRoach game;
	public static final List<Integer> ads = new ArrayList<Integer>();
	static int touchX, touchY;
	static boolean touched;
	static File prefs;

	/** A new game, created and loaded up to its main menu, with empty preferences. */
	public static KillTheRoach start() throws Exception {
		prefs = Files.createTempDirectory("prefs").toFile();
		if (Gdx.app == null)
			setUp();
		ads.clear();
		touched = false;
		game = new KillTheRoach(ads::add);
		game.create();
		long end = System.nanoTime() + 60000000000L;
		while (game.getScreen() != KillTheRoach.mainMenu && System.nanoTime() < end)
			game.render();
		game.render();
		return game;
	}

	private static void setUp() throws Exception {
		HeadlessApplicationConfiguration cfg = new HeadlessApplicationConfiguration();
		cfg.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, cfg) {
			@Override
			public Preferences getPreferences(String name) {
				return new HeadlessPreferences(new HeadlessFileHandle(new File(prefs, name), FileType.Absolute));
			}
		};
		Thread.sleep(100);
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String n = method.getName();
					if (n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
						((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_COMPILE_STATUS
								|| (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
					Class<?> r = method.getReturnType();
					if (r == int.class)
						return n.startsWith("glGen") || n.startsWith("glCreate") ? 1 : 0;
					if (r == boolean.class)
						return false;
					return r == String.class ? "" : null;
				});
		Gdx.graphics = new MockGraphics() {
			public int getWidth() { return 800; }
			public int getHeight() { return 480; }
			public int getBackBufferWidth() { return 800; }
			public int getBackBufferHeight() { return 480; }
			public float getDeltaTime() { return 1 / 60f; }
		};
		Gdx.input = new MockInput() {
			InputProcessor processor;
			public void setInputProcessor(InputProcessor p) { processor = p; }
			public InputProcessor getInputProcessor() { return processor; }
			public int getX() { return touchX; }
			public int getY() { return touchY; }
			public boolean isTouched() { return touched; }
		};
	}

	/** The level that the game screen plays. */
	public static Level level() throws Exception {
		return get(KillTheRoach.gameScreen, "level1");
	}

	/** A private field of a game object, read as the code keeps it. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass();; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				if (c.getSuperclass() == null)
					throw e;
			}
		}
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	/** Renders frames for at least the given time, as a running game would. */
	public static void framesFor(long millis) {
		long end = System.nanoTime() + millis * 1000000L;
		while (System.nanoTime() < end)
			game.render();
	}

	/** Screen pixel of a world point, for a camera that spans the given world size. */
	public static Vector3 screenOf(float x, float y, Vector2 worldSize) {
		return new Vector3(x / worldSize.x * 800, 480 - y / worldSize.y * 480, 0);
	}

	/** Holds a finger at a world point, for code that polls the input. */
	public static void hold(float x, float y, Vector2 worldSize) {
		Vector3 s = screenOf(x, y, worldSize);
		touchX = (int) s.x;
		touchY = (int) s.y;
		touched = true;
	}

	public static void release() {
		touched = false;
	}

	/** Presses and releases at a world point through the screen's input processor. */
	public static void tap(float x, float y, Vector2 worldSize) {
		Vector3 s = screenOf(x, y, worldSize);
		InputProcessor p = Gdx.input.getInputProcessor();
		p.touchDown((int) s.x, (int) s.y, 0, 0);
		p.touchUp((int) s.x, (int) s.y, 0, 0);
	}
}
