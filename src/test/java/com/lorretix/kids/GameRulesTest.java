/*
 * Covers the rules the game applies during play, on one headless game loaded once for the whole
 * class. The tests check how Roach.hurt handles timing and the life bar, how a NormEmerRoach turns
 * away from a nearby ball, and what the 50th spawn of a level changes. They also check how Tablem
 * lays out, hides and shows its buttons, how Assets sizes the number glyphs, and when a MenuButton
 * takes presses. Because the game is shared, a test that changes a static field or a screen leaves
 * that change in place for the tests that run after it.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.menus.MenuButton;
import com.lorretix.kids.menus.Tablem;
import com.lorretix.kids.roaches.NormEmerRoach;
import com.lorretix.kids.roaches.NormRoach;
import com.lorretix.kids.roaches.Roach;
import com.lorretix.kids.roaches.SlowerRoach;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules under play: roach damage, the spawn cycle, the button table and buttons. */
public class GameRulesTest {

	/**
	 * The game is started once per class, so every test shares KillTheRoach's static screens and
	 * assets.
	 */
	@BeforeClass
	public static void load() throws Exception {
		Headless.start();
	}

	@Test
	public void hurtWaitsOutTheHurtDelayColoursTheLifeBarAndKillsOnce() throws Exception {
		Roach r = new NormRoach(new Rectangle(0, 0, 30, 20));
		r.setLife(4);
		// hurt takes a time in nanoseconds. The hit 100 ns after the first is ignored, and a hit
		// 600 ms later is applied, so the hurt delay lies between those two values.
		long t = 1000000000L;
		r.hurt(1, t);
		assertEquals(3, r.getLife());
		assertSame(Assets.LIFEBAR_GREEN, Headless.get(r, "currentLifeBar"));
		r.hurt(1, t + 100);
		assertEquals(3, r.getLife());
		// With life 3 of 4 the bar is green. This hit leaves life 2 of 4, and the bar turns
		// yellow.
		r.hurt(1, t += 600000000L);
		assertSame(Assets.LIFEBAR_YELL, Headless.get(r, "currentLifeBar"));
		// A hit of 5 on life 2 leaves the life at 0 rather than going negative, and it kills the
		// roach.
		r.hurt(5, t += 600000000L);
		assertEquals(0, r.getLife());
		assertEquals(Roach.STATE_KILLED, r.getCurrent_state());
		float length = r.getRoachLength();
		// A hit on a roach that is already dead leaves its length unchanged.
		r.hurt(5, t + 600000000L);
		assertEquals(length, r.getRoachLength(), 0);
	}

	@Test
	public void aRoachNearTheBallTurnsAQuarterAwayAndTurnsAgainLater() {
		// A fixed seed makes the random turns the same on every run.
		MathUtils.random.setSeed(1);
		Roach r = new NormEmerRoach(new Rectangle(0, 0, 30, 20));
		r.setCurrentPosition(10, 10);
		r.currentVelocity.set(2, 0).setAngleDeg(30);
		Vector2 ball = new Vector2(10, 9);
		// With the ball one unit below it, a roach heading at 30 degrees turns to 120 degrees, a
		// quarter turn.
		r.nextStep(1 / 60f, ball, new Vector2());
		assertEquals(120, r.currentVelocity.angleDeg(), 1e-3);
		int turns = 1;
		for (int i = 0; i < 60; i++) {
			Vector2 heading = r.currentVelocity.cpy();
			// The ball is moved back to one unit below the roach before every step. A step counts
			// as a turn when the heading changes by 90 degrees modulo 180, so a turn in either
			// direction counts.
			ball.set(r.getCurrentPosition()).sub(0, 1);
			r.nextStep(1 / 60f, ball, new Vector2());
			if (Math.abs(heading.angleDeg(r.currentVelocity) % 180 - 90) < 1e-3)
				turns++;
		}
		assertTrue(turns > 1);
	}

	@Test
	public void theFiftiethSpawnEndsACycleWithARewardAndAHarderCycle() throws Exception {
		// A new user starts from default ball and freeze values, so any change after the 50th
		// spawn comes from the reward.
		User user = new User("cycle");
		KillTheRoach.gameScreen.startLevel(user, false);
		Headless.game.setScreen(KillTheRoach.gameScreen);
		Level level = Headless.level();
		Array<Roach> roaches = Headless.get(level, "roaches");
		double radius = user.getBallRadius();
		int damage = user.getBallDamage(), freezes = user.getFreezes();
		// After the 50th spawn the delay of 1000 is expected to drop to 980, and the last roach is
		// a SlowerRoach with a top speed of 1.1.
		level.roachSpawnDelay = 1000;
		while (roaches.size < 50)
			Headless.frames(1);
		Roach last = roaches.peek();
		assertTrue(last instanceof SlowerRoach);
		assertEquals(1.1f, last.getMaxVelocity(), 1e-5);
		assertEquals(980, level.roachSpawnDelay);
		// A gain in radius of more than 0.05, extra damage and extra freezes are summed, and
		// exactly one reward is expected.
		int rewards = (user.getBallRadius() > radius + 0.05 ? 1 : 0) + (user.getBallDamage() - damage)
				+ (user.getFreezes() - freezes);
		assertEquals(1, rewards);
	}

	@Test
	public void tableLaysOutItsButtonsAndHidesAndShows() {
		// A table 10 units wide gives each button a size of w = 10 / 4.5 ≈ 2.22 and a table height
		// of 1.6 w. Button i is placed at x = w(1 + 1.25i), so button 2 sits at 3.5 w ≈ 7.78.
		Tablem table = new Tablem(null, 0, 0, 10, 2);
		for (int i = 0; i < 3; i++)
			table.addButton(new MenuButton(Assets.BUTTON_PLAY, new Vector2(), 1));
		float w = 10 / 4.5f;
		assertEquals(w * 1.6f, table.bounds.height, 1e-4);
		for (int i = 0; i < 3; i++) {
			assertEquals(w * (1 + i * 1.25f), table.buttons.get(i).getPosition().x, 1e-4);
			assertEquals(w, table.buttons.get(i).getLength(), 1e-4);
		}
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		table.hideTable();
		// Drawing continues until the animation ends, for at most 3 seconds, so an animation that
		// never finishes makes the test fail instead of hang.
		for (long end = System.nanoTime() + 3000000000L; !table.isHidden() && System.nanoTime() < end;)
			table.draw(batch);
		// A hidden table sits 0.8 of its height below 0: with w ≈ 2.22 that is about -2.84.
		assertEquals(-0.8f * w * 1.6f, table.bounds.y, 1e-4);
		table.ShowTable();
		for (long end = System.nanoTime() + 3000000000L; table.isHidden() && System.nanoTime() < end;)
			table.draw(batch);
		batch.end();
		assertEquals(0, table.bounds.y, 1e-4);
		// setVisible(false) also hides and disables the buttons in the table.
		table.setVisible(false);
		assertFalse(table.buttons.first().isVisible() || table.buttons.first().isEnabled());
	}

	@Test
	public void numbersAreDrawnAtTheirGlyphsAspect() {
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// After these calls, each glyph region they used has a height of 3 times its texture's
		// height-to-width ratio.
		Assets.drawNums(batch, -7, 0, 0, 3, 1);
		Assets.drawScoreNums(batch, 5, 0, 0, 3, 1);
		Assets.drawNums(batch, "3", 0, 0, 3, 1);
		Assets.drawFloatNum(batch, 2.5f, 0, 0, 3, 1);
		Assets.drawNumxNum(batch, 2, 4, 0, 0, 3, 1);
		batch.end();
		for (int i : new int[] { 7, 13, 5, 14, 3, 10, 11 }) {
			float aspect = (float) Assets.numbers[i].getTexture().getHeight() / Assets.numbers[i].getTexture().getWidth();
			assertEquals(3 * aspect, Assets.numbers[i].getHeight(), 1e-4);
		}
	}

	@Test
	public void buttonsTakePressesOnlyWhenEnabledAndVisible() {
		// A button built from a Rectangle keeps those exact bounds after a draw.
		MenuButton fixed = new MenuButton(Assets.BUTTON_PLAY, Assets.BUTTON_PLAY, new Rectangle(1, 2, 3, 4));
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		fixed.draw(batch);
		batch.end();
		assertEquals(new Rectangle(1, 2, 3, 4), fixed.bounds);

		// The Vector2 is the centre and 2 is the side, so the centre (5, 5) gives bounds from (4,
		// 4) with size 2 by 2.
		MenuButton b = new MenuButton(Assets.BUTTON_SAND_A, Assets.BUTTON_SAND_I, new Vector2(5, 5), 2);
		assertEquals(new Rectangle(4, 4, 2, 2), b.bounds);
		// A press is ignored while the button is disabled and also while it is hidden. The button
		// registers a press only when it is both enabled and visible, and a release clears it.
		b.setEnabled(false);
		b.onDown();
		assertFalse(b.isPressed);
		b.setEnabled(true);
		b.setVisible(false);
		b.onDown();
		assertFalse(b.isPressed);
		b.setVisible(true);
		b.onDown();
		assertTrue(b.isPressed);
		b.onUp();
		assertFalse(b.isPressed);
	}
}
