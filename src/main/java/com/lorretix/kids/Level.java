/*
 * Runs one play session of the roach game on top of a PhWorld physics world. startNewLevel resets
 * the counters, rebuilds the world's bodies and spawns the first roach. The caller must then call
 * render once per frame. Each frame steps and draws the roaches, applies hits from the touch point
 * and the halo bullets, spends the homing, halo and freeze power-ups, and spawns more roaches on a
 * timer. The caller reads the outcome through getLevelState. scores, roachKilled and roachEscaped
 * are static, so every Level instance shares them.
 */
package com.lorretix.kids;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.levels.LevelAtrs;
import com.lorretix.kids.menus.MenuButton;
import com.lorretix.kids.roaches.FemaleRoach;
import com.lorretix.kids.roaches.JumpingRoach;
import com.lorretix.kids.roaches.NormEmerRoach;
import com.lorretix.kids.roaches.NormRoach;
import com.lorretix.kids.roaches.Roach;
import com.lorretix.kids.roaches.SlowerRoach;

import java.util.Iterator;

public class Level {
	/**
	 * Freeze length in nanoseconds, compared with TimeUtils.nanoTime differences: 4 seconds.
	 */
	private static final long freezTime = 4000000000l;
	/**
	 * levelLife starts at this value, and the life bar's width is levelLife divided by it; the bar
	 * turns yellow below 75 and red below 25.
	 */
	public static final int LEVEL_FULL_LIFE = 100;
	private boolean survival;
	private Roach roach;
	private Array<Roach> roaches;
	private Iterator<Roach> roachIter;
	private Rectangle wRect;
	private int roachScore;
	private long lastTimeKilled;
	private User user;
	/**
	 * Nanoseconds between spawns, taken from atrs and cut by 2% per cycle, e.g. 1,000,000,000
	 * becomes 980,000,000.
	 */
	long roachSpawnDelay;
	long lastRoachElapsed;
	private LevelAtrs atrs;
	// counters
	private int killStreak;
	/**
	 * Static and shared by every instance; resetScores, called from startNewLevel, zeroes them.
	 */
	public static int scores = 0;
	public static int roachKilled = 0;
	public static int roachEscaped = 0;
	/**
	 * Can exceed LEVEL_FULL_LIFE, because each new cycle multiplies it by 1.2, e.g. 100 becomes
	 * 120.
	 */
	private float levelLife;
	/**
	 * Hit zone the size of the ball, centred on the touch point rather than on the ball body.
	 */
	private Rectangle ballRect = new Rectangle();
	private Vector2 ballPos = new Vector2();
	private Vector2 ballVelocity = new Vector2();
	private Vector2 gravity = new Vector2();
	/**
	 * The accelerometer reading is scaled by gravityCoeff * gravityXYCoeff = 3, so a reading of
	 * 9.8 gives a gravity of 29.4.
	 */
	private float gravityCoeff = 30f;
	private float gravityXYCoeff = .1f;
	private int homeIndex;
	private Vector3 touchVec = new Vector3();
	/**
	 * Number of cycles started after the first; it raises each new roach's life and top speed.
	 */
	private int cycleIndex;
	private boolean isCamQuake = false;
	private long lastTimeQuake;
	/**
	 * A camera quake lasts 0.5 s, and killStreak drops to 0 if no kill comes within 2 s.
	 */
	private long camQuakeDuration = 500000000l;
	private long killedForQuakeDelay = 2000000000l;
	/**
	 * Roaches created in the current cycle; once it reaches 49, the next spawn starts a new cycle
	 * and grants a reward.
	 */
	private int spawnedInCycle;
	private boolean isShowLife = false;
	private long lastTimeShowLifeBar;
	private Texture tLifeBar;
	/**
	 * The life bar stays visible for 3 s after a roach reaches the girl.
	 */
	long lifeBarShowDelay = 3000000000l;
	public PhWorld myWorld;
	private myObject ballObj;
	private myObject bodyObj;
	// game states:
	private int levelState;
	public static final int STATE_RUN = 0;
	public static final int STATE_PAUSE = 1;
	public static final int STATE_FINISHED = 2;
	public static final int STATE_LOST = 3;
	// HomingShoot:
	private boolean isHomingActivated = false;
	/**
	 * Steps 0..5 every homingAimDelay (0.1 s) to animate the shrinking aim sprite.
	 */
	private int homingAimInx = 0;
	private long homingLastTime;
	private long homingAimDelay = 100000000l;
	private float homingInset;
	/**
	 * A homing shot sets the ball's velocity to the offset from the ball to the touch times 3; a
	 * touch 2 units to the right gives vx = 6.
	 */
	private int homingPowerMult = 3;
	/**
	 * Touches inside this rectangle never fire homing or halo shots.
	 */
	private Rectangle tableRect = new Rectangle();
	public int userHomingsLeft;
	public int userHaloLeft;
	public int userFreezLeft;
	private MenuButton homingBtn;
	// HaloShoot:
	private boolean isHaloActivated = false;
	private boolean isHaloStarted = false;
	/**
	 * Eight bullets: four move along the axes and four along the diagonals. The diagonal ones add
	 * haloVelocity on both axes, so they travel √2 times faster.
	 */
	private Vector2 haloPos[] = new Vector2[8];
	private final float haloVelocity = 19f;
	private final float bulletSize = 0.4f;
	private int haloBulletDamage = 1;
	private MenuButton haloBtn;
	// Freez:
	private boolean isFreezActivated = false;
	private boolean isFreezStarted = false;
	private long lastFreezTime;
	/**
	 * Multiplies the delta passed to each roach: 0 while a freeze runs, so roaches get a
	 * zero-length step, and 1 otherwise.
	 */
	private int freezInx = 1;
	/**
	 * The bread sprite is drawn at 0.9 of the girl's diameter, centred on her.
	 */
	private final float HLEB_PAD = 0.9f;
	private int isPhone;

	/**
	 * Fills haloPos at once so no bullet slot is ever null; the level cannot render until
	 * startNewLevel has set atrs, user and the ball.
	 */
	public Level(PhWorld w, Rectangle wRect) {
		this.wRect = wRect;
		roaches = new Array<Roach>();
		myWorld = w;
		for (int i = 0; i < haloPos.length; i++) {
			haloPos[i] = new Vector2();
		}
	}

	public int isPhone() {
		return isPhone;
	}

	public void setPhone(int isPhone) {
		this.isPhone = isPhone;
	}

	/**
	 * Only stores the survival flag; the rest of the setup is the same.
	 */
	public void startNewLevel(LevelAtrs atrs, User user, boolean survival) {
		this.survival = survival;
		startNewLevel(atrs, user);
	}

	/**
	 * Falls back to the wood background when atrs gives none.
	 */
	public void startNewLevel(LevelAtrs atrs, User user) {
		if (atrs.backGround != null) {
			backGround = atrs.backGround;
		} else
			backGround = Assets.BACK_WOOD;

		isFreezActivated = false;
		isFreezStarted = false;
		userFreezLeft = user.getFreezes();
		isPhone = KillTheRoach.isPhone;
		userHomingsLeft = user.getSelfHomings();
		userHaloLeft = user.getHalo();
		resetScores();
		levelLife = LEVEL_FULL_LIFE;
		tLifeBar = Assets.LIFEBAR_GREEN;
		roachSpawnDelay = atrs.roachSpawnDelay;
		isHomingActivated = false;
		isHaloActivated = false;
		// Integer half of the ball damage, with a minimum of 1: damage 3 gives 1, damage 5 gives
		// 2.
		haloBulletDamage = user.getBallDamage() / 2;
		if (haloBulletDamage == 0)
			haloBulletDamage = 1;
		this.user = user;
		this.atrs = atrs;
		roaches.clear();
		spawnedInCycle = 0;
		cycleIndex = 0;
		killStreak = 0;
		// Runs before any body is created, so the girl, homes, crimps and ball added below are the
		// only non-wall bodies.
		myWorld.disposeButWalls();
		myWorld.makeGirlBall(atrs.girlPosition.x, atrs.girlPosition.y,
				KillTheRoach.GIRL_RADIUS, Assets.GIRL_BALL);

		myWorld.setRoundBodies(atrs.roachHomePos, KillTheRoach.ROACH_HOMES_SIZE,
				Assets.ROACHES_HOME);

		if (atrs.crimpStrings != null) {
			// Loads the crimp texture synchronously: AssetManager.update returns true only when
			// its queue is empty, so the loop blocks until get below can succeed.
			if (!KillTheRoach.manager.isLoaded(atrs.crimpStrings + ".png")) {
				KillTheRoach.manager.load(atrs.crimpStrings + ".png",
						Texture.class);
				while (!KillTheRoach.manager.update()); // loading crimps
			}
			myWorld.setOtherBodies(
					KillTheRoach.manager.get(atrs.crimpStrings + ".png",
							Texture.class), atrs.crimpStrings + ".pr",
					atrs.crimpBounds);
		}
		// Places the ball left of the girl, touching her, at half the world's height. With girl x
		// = 10, girl radius 1 and ball radius 0.5, it starts at x = 8.5.
		myWorld.makeNewBall(
				new Vector2(atrs.girlPosition.x - KillTheRoach.GIRL_RADIUS
						- (float) user.getBallRadius(), myWorld.size.y * .5f),
				(float) user.getBallRadius(), Assets.BALL);
		// Cached for the hit zone's size; it must be refreshed whenever the ball body is replaced.
		ballObj = (myObject) myWorld.ball.getUserData();
		createNextRoach();
	}

	public Texture backGround;

	/**
	 * Restarts the spawn timer first, so render waits a full roachSpawnDelay before the next
	 * spawn.
	 */
	private void createNextRoach() {
		lastRoachElapsed = TimeUtils.nanoTime();
		if (spawnedInCycle < 49) {
			// STANDARD ROACH TYPE:
			switch (MathUtils.random(0, 4)) {
			case 0:
				roach = new NormRoach(wRect);
				break;
			case 1:
				roach = new NormEmerRoach(wRect);
				break;
			case 2:
				roach = new JumpingRoach(wRect);
				break;
			case 3:
				// A female that later leaves 2 to 5 slower roaches; MathUtils.random with int
				// bounds includes both ends.
				roach = new FemaleRoach(wRect, Roach.TYPE_SLOWER, MathUtils.random(2, 5));
				break;
			case 4:
				roach = new SlowerRoach(wRect);
				break;
			default:
				break;
			}

		} else {
			// When a cycle ends, a new background is picked at random.
			switch (MathUtils.random(0, 2)) {
			case 0:
				backGround = Assets.BACK_WOOD;
				break;
			case 1:
				backGround = Assets.BACK_OILCLOTH;
				break;
			case 2:
				backGround = Assets.BACK_TILE;
				break;
			default:
				break;
			}
			// Just go for next cycle:
			roach = new SlowerRoach(wRect);
			// The new cycle counts this slower roach, because spawnedInCycle is incremented at the
			// end of the method.
			spawnedInCycle = 0;
			cycleIndex++;
			// chose cash: big ball, + 1 dmg, freez
			switch (MathUtils.random(0, 2)) {
			case 0:
				user.setBallRadius(user.getBallRadius() + KillTheRoach.INCR_RADIUS);
				// The position is copied before destroyBody so it is still known when the larger
				// ball is rebuilt there.
				Vector2 vec = new Vector2(myWorld.ball.getPosition());
				myWorld.world.destroyBody(myWorld.ball);
				myWorld.ball = null;
				myWorld.makeNewBall(vec,
						(float) user.getBallRadius(), Assets.BALL);
				ballObj = (myObject) myWorld.ball.getUserData();
				break;
			case 1:
				user.setBallDamage(user.getBallDamage() + 1);
				break;
			case 2:
				user.setFreezes(user.getFreezes() + 1);
				break;
			default:
				break;
			}

			Assets.SND_CASH.play(KillTheRoach.sfx_VOLUME);
			userHomingsLeft = user.getSelfHomings();
			userHaloLeft = user.getHalo();
			userFreezLeft = user.getFreezes();
			// freezBtn is dereferenced here, so setFreezBtn must have been called before the first
			// cycle ends.
			if (userFreezLeft < 1)
				freezBtn.setEnabled(false);
			else
				freezBtn.setEnabled(true);

			roachSpawnDelay *= .98;
			levelLife *= 1.2f;
		}

		// Life is 1 in cycles 0 and 1, 2 in cycles 2 and 3, and so on; top speed is 1.0, 1.1, 1.2
		// and so on.
		roach.setLife(cycleIndex / 2 + 1);
		roach.setMaxVelocity(1f + cycleIndex * .1f);
		// MathUtils.random(int) includes its bound, so length - 1 gives a valid home index.
		homeIndex = MathUtils.random(atrs.roachHomePos.length - 1);
		roach.setCurrentPosition(wRect.x + atrs.roachHomePos[homeIndex].x,
				wRect.y + atrs.roachHomePos[homeIndex].y);
		roach.setPointToRun(wRect.x + atrs.girlPosition.x, wRect.y
				+ atrs.girlPosition.y);
		roaches.add(roach);
		spawnedInCycle++;
	}

	/**
	 * After splash roach created from FemaleRoach etc...
	 */
	private void createChildRoaches(int type, int count, Vector2 pos) {
		float x0, y0;
		for (int i = 0; i < count; i++) {
			switch (type) {
			case Roach.TYPE_NORMAL_EMER:
				roach = new NormEmerRoach(wRect);
				break;
			case Roach.TYPE_JUMPING:
				roach = new JumpingRoach(wRect);
				break;
			case Roach.TYPE_FEMALE:
				roach = new FemaleRoach(wRect, Roach.TYPE_SLOWER, 3);
				break;
			case Roach.TYPE_SLOWER:
				roach = new SlowerRoach(wRect);
				break;
			default:
				roach = new NormRoach(wRect);
				break;
			}

			// Children are given a length of 1.
			roach.setRoachLength(1f);
			y0 = .5f - MathUtils.random();
			x0 = .5f - MathUtils.random();
			roach.setCurrentPosition(pos.x + x0, pos.y + y0);
			roach.setPointToRun(wRect.width, wRect.height * 0.5f);
			// Spreads the children apart: with i = 0, 1, 2, 3 their velocities turn by -70°, 0°,
			// 70° and 140°.
			roach.currentVelocity.rotate((i - 1) * 70);
			roaches.add(roach);
		}
	}

	/**
	 * Each frame does these steps in order: life bar, quake, gravity, touch hit zone, roach steps
	 * and hits, end checks, body drawing, power-up launches, halo flight, freeze timing, spawning
	 * and the score display.
	 */
	public void render(SpriteBatch spriteBatch, Camera cam, float delta) {
		if (isShowLife) {
			if (TimeUtils.nanoTime() - lastTimeShowLifeBar < lifeBarShowDelay) {
				// Bar width is 2 * GIRL_RADIUS * levelLife / 100; at a life of 50 it equals one
				// girl radius.
				spriteBatch.draw(tLifeBar, atrs.girlPosition.x
						- KillTheRoach.GIRL_RADIUS, atrs.girlPosition.y
						+ (1.1f * KillTheRoach.GIRL_RADIUS),
						2 * KillTheRoach.GIRL_RADIUS * levelLife
								/ LEVEL_FULL_LIFE, .1f);
			} else
				isShowLife = false;
		}

		if (isCamQuake) {
			if (TimeUtils.nanoTime() - lastTimeQuake < camQuakeDuration)
				quakeCam(cam, 2f, 2f);
			else {
				// When the quake ends, the camera goes back to the viewport centre and the streak
				// is reset.
				isCamQuake = false;
				cam.position.set(cam.viewportWidth/2f, cam.viewportHeight/2f, 0);
				killStreak = 0;
			}
		}

		if (TimeUtils.nanoTime() - lastTimeKilled > killedForQuakeDelay) {
			killStreak = 0;
		}

		roachIter = roaches.iterator();

		// The game runs in landscape, so the device's y axis is the world's x.
		gravity.set(Gdx.input.getAccelerometerY(), -Gdx.input.getAccelerometerX()).scl(gravityCoeff * gravityXYCoeff);
		myWorld.setGravity(gravity);

		// While there is no touch, the hit zone moves to (-10, -10), away from the field, so no
		// roach is hit.
		if (Gdx.input.isTouched()) {
			touchVec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			cam.unproject(touchVec);
			ballPos = new Vector2(touchVec.x, touchVec.y);
		} else {
			// move outside
			ballPos = new Vector2(-10, -10);
		}
		// The ball body's velocity, passed to the roaches and used below for the recoil impulse.
		ballVelocity = myWorld.ball.getLinearVelocity();

		ballRect.x = ballPos.x - ballObj.width * 0.5f;
		ballRect.y = ballPos.y - ballObj.height * 0.5f;
		ballRect.width = ballObj.width;
		ballRect.height = ballObj.height;

		while (roachIter.hasNext()) {
			roach = roachIter.next();
			// With freezInx = 0, frozen roaches get a zero delta and stay still.
			roach.nextStep(delta * freezInx, ballPos, ballVelocity);
			if (ballRect.contains(roach.getCurrentPosition().x,
					roach.getCurrentPosition().y)
					&& roach.getCurrent_state() != Roach.STATE_KILLED) {
				// A kill is counted only if this hurt turned the roach to STATE_KILLED while its
				// alpha was still 1, before it started fading.
				roach.hurt(user.getBallDamage(), TimeUtils.nanoTime());
				if ((roach.getCurrent_state() == Roach.STATE_KILLED)
						&& (roach.getAlphamodulation() == 1.0f)) {
					lastTimeKilled = TimeUtils.nanoTime();
					killStreak++;
					roachKilled++;
					roach.setScoreMult(killStreak);
					roachScore = roach.getThisRoachScore();
					scores += roachScore;
				}
				// Impulse = -velocity * slowFactor * mass / (1 + 0.1 * unstoppable factor). With
				// slowFactor 1 and a factor of 0 the ball stops; with a factor of 10 it loses half
				// its speed.
				myWorld.ball.applyLinearImpulse(ballVelocity.cpy().scl(-1 / (1 + .1f
						* user.getBallUnstopableFactor())
						* roach.slowFactor * myWorld.ball.getMass()), ballPos, true);

			} else if (isHaloStarted) {
				// Each bullet is tested separately; a roach that is already dead is not scored again.
				for (int i = 0; i < haloPos.length; i++) {
					if (roach.getBounds().contains(haloPos[i].x, haloPos[i].y)
							&& roach.getCurrent_state() != Roach.STATE_KILLED) {
						roach.hurt(haloBulletDamage, TimeUtils.nanoTime());
						if ((roach.getCurrent_state() == Roach.STATE_KILLED)
								&& (roach.getAlphamodulation() == 1.0f)) {
							lastTimeKilled = TimeUtils.nanoTime();
							killStreak++;
							roachKilled++;
							roach.setScoreMult(killStreak);
							roachScore = roach.getThisRoachScore();
							scores += roachScore;
						}
					}
				}
			}
			// A roach that reached the girl takes off its damage, with life clamped at 0, which
			// loses the level, and the bar colour is picked by the life left.
			if (roach.getCurrent_state() == Roach.STATE_REACHED) {
				levelLife -= roach.getThisRoachDamage();
				if (levelLife <= 0) {
					levelLife = 0;
					levelState = STATE_LOST;
				}

				if (levelLife < LEVEL_FULL_LIFE * .25f)
					tLifeBar = Assets.LIFEBAR_RED;
				else if (levelLife < LEVEL_FULL_LIFE * .75f)
					tLifeBar = Assets.LIFEBAR_YELL;
				else
					tLifeBar = Assets.LIFEBAR_GREEN;
				isShowLife = true;
				lastTimeShowLifeBar = TimeUtils.nanoTime();
				// Removed through the iterator, which libGDX Array iterators allow during the
				// loop.
				roach.dispose();
				roachIter.remove();
				roachEscaped++;
			} else {
				// A roach whose alpha has faded to 0 or below is removed; a female first spawns
				// her children at her position.
				if (roach.getAlphamodulation() <= 0) {
					if (roach.getRoachType() == Roach.TYPE_FEMALE)
						createChildRoaches(
								((FemaleRoach) roach).child_type,
								((FemaleRoach) roach).child_count,
								roach.getCurrentPosition());

					roachIter.remove();
				} else
					roach.draw(spriteBatch);
			}
		}
		// The level is finished once every roach of it has spawned and none is left, whether the
		// last one was squashed or got through.
		if (roaches.size == 0
				&& spawnedInCycle >= atrs.roachTypes.length) {
			// next level:
			levelState = STATE_FINISHED;
		}
		// Three or more kills, each within 2 s of the one before, start a quake.
		if (killStreak > 2 && !isCamQuake) {
			isCamQuake = true;
			lastTimeQuake = TimeUtils.nanoTime();
		}

		// Every body is drawn, walls included, with the texture from its user data.
		final Array<Body> bodies = new Array<Body>();
		myWorld.world.getBodies(bodies);
		final Iterator<Body> iter = bodies.iterator();
		while (iter.hasNext())
			drawBody(iter.next(), spriteBatch);
		spriteBatch.draw(Assets.HLEB, (atrs.girlPosition.x - HLEB_PAD
				* KillTheRoach.GIRL_RADIUS), (atrs.girlPosition.y - HLEB_PAD
				* KillTheRoach.GIRL_RADIUS), HLEB_PAD
				* (KillTheRoach.GIRL_RADIUS * 2), HLEB_PAD
				* (KillTheRoach.GIRL_RADIUS * 2));

		if (Gdx.input.isTouched()) {
			touchVec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
			cam.unproject(touchVec);
			if (!tableRect.contains(touchVec.x, touchVec.y)) {
				// Homing fires only when the touch lies outside the ball's half-width of the
				// ball's centre; after firing, the button is re-enabled if shots are left.
				if (isHomingActivated
						&& myWorld.ball.getPosition().dst(touchVec.x, touchVec.y) > ballObj.width * 0.5f) {
					myWorld.ball.setLinearVelocity(
							(touchVec.x - myWorld.ball.getPosition().x) * homingPowerMult,
							(touchVec.y - myWorld.ball.getPosition().y) * homingPowerMult);
					isHomingActivated = false;
					if (userHomingsLeft > 0)
						homingBtn.setEnabled(true);
				}
				if (isHaloActivated) {
					isHaloStarted = true;
					isHaloActivated = false;
					if (userHaloLeft > 0)
						haloBtn.setEnabled(true);
					// All eight bullets start at the touch point, not at the ball body.
					for (int i = 0; i < haloPos.length; i++) {
						haloPos[i] = ballPos.cpy();
					}
					Assets.SND_HALO_STARTED.play(KillTheRoach.sfx_VOLUME);
				}
			}
		}

		if (isHomingActivated) {
			// Inset grows by 10% of the ball's width per step, so at step 5 the sprite shrinks to
			// nothing before the animation restarts at 0.
			homingInset = homingAimInx * .1f * ballRect.width;
			spriteBatch.draw(Assets.HOMING_AIM, ballRect.x + homingInset,
					ballRect.y + homingInset, ballRect.width - 2 * homingInset,
					ballRect.height - 2 * homingInset);
			if (TimeUtils.nanoTime() - homingLastTime > homingAimDelay) {
				homingLastTime = TimeUtils.nanoTime();
				if (homingAimInx == 5)
					homingAimInx = 0;
				else
					homingAimInx++;
			}
		}
		if (isHaloActivated) {
			spriteBatch.draw(Assets.BUTTON_HALO_A, ballRect.x, ballRect.y,
					ballRect.width, ballRect.height);
		}
		if (isHaloStarted) {
			haloPos[0].x += haloVelocity * delta;
			haloPos[1].x -= haloVelocity * delta;
			haloPos[2].y += haloVelocity * delta;
			haloPos[3].y -= haloVelocity * delta;
			haloPos[4].x += haloVelocity * delta;
			haloPos[4].y += haloVelocity * delta;
			haloPos[5].x -= haloVelocity * delta;
			haloPos[5].y -= haloVelocity * delta;
			haloPos[6].x += haloVelocity * delta;
			haloPos[6].y -= haloVelocity * delta;
			haloPos[7].x -= haloVelocity * delta;
			haloPos[7].y += haloVelocity * delta;
			// Stays true only while at least one bullet lies inside (0, 0) to (wRect.width,
			// wRect.height); once all have left, the halo stops.
			isHaloStarted = false;
			for (int i = 0; i < haloPos.length; i++) {
				spriteBatch.draw(Assets.HALO_BULLET, haloPos[i].x - bulletSize
						/ 2, haloPos[i].y - bulletSize / 2, bulletSize,
						bulletSize);
				if (haloPos[i].x > 0 && haloPos[i].x < wRect.width
						&& haloPos[i].y > 0 && haloPos[i].y < wRect.height) {
					isHaloStarted = true;
				}
			}
		}
		// Starting a freeze stops the roaches and begins the 4 s clock.
		if (isFreezActivated) {
			isFreezActivated = false;
			isFreezStarted = true;
			lastFreezTime = TimeUtils.nanoTime();
			freezInx = 0;
			Assets.SND_CLOCK.play(KillTheRoach.sfx_VOLUME);
		}
		// After freezTime the roaches move again, and the button is re-enabled only if freezes are
		// left.
		if (isFreezStarted && TimeUtils.nanoTime() - lastFreezTime > freezTime) {
			freezInx = 1;
			freezBtn.setEnabled(userFreezLeft > 0);
			Assets.SND_CLOCK.stop();
			isFreezStarted = false;
		}
		// A new roach spawns when the delay has passed, unless the level is paused.
		if ((TimeUtils.nanoTime() - lastRoachElapsed) > roachSpawnDelay
				&& levelState != STATE_PAUSE) {
			createNextRoach();
		}

		// The score is shown at 10% of the width and the escaped count at 90%.
		Assets.drawScoreNums(spriteBatch, scores, wRect.x + wRect.width * 0.1f,
				KillTheRoach.WALLS_WHIDE, 0.8f, 0.75f);

		Assets.drawNums(spriteBatch, roachEscaped,
				wRect.x + wRect.width * 0.9f, KillTheRoach.WALLS_WHIDE, 0.8f,
				0.751f);
	}

	/**
	 * Moves the camera to a random offset of up to ±dx and ±dy from the viewport centre.
	 */
	private void quakeCam(Camera cam, float dx, float dy) {
		final float rx = MathUtils.random(-dx, dx);
		final float ry = MathUtils.random(-dy, dy);
		cam.position.set(cam.viewportWidth/2f + rx, cam.viewportHeight/2f + ry, 0);

	}

	private void drawBody(Body b, SpriteBatch spriteBatch) {
		// The sprite's centre is synced to the body's position, then it is drawn from its
		// lower-left corner.
		bodyObj = (myObject) b.getUserData();
		bodyObj.setXcenter(b.getPosition().x);
		bodyObj.setYcenter(b.getPosition().y);
		spriteBatch.draw(bodyObj.texture, bodyObj.getXleft(),
				bodyObj.getYbottom(), bodyObj.width, bodyObj.height);
	}

	public void dispose() {
		roaches.clear();
		// Disposes the whole Box2D world, so this Level cannot render afterwards.
		myWorld.world.dispose();
	}

	public static void resetScores() {
		roachEscaped = 0;
		roachKilled = 0;
		scores = 0;
	}

	public Body getBall() {
		return myWorld.ball;
	}

	public void setBallPosition(Body ball) {
		// Replaces the ball body itself, not its position; ballObj keeps the old body's user data
		// until it is next refreshed.
		this.myWorld.ball = ball;
	}

	public User getUser() {
		return user;
	}

	public int getLevelID() {
		// Returns 0 before the first startNewLevel.
		return atrs != null ? atrs.levelID : 0;
	}

	public int getLevelState() {
		return levelState;
	}

	public void setLevelState(int levelState) {
		this.levelState = levelState;
	}

	public boolean isHomingActivated() {
		return isHomingActivated;
	}

	public void setHomingActivated(boolean isHomingActivated) {
		this.isHomingActivated = isHomingActivated;
	}

	public void setTableRect(Rectangle tableRect) {
		// Replaces the default empty rectangle, which contains no touch.
		this.tableRect = tableRect;
	}

	public boolean isSurvival() {
		return survival;
	}

	public void setHomingBtn(MenuButton btn) {
		// Re-enabled from render after a homing shot fires, if shots are left.
		this.homingBtn = btn;
	}

	public boolean isHaloActivated() {
		return isHaloActivated;
	}

	public void setHaloActivated(boolean isHaloActivated) {
		this.isHaloActivated = isHaloActivated;
	}

	public MenuButton getHaloBtn() {
		return haloBtn;
	}

	public void setHaloBtn(MenuButton haloBtn) {
		this.haloBtn = haloBtn;
	}

	public LevelAtrs getAtrs() {
		return atrs;
	}

	public boolean isFreezActivated() {
		return isFreezActivated;
	}

	public void setFreezActivated(boolean isFreezActivated) {
		this.isFreezActivated = isFreezActivated;
	}

	public MenuButton getFreezBtn() {
		return freezBtn;
	}

	public void setFreezBtn(MenuButton freezBtn) {
		this.freezBtn = freezBtn;
	}

	/**
	 * Set through setFreezBtn; read in createNextRoach and render.
	 */
	private MenuButton freezBtn;
}
