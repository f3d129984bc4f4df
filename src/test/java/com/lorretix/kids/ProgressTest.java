/*
 * Each test starts a headless game first, then checks rules the game relies on. The user and high
 * scores must survive a save and reload, and killBall must reset the user. Shop cost factors grow
 * with each purchase, levels hold their own crimp data, and backgrounds are cropped evenly.
 * Numbers are drawn as sprites placed cell by cell.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.levels.Levels;
import com.lorretix.kids.menus.MainMenuScreen;

import org.junit.Before;
import org.junit.Test;

/** Saved progress, and the rules the shop, menus and levels rest on. */
public class ProgressTest {

	/**
	 * Replaced before every test by start(), so no test sees another's game object.
	 */
	private KillTheRoach game;

	@Before
	public void start() throws Exception {
		game = Headless.start();
	}

	@Test
	public void theUserAndHighScoresAreSavedAndKillBallStartsAfresh() {
		User user = new User("saved");
		user.setBallRadius(1.1);
		user.setBallDamage(3);
		user.setScores(1234);
		user.setNextLevelID(7);
		KillTheRoach.currentUser = user;
		KillTheRoach.saveUser();
		game.loadUser();
		Json json = new Json();
		// Comparing Json output checks every field Json serializes, without relying on
		// User.equals.
		assertEquals(json.toJson(user), json.toJson(KillTheRoach.currentUser));

		KillTheRoach.killBall();
		game.loadUser();
		// After killBall and a reload, the user serializes the same as a brand-new User.
		assertEquals(json.toJson(new User("killed")), json.toJson(KillTheRoach.currentUser));

		KillTheRoach.saveHighScore(10, 1);
		KillTheRoach.saveHighScore(20, 2);
		assertEquals(10, KillTheRoach.getHighScore(1));
		assertEquals(20, KillTheRoach.getHighScore(2));
		// A level that never had a score saved reads back as 0.
		assertEquals(0, KillTheRoach.getHighScore(3));
	}

	@Test
	public void costFactorsRiseAThirdOfTheBasePerStepBought() {
		User user = new User("shop");
		// Rounding to one decimal stops the summed doubles drifting. The loop sets 0.9 through 1.4
		// and stops at 1.5, so six radius steps, giving 1 + 6 × 0.3.
		for (double r = 0.9; r < 1.45; r += 0.1)
			user.setBallRadius(Math.round(r * 10) / 10.0);
		assertEquals(1 + 6 * 0.3f, user.getRadiusCostFactor(), 1e-5);
		user.setBallDamage(3);
		// Each step adds 0.3: damage 3 gives 1.6, one halo gives 1.3 and two freezes give 1.6.
		assertEquals(1.6f, user.getDamageCostFactor(), 1e-5);
		user.setHalo(1);
		user.setFreezes(2);
		assertEquals(1.3f, user.getHaloCostFactor(), 1e-5);
		assertEquals(1.6f, user.getFreezCostFactor(), 1e-5);
	}

	@Test
	public void levelsKeepTheirOwnCrimps() {
		assertEquals(new Rectangle(15, 9, 5, 5), Levels.L[6].crimpBounds);
		assertEquals(new Rectangle(15, 9, 9, 9), Levels.L[9].crimpBounds);
		assertEquals("crimps/baranka", Levels.L[9].crimpStrings);
		assertEquals(new Rectangle(16, 10, 9, 9), Levels.L[26].crimpBounds);
		assertEquals(new Rectangle(16, 10, 12, 12), Levels.L[30].crimpBounds);
		assertEquals("crimps/cup", Levels.L[30].crimpStrings);
	}

	@Test
	public void backgroundsCoverTheWorldCroppedEvenly() {
		// A 16 by 9 world gets a 16 by 16 square moved down by (9 − 16) / 2 = −3.5, so equal
		// amounts are cut off both edges. The portrait case is the same with the axes swapped.
		assertEquals(new Rectangle(0, -3.5f, 16, 16), MainMenuScreen.calcBacksRect(Assets.BUTTON_PLAY, new Vector2(16, 9)));
		assertEquals(new Rectangle(-3.5f, 0, 16, 16), MainMenuScreen.calcBacksRect(Assets.BUTTON_PLAY, new Vector2(9, 16)));
	}

	@Test
	public void numbersAreLaidOutCellByCell() {
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// Cells are width 10 plus gap 1 apart. For −42, sprite 13 goes at x 0, then 4 at 11 and 2
		// at 22.
		Assets.drawNums(batch, -42, 0, 0, 10, 1);
		assertEquals(0, Assets.numbers[13].getX(), 1e-4);
		assertEquals(11, Assets.numbers[4].getX(), 1e-4);
		assertEquals(22, Assets.numbers[2].getX(), 1e-4);
		// Returns the right edge: the third cell starts at 22, and 22 + 10 = 32.
		assertEquals(32, Assets.drawScoreNums(batch, 42, 0, 0, 10, 1), 1e-4);
		assertEquals(0, Assets.numbers[14].getX(), 1e-4);
		Assets.drawFloatNum(batch, 2.5f, 0, 0, 10, 1);
		assertEquals(0, Assets.numbers[2].getX(), 1e-4);
		assertEquals(11, Assets.numbers[10].getX(), 1e-4);
		// Sprite 10, between the digits of 2.5, is lowered by 3.
		assertEquals(-3, Assets.numbers[10].getY(), 1e-4);
		assertEquals(22, Assets.numbers[5].getX(), 1e-4);
		Assets.drawNumxNum(batch, 3, 4, 0, 0, 10, 1);
		assertEquals(11, Assets.numbers[11].getX(), 1e-4);
		assertEquals(22, Assets.numbers[4].getX(), 1e-4);
		Assets.drawNums(batch, 12, 0, 0, 100, 7, 1);
		assertEquals(47.5f, Assets.numbers[2].getWidth(), 1e-4);
		// The second digit starts at 47.5 × 1.1 = 52.25, so the gap scales with the cell width.
		assertEquals(52.25f, Assets.numbers[2].getX(), 1e-4);
		assertEquals(7, Assets.numbers[2].getHeight(), 1e-4);
		batch.end();
	}
}
