/*
 * Drives the main menu, the credits and the settings on a fresh headless game for each test.
 * Main-menu button 0 starts the survival level, button 2 opens the credits and button 3 opens the
 * settings. The settings test checks that the sliders change the volume at once, that the back
 * button saves the values, and that loadPrefs reads them back.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.menus.MenuButton;

import org.junit.Before;
import org.junit.Test;

/** The main menu, the credits and the settings, as the player reaches them. */
public class MenusTest {

	private KillTheRoach game;

	@Before
	public void start() throws Exception {
		game = Headless.start();
	}

	/**
	 * The tap lands half a world unit inside the bottom-left corner of button i, with
	 * KillTheRoach.WORLD_SIZE converting the point to pixels.
	 */
	private void tapMenu(int i) throws Exception {
		MenuButton[] buttons = Headless.get(KillTheRoach.mainMenu, "buttons");
		Headless.tap(buttons[i].bounds.x + 0.5f, buttons[i].bounds.y + 0.5f, KillTheRoach.WORLD_SIZE);
	}

	@Test
	public void mainMenuOpensPlayAboutAndSettings() throws Exception {
		tapMenu(2);
		assertSame(KillTheRoach.infoScreen, game.getScreen());
		game.setScreen(KillTheRoach.mainMenu);
		tapMenu(3);
		assertSame(KillTheRoach.settingsScreen, game.getScreen());
		game.setScreen(KillTheRoach.mainMenu);
		tapMenu(0);
		assertSame(KillTheRoach.gameScreen, game.getScreen());
		Level level = Headless.level();
		// The play button starts level 0 in survival mode for the shared survivalUser.
		assertSame(KillTheRoach.survivalUser, level.getUser());
		assertEquals(0, level.getLevelID());
		assertTrue(level.isSurvival());
	}

	@Test
	public void creditsCycleTheirColourAndHomeReturns() throws Exception {
		tapMenu(2);
		BitmapFont font = Headless.get(KillTheRoach.infoScreen, "bmf");
		// One frame sets the first colour. Ten frames later the font colour has changed and is not
		// white.
		Headless.frames(1);
		Color first = font.getColor().cpy();
		Headless.frames(10);
		assertNotEquals(first, font.getColor());
		assertNotEquals(Color.WHITE, font.getColor());
		MenuButton home = Headless.get(KillTheRoach.infoScreen, "btn_home");
		// The credits' home button is tapped in an 800 by 480 world, in which world units equal
		// screen pixels.
		Headless.tap(home.bounds.x + 5, home.bounds.y + 5, new Vector2(800, 480));
		assertSame(KillTheRoach.mainMenu, game.getScreen());
	}

	@Test
	public void settingsSetTheVolumeAtOnceSaveItAndGoBack() throws Exception {
		tapMenu(3);
		Slider sfx = Headless.get(KillTheRoach.settingsScreen, "sfx_slider");
		Slider music = Headless.get(KillTheRoach.settingsScreen, "music_slider");
		// A slider value of 3 becomes a volume of 0.3 at once, because the value is divided by
		// ten.
		sfx.setValue(3);
		assertEquals(0.3f, KillTheRoach.sfx_VOLUME, 1e-5);
		music.setValue(8);
		Headless.frames(1);
		ImageButton back = Headless.get(KillTheRoach.settingsScreen, "ib_Back");
		Stage stage = Headless.get(KillTheRoach.settingsScreen, "stage");
		// The point is turned from the button's local coordinates into screen pixels, so the touch
		// reaches the button through the scene2d stage.
		Vector2 at = stage.stageToScreenCoordinates(back.localToStageCoordinates(new Vector2(5, 5)));
		Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
		Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
		assertSame(KillTheRoach.mainMenu, game.getScreen());

		// The preference holds the slider's integer value, 3, rather than the 0.3 volume.
		assertEquals(3, KillTheRoach.pref.getInteger(KillTheRoach.PREF_SFX_VOLUME));
		// Both volumes are set to zero, so the values checked next can only come from loadPrefs
		// reading the saved preferences.
		KillTheRoach.sfx_VOLUME = KillTheRoach.music_VOLUME = 0;
		KillTheRoach.loadPrefs();
		assertEquals(0.3f, KillTheRoach.sfx_VOLUME, 1e-5);
		assertEquals(0.8f, KillTheRoach.music_VOLUME, 1e-5);
	}
}
