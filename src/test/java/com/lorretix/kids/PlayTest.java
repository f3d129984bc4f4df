/*
 * Plays a survival level through GameScreen and Level on a fresh headless game for each test.
 * Before each test, a new survival user's level is started and shown, the Level and its live roach
 * array are kept, and three frames are rendered so that roaches exist. A roach is squashed by
 * holding a polled touch at its position for one frame. Table buttons are tapped through the
 * screen's input processor. The tests check scoring, ball slowdown, losing, winning, pause, the
 * sand clock, homing and halo.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.menus.MenuButton;
import com.lorretix.kids.menus.Tablem;
import com.lorretix.kids.roaches.NormRoach;
import com.lorretix.kids.roaches.Roach;

import org.junit.Before;
import org.junit.Test;

/** Plays the survival level as the main menu starts it, through GameScreen and Level. */
public class PlayTest {

	private KillTheRoach game;
	private Level level;
	private Array<Roach> roaches;
	private final Vector2 world = KillTheRoach.WORLD_SIZE;

	@Before
	public void play() throws Exception {
		game = Headless.start();
		KillTheRoach.gameScreen.startLevel(new User("survival"), true);
		game.setScreen(KillTheRoach.gameScreen);
		level = Headless.level();
		roaches = Headless.get(level, "roaches");
		// Three frames give at least one spawned roach, since the first test reads
		// roaches.first().
		Headless.frames(3);
	}

	/**
	 * From the tests: table button 0 pauses, 1 is the sand clock, 2 is homing and 3 is halo.
	 */
	private MenuButton tableButton(int i) throws Exception {
		Tablem table = Headless.get(KillTheRoach.gameScreen, "menuTable");
		return table.buttons.get(i);
	}

	private void tapButton(MenuButton b) {
		Headless.tap(b.bounds.x + b.bounds.width / 2, b.bounds.y + b.bounds.height / 2, world);
	}

	/**
	 * The level polls Gdx.input during a frame. Releasing after one frame keeps the touch from
	 * landing on roaches in later frames.
	 */
	private void squash(Roach r) {
		Headless.hold(r.getCurrentPosition().x, r.getCurrentPosition().y, world);
		Headless.frames(1);
		Headless.release();
	}

	@Test
	public void aTouchSquashesARoachAndQuickKillsMultiplyTheScore() {
		Roach first = roaches.first();
		squash(first);
		assertEquals(Roach.STATE_KILLED, first.getCurrent_state());
		assertEquals(1, Level.roachKilled);
		int firstScore = first.getThisRoachScore();
		assertEquals(firstScore, Level.scores);

		// With no spawn delay, the next frame adds a new roach, and peek returns the newest one.
		level.roachSpawnDelay = 0;
		Headless.frames(1);
		Roach second = roaches.peek();
		squash(second);
		// A second kill shortly after the first gets a multiplier of 2, and its score is added to
		// the first kill's score.
		assertEquals(2, second.getScoreMult());
		assertEquals(firstScore + second.getThisRoachScore(), Level.scores);
	}

	@Test
	public void eachSquashedRoachSlowsTheBallByTheSameImpulse() throws Exception {
		// A spawn delay of Long.MAX_VALUE stops new spawns, so only the two roaches placed under
		// the touch remain.
		level.roachSpawnDelay = Long.MAX_VALUE;
		roaches.clear();
		for (int i = 0; i < 2; i++) {
			Roach r = new NormRoach(Headless.get(level, "wRect"));
			r.setCurrentPosition(10, 10);
			roaches.add(r);
		}
		Body ball = level.getBall();
		ball.setLinearVelocity(0, 4);
		Headless.hold(10, 10, world);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// Calling the level's render once with the game screen's camera makes both squashes happen
		// in the same step.
		level.render(batch, Headless.<Camera>get(KillTheRoach.gameScreen, "cam"), 1 / 60f);
		batch.end();
		Headless.release();
		// Each squash takes the same amount, 4k, off the starting speed rather than a share of the
		// current speed. For example, a factor of 10 gives k = 0.5, so two squashes take the speed
		// from 4 to 0.
		float k = 1 / (1 + .1f * level.getUser().getBallUnstopableFactor());
		assertEquals(4 * (1 - 2 * k), ball.getLinearVelocity().y, 1e-3);
	}

	@Test
	public void roachesAtThePlateCostLifeUntilTheLevelIsLost() throws Exception {
		level.roachSpawnDelay = 0;
		Vector2 plate = level.getAtrs().girlPosition;
		// The loop stops once the screen changes, or after 600 frames.
		for (int i = 0; i < 600 && game.getScreen() == KillTheRoach.gameScreen; i++) {
			// the newest roach stays at its home, so the field is never empty
			for (int j = 0; j < roaches.size - 1; j++)
				roaches.get(j).setCurrentPosition(plate.x - 0.2f, plate.y);
			Headless.frames(1);
		}
		assertSame(KillTheRoach.levelEnd, game.getScreen());
		assertEquals(Level.STATE_LOST, level.getLevelState());
		// The level is lost after at least five escapes. On a loss, level-end button 2 is hidden.
		assertTrue(Level.roachEscaped >= 5);
		MenuButton[] buttons = Headless.get(KillTheRoach.levelEnd, "buttons");
		assertFalse(buttons[2].isVisible());
	}

	@Test
	public void squashingEveryRoachFinishesTheLevelWithContinueAndGold() throws Exception {
		level.roachSpawnDelay = 0;
		// All roachTypes.length roaches are spawned first, and then spawning stops, so killing
		// them all ends the level.
		while (roaches.size < level.getAtrs().roachTypes.length)
			Headless.frames(1);
		level.roachSpawnDelay = Long.MAX_VALUE;
		// Each pass squashes the last live roach it found, for at most 2000 frames.
		for (int i = 0; i < 2000 && game.getScreen() == KillTheRoach.gameScreen; i++) {
			Roach live = null;
			for (Roach r : roaches)
				if (r.getCurrent_state() != Roach.STATE_KILLED)
					live = r;
			if (live != null)
				squash(live);
			else
				Headless.frames(1);
		}
		assertSame(KillTheRoach.levelEnd, game.getScreen());
		assertEquals(0, Level.roachEscaped);
		MenuButton[] buttons = Headless.get(KillTheRoach.levelEnd, "buttons");
		assertTrue(buttons[2].isVisible());
		// With no escapes, the level's scores plus GOLD_BONUS are stored as the last level's
		// score, and level-end button 2 is shown.
		assertEquals(Level.scores + KillTheRoach.GOLD_BONUS, KillTheRoach.currentUser.getLastLevelScores());
	}

	@Test
	public void pauseButtonAndBackPauseAndPlayResumes() throws Exception {
		MenuButton home = Headless.get(KillTheRoach.gameScreen, "homeBtn");
		MenuButton playBtn = Headless.get(KillTheRoach.gameScreen, "playBtn");
		MenuButton settings = Headless.get(KillTheRoach.gameScreen, "settingsBtn");
		tapButton(tableButton(0));
		assertEquals(Level.STATE_PAUSE, level.getLevelState());
		assertTrue(home.isVisible() && playBtn.isVisible() && settings.isVisible());
		level.roachSpawnDelay = 0;
		int before = roaches.size;
		// While the level is paused no roach spawns, even with a spawn delay of 0. After play
		// resumes, one frame adds one roach.
		Headless.frames(5);
		assertEquals(before, roaches.size);

		tapButton(playBtn);
		assertEquals(Level.STATE_RUN, level.getLevelState());
		Headless.frames(1);
		assertEquals(before + 1, roaches.size);

		// The Back key pauses the level again.
		Gdx.input.getInputProcessor().keyDown(Input.Keys.BACK);
		assertEquals(Level.STATE_PAUSE, level.getLevelState());
	}

	@Test
	public void sandClockFreezesTheRoachesForFourSeconds() throws Exception {
		MenuButton clock = tableButton(1);
		// Tapping the clock uses up the user's freezes, leaving 0, and disables the button.
		tapButton(clock);
		assertEquals(0, level.userFreezLeft);
		assertFalse(clock.isEnabled());
		Headless.frames(1);
		Roach r = roaches.first();
		Vector2 at = r.getCurrentPosition().cpy();
		// The roach stays still for 3.5 seconds. After 4.3 seconds and 30 more frames it has
		// moved, and the clock stays disabled.
		Headless.framesFor(3500);
		assertEquals(at, r.getCurrentPosition());
		Headless.framesFor(800);
		Headless.frames(30);
		assertNotEquals(at, r.getCurrentPosition());
		assertFalse(clock.isEnabled());
	}

	@Test
	public void homingLaunchesTheBallTowardTheNextTouch() throws Exception {
		MenuButton homing = tableButton(2);
		assertTrue(homing.isEnabled());
		// After homing is armed, the next touch fires the ball. Its direction is within 0.05 of
		// the unit vector toward the touch, and after ten frames the ball is at least 2 units
		// closer to the target.
		tapButton(homing);
		assertTrue(level.isHomingActivated());
		assertFalse(homing.isEnabled());
		Vector2 start = level.getBall().getPosition().cpy();
		Vector2 target = new Vector2(10, 15);
		Headless.hold(target.x, target.y, world);
		Headless.frames(1);
		Headless.release();
		assertFalse(level.isHomingActivated());
		Vector2 velocity = level.getBall().getLinearVelocity();
		assertEquals(0, velocity.cpy().nor().dst(target.cpy().sub(start).nor()), 0.05f);
		Headless.frames(10);
		assertTrue(level.getBall().getPosition().dst(target) < start.dst(target) - 2);
	}

	@Test
	public void haloBulletsKillARoachInTheirPath() throws Exception {
		// The sand clock is used first so the roach stays still while the halo bullets travel.
		tapButton(tableButton(1));
		Headless.frames(2);
		Roach r = roaches.first();
		Rectangle b = r.getBounds();
		MenuButton halo = tableButton(3);
		tapButton(halo);
		assertTrue(level.isHaloActivated());
		// The touch is 3 units to the right of the roach's bounds, at half its height, so the
		// bullets' path crosses the roach. Twenty frames let them reach it.
		Headless.hold(b.x + b.width + 3, b.y + b.height / 2, world);
		Headless.frames(1);
		Headless.release();
		Headless.frames(20);
		assertEquals(Roach.STATE_KILLED, r.getCurrent_state());
		assertEquals(1, Level.roachKilled);
	}
}
