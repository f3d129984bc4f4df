/*
 * Walks a player from a finished level through the level-end screen and the shop, on a fresh
 * headless game for each test. start sets the current user's next level to 2. The first test
 * forces a level to end with set counters and then taps each level-end button in turn. The second
 * test buys in the shop, cancels, buys again and continues, up to the end of Levels.L. Private
 * fields are read with Headless.get, and buttons are tapped at points in world units through the
 * screen's input processor.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Json;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.levels.Levels;
import com.lorretix.kids.menus.MenuButton;

import org.junit.Before;
import org.junit.Test;

/** The level end and the shop, as a finished level leads through them. */
public class BetweenLevelsTest {

	private KillTheRoach game;
	private User user;

	@Before
	public void start() throws Exception {
		// Headless.start returns only once the main menu is showing, so every shared screen exists
		// when the tests run.
		game = Headless.start();
		user = KillTheRoach.currentUser;
		user.setNextLevelID(2);
	}

	/**
	 * The tap lands 0.2 world units inside the bottom-left corner of button i, which stays within
	 * the bounds of any button larger than that. Headless.tap turns the world point into pixels
	 * using KillTheRoach.WORLD_SIZE.
	 */
	private void tap(Object screen, String field, int i) throws Exception {
		MenuButton[] buttons = Headless.get(screen, field);
		Headless.tap(buttons[i].bounds.x + 0.2f, buttons[i].bounds.y + 0.2f, KillTheRoach.WORLD_SIZE);
	}

	/**
	 * One frame lets the level start running. The static counters are then overwritten and the
	 * state is forced to finished, and two more frames let the game react and switch to the
	 * level-end screen.
	 */
	private void finishLevel(int killed, int scores) throws Exception {
		KillTheRoach.gameScreen.startLevel(user, false);
		game.setScreen(KillTheRoach.gameScreen);
		Headless.frames(1);
		Level.roachKilled = killed;
		Level.scores = scores;
		Headless.level().setLevelState(Level.STATE_FINISHED);
		Headless.frames(2);
	}

	@Test
	public void levelEndCountsUpKeepsTheBestScoreAndLeadsOn() throws Exception {
		// A stored best of 100 for level 2 sits below what this run produces, so the screen is
		// expected to replace it.
		KillTheRoach.saveHighScore(100, 2);
		finishLevel(3, 200);
		assertSame(KillTheRoach.levelEnd, game.getScreen());
		// Frames are rendered for 2.6 seconds of real time, so the screen's counters reach their
		// final values before they are read.
		Headless.framesFor(2600);
		assertEquals(3, (int) Headless.get(KillTheRoach.levelEnd, "killed"));
		assertEquals(200, (int) Headless.get(KillTheRoach.levelEnd, "scores"));
		assertEquals(700, KillTheRoach.getHighScore(2));

		// A stored best higher than the run is left unchanged when the screen is shown again.
		KillTheRoach.saveHighScore(5000, 2);
		game.setScreen(KillTheRoach.levelEnd);
		assertEquals(5000, KillTheRoach.getHighScore(2));

		// Button 0 starts play again on level 2, button 1 returns to the main menu and button 2
		// opens the shop. The user saved in the preferences is expected to be no longer playing.
		tap(KillTheRoach.levelEnd, "buttons", 0);
		assertSame(KillTheRoach.gameScreen, game.getScreen());
		assertEquals(2, Headless.level().getLevelID());
		game.setScreen(KillTheRoach.levelEnd);
		Headless.frames(1);
		tap(KillTheRoach.levelEnd, "buttons", 1);
		assertSame(KillTheRoach.mainMenu, game.getScreen());
		game.setScreen(KillTheRoach.levelEnd);
		tap(KillTheRoach.levelEnd, "buttons", 2);
		assertSame(KillTheRoach.levelUp, game.getScreen());
		User saved = new Json().fromJson(User.class, KillTheRoach.pref.getString(KillTheRoach.PREF_USER));
		assertFalse(saved.isPlaying());
	}

	@Test
	public void shopSellsCancelsAndContinuesUpToTheLastLevel() throws Exception {
		// The user starts with 1000 points. Buying item 0 costs 250, which leaves 750, and raises
		// its cost factor to 1.3. Button 5 is then disabled, and tapping it spends nothing.
		user.setScores(1000);
		user.setLastLevelScores(0);
		game.setScreen(KillTheRoach.levelUp);
		Headless.frames(1);
		tap(KillTheRoach.levelUp, "buttons", 0);
		assertEquals(750, (int) Headless.get(KillTheRoach.levelUp, "tempScore"));
		float[] factors = Headless.get(KillTheRoach.levelUp, "costFactors");
		assertEquals(1.3f, factors[0], 1e-5);
		tap(KillTheRoach.levelUp, "buttons", 5);
		MenuButton[] buttons = Headless.get(KillTheRoach.levelUp, "buttons");
		assertFalse(buttons[5].isEnabled());
		assertEquals(750, (int) Headless.get(KillTheRoach.levelUp, "tempScore"));

		// Cancel restores the full 1000 points and puts tRadius back at 0.8.
		tap(KillTheRoach.levelUp, "buttonsMenu", 0);
		assertEquals(1000, (int) Headless.get(KillTheRoach.levelUp, "tempScore"));
		assertEquals(0.8, (double) Headless.get(KillTheRoach.levelUp, "tRadius"), 1e-9);

		// Item 1 costs 400, so continuing leaves 1000 - 400 = 600 points and a ball damage of 2.
		// Continuing also saves the user and moves the next level from 2 to 3, which the game
		// screen then plays.
		tap(KillTheRoach.levelUp, "buttons", 1);
		tap(KillTheRoach.levelUp, "buttonsMenu", 2);
		assertEquals(2, user.getBallDamage());
		assertEquals(600, user.getScores());
		assertEquals(3, user.getNextLevelID());
		assertSame(KillTheRoach.gameScreen, game.getScreen());
		assertEquals(3, Headless.level().getLevelID());
		User saved = new Json().fromJson(User.class, KillTheRoach.pref.getString(KillTheRoach.PREF_USER));
		assertEquals(2, saved.getBallDamage());

		// Continuing from L.length - 2 plays level 30, so Levels.L is expected to have 31 entries.
		// Continuing once more would reach index 31, and the game goes to the main menu instead.
		user.setNextLevelID(Levels.L.length - 2);
		game.setScreen(KillTheRoach.levelUp);
		tap(KillTheRoach.levelUp, "buttonsMenu", 2);
		assertSame(KillTheRoach.gameScreen, game.getScreen());
		assertEquals(30, Headless.level().getLevelID());
		game.setScreen(KillTheRoach.levelUp);
		tap(KillTheRoach.levelUp, "buttonsMenu", 2);
		assertSame(KillTheRoach.mainMenu, game.getScreen());
	}
}
