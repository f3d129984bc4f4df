/*
 * Upgrade shop shown between levels: the player spends the stored score plus the last level's
 * score on six ball upgrades, sees the result on a drawn ball, and then cancels, goes home or
 * continues. Purchases live in working fields (tRadius, tDamage, tMass, tHoming, tHalo, tFreez,
 * tempScore and costFactors) that resetChanges loads from KillTheRoach.currentUser, and only the
 * continue button writes them back and saves. Touch works in two steps: touchDown marks the hit
 * button pressed, and touchUp acts on whichever button is pressed. recalcBallBounds must run after
 * any change to radius or mass so that render draws the new preview.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorretix.kids.IActivityRequestHandler;
import com.lorretix.kids.User;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.levels.Levels;

public class LevelUpMenu implements Screen, InputProcessor {
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Screen coordinates are turned into world units by the camera so they can be compared
		// with the button bounds, which are laid out in world size.
		tmp_Vec3.x = x;
		tmp_Vec3.y = y;
		tmp_Vec3.z = 0;
		cam.unproject(tmp_Vec3);

		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
				// A buy button is pressed only if its current price, the base cost times its
				// growing factor, fits the working balance. Otherwise it is greyed out until
				// resetChanges enables it again. Only the first button hit is handled.
				if (tempScore >= KillTheRoach.COSTS[i]*costFactors[i])
					buttons[i].onDown();
				else {
					buttons[i].setEnabled(false);
				}
				break;
			}
		}
		// The menu row is checked even after a buy button was hit, so one touch can press one
		// button from each row.
		for (int i = 0; i < buttonsMenu.length; i++) {
			if (buttonsMenu[i].bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
				buttonsMenu[i].onDown();
				break;
			}
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		tmp_Vec3.x = x;
		tmp_Vec3.y = y;
		tmp_Vec3.z = 0;
		cam.unproject(tmp_Vec3);

		// The release acts on the pressed button wherever the touch ends. The price is checked
		// again against the current balance.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isPressed) {
				buttons[i].onUp();
				if (tempScore >= KillTheRoach.COSTS[i]*costFactors[i]) {
					// Each purchase raises that upgrade's factor by KillTheRoach.COST_FACTOR, so
					// prices climb. For example, a base cost of 100 with a factor of 1.0 that
					// steps by 0.5 gives prices of 100, then 150, then 200.
					tempScore -=KillTheRoach.COSTS[i]*costFactors[i];
					switch (i) {
						case 0:
							// Rounding to one decimal first keeps repeated additions of
							// INCR_RADIUS from drifting. For example, 1.2999 becomes 12.999,
							// rounds to 13 and ends as 1.3, so the comparison with MAX_RADIUS sees
							// the intended value.
							tRadius *= 10;
							tRadius = MathUtils.round((float) tRadius);
							tRadius /= 10;
							// Radius is the only capped upgrade. The step that reaches or passes
							// the cap disables its button.
							if (tRadius < User.MAX_RADIUS) {
								tRadius += KillTheRoach.INCR_RADIUS;
								costFactors[0] += KillTheRoach.COST_FACTOR;
								recalcBallBounds();
								if (tRadius >= User.MAX_RADIUS)
									buttons[0].setEnabled(false);
							} else
								buttons[0].setEnabled(false);
							break;
						case 1:
							tDamage++;
							costFactors[1] += KillTheRoach.COST_FACTOR;
							break;
						case 2:
							tMass += KillTheRoach.INCR_MASS;
							costFactors[2] += KillTheRoach.COST_FACTOR;
							// Mass changes how low the preview ball hangs, so the bounds are
							// recomputed.
							recalcBallBounds();
							break;
						case 3:
							tHoming++;
							costFactors[3] += KillTheRoach.COST_FACTOR;
							break;
						case 4:
							tHalo++;
							costFactors[4] += KillTheRoach.COST_FACTOR;
							break;
						case 5:
							tFreez++;
							costFactors[5] += KillTheRoach.COST_FACTOR;
							break;
					}
				}
				break;
			}
		}
		// Menu buttons: 0 discards the pending purchases, 1 goes home without keeping them, and 2
		// commits them.
		for (int i = 0; i < buttonsMenu.length; i++) {
			if (buttonsMenu[i].isPressed) {
				buttonsMenu[i].onUp();
				switch (i) {
					case 0:
						resetChanges();
						break;
					case 1:
						game.setScreen(KillTheRoach.mainMenu);
						break;
					case 2:
						// Commit step: every working value is copied to the user, the balance
						// replaces the stored score, and the level ID advances by one before
						// KillTheRoach.saveUser runs.
						currentUser.setPlaying(true);
						currentUser.setBallRadius(tRadius);
						currentUser.setBallDamage(tDamage);
						currentUser.setBallUnstopableFactor(tMass);
						currentUser.setSelfHomings(tHoming);
						currentUser.setHalo(tHalo);
						currentUser.setScores(tempScore);
						currentUser.setNextLevelID(currentUser.getNextLevelID() + 1);
						currentUser.setFreezes(tFreez);
						KillTheRoach.currentUser = currentUser;
						KillTheRoach.saveUser();

						// The next level starts while the advanced ID is a level, the last one
						// included. After it the player returns to the main menu.
						if (currentUser.getNextLevelID() < Levels.L.length) {
							game.setScreen(KillTheRoach.gameScreen);
							KillTheRoach.gameScreen.startLevel(KillTheRoach.currentUser, false);
						} else {
							game.setScreen(KillTheRoach.mainMenu);
						}
						break;
				}
				break;
			}
		}
		return true;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	private KillTheRoach game;
	private Vector2 worldSize;
	private float pad = 0.2f;
	private Camera cam;
	private SpriteBatch spriteBatch;

	private int totalScore;
	/**
	 * Working balance that purchases draw from. It starts as the stored score plus the last
	 * level's score.
	 */
	private int tempScore;
	private Vector3 tmp_Vec3 = new Vector3();

	/**
	 * Working copies of the user's upgrades. Purchases edit them, and they are written back only
	 * on continue.
	 */
	private int tDamage, tMass, tHoming, tHalo, tFreez;
	private double tRadius;

	/**
	 * Buy buttons, indexed to match KillTheRoach.COSTS, costFactors and the touchUp switch: 0
	 * radius, 1 damage, 2 mass, 3 homing, 4 halo, 5 freeze.
	 */
	private MenuButton[] buttons = new MenuButton[BUY_BTN_COUNT];
	private MenuButton[] buttonsMenu = new MenuButton[3];

	private Rectangle ballBounds = new Rectangle();
	private Rectangle springBounds = new Rectangle();
	private Rectangle glassBounds = new Rectangle();

	private static final float ballImageScale = 4;

	private static final int BUY_BTN_COUNT = 6;
	private float arrowHeight;

	private User currentUser;
	public LevelUpMenu(User user, KillTheRoach game, Vector2 worldSize) {
		// Stopping before play restarts the main music from the beginning.
		Assets.Mus_main.stop();
		Assets.Mus_main.play();

		Assets.Mus_main.setLooping(true);
		Assets.Mus_main.setVolume(KillTheRoach.music_VOLUME);
		this.game = game;
		this.worldSize = worldSize;
		cam = new OrthographicCamera(worldSize.x, worldSize.y);
		cam.position.set(cam.viewportWidth / 2f, cam.viewportHeight / 2f, 0);
		this.spriteBatch = new SpriteBatch();

		currentUser = user;
		// Buy buttons are one fourteenth of the world width, set in two columns at 65% and 90% of
		// the width.
		float imgBound = worldSize.x/14;
		totalScore = currentUser.getScores()+currentUser.getLastLevelScores();
		buttons[0] = new MenuButton(Assets.BUTTON_BUY_RADIUS_A,Assets.BUTTON_BUY_RADIUS_I,new Vector2(worldSize.x*0.9f,worldSize.y*0.92f), imgBound);
		buttons[0].setClickSound(Assets.SND_CASH);
		buttons[1] = new MenuButton(Assets.BUTTON_BUY_DAMAGE_A,Assets.BUTTON_BUY_DAMAGE_I,new Vector2(worldSize.x*0.9f,worldSize.y*0.72f), imgBound);
		buttons[1].setClickSound(Assets.SND_CASH);
		buttons[2] = new MenuButton(Assets.BUTTON_BUY_MASS_A,Assets.BUTTON_BUY_MASS_I,new Vector2(worldSize.x*0.9f,worldSize.y*0.52f), imgBound);
		buttons[2].setClickSound(Assets.SND_CASH);
		buttons[3] = new MenuButton(Assets.BUTTON_BUY_HOMING_A,Assets.BUTTON_BUY_HOMING_I,new Vector2(worldSize.x*0.65f,worldSize.y*0.72f), imgBound);
		buttons[3].setClickSound(Assets.SND_CASH);
		buttons[4] = new MenuButton(Assets.BUTTON_BUY_HALO_A,Assets.BUTTON_BUY_HALO_I,new Vector2(worldSize.x*0.65f,worldSize.y*0.52f), imgBound);
		buttons[4].setClickSound(Assets.SND_CASH);
		buttons[5] = new MenuButton(Assets.BUTTON_FREEZ_A,Assets.BUTTON_FREEZ_I,new Vector2(worldSize.x*0.65f,worldSize.y*0.92f), imgBound);
		buttons[5].setClickSound(Assets.SND_CASH);

		// At this point tRadius is still zero, so the ball has zero size. resetChanges below loads
		// the real values and recomputes the bounds.
		recalcBallBounds();
		imgBound = worldSize.x/8;
		// Menu buttons use half of one eighth of the world width.
		buttonsMenu[0] = new MenuButton(Assets.BUTTON_CANCEL_A, new Vector2(worldSize.x*0.25f,imgBound/4+0.5f), imgBound/2);
		buttonsMenu[1] = new MenuButton(Assets.BUTTON_HOME, new Vector2(worldSize.x*0.95f-3*imgBound/4,worldSize.y*0.1f), imgBound/2);
		buttonsMenu[2] = new MenuButton(Assets.BUTTON_CONTINUE, new Vector2(worldSize.x*0.95f,worldSize.y*0.1f), imgBound/2);

		resetChanges();
	}

	/**
	 * The ball is drawn ballImageScale units wide at the user's saved radius and scales by the
	 * ratio of working radius to saved radius, so raising 1.0 to 1.5 draws it 6 wide instead of 4.
	 * Each mass point above the saved value lowers it by 0.2. The spring runs from the top of the
	 * ball to the top of the world, and the glasses cover 40% to 90% of the ball's height.
	 */
	private void recalcBallBounds() {
		ballBounds.width =  (float) (tRadius*ballImageScale/currentUser.getBallRadius());
		ballBounds.height = (float) (tRadius*ballImageScale/currentUser.getBallRadius());
		ballBounds.x = worldSize.x*0.4f - ballBounds.width*0.5f;
		ballBounds.y = worldSize.y*0.5f - ballBounds.height*0.5f - (tMass-currentUser.getBallUnstopableFactor())*0.2f;

		arrowHeight = ((float) Assets.ARROW.getHeight()/Assets.ARROW.getWidth()) * ballBounds.width;

		springBounds.width = 3.6f;
		springBounds.height = worldSize.y - ballBounds.y - ballBounds.height;
		springBounds.x = ballBounds.x + (ballBounds.width - springBounds.width)*0.5f;
		springBounds.y = ballBounds.y + ballBounds.height;

		glassBounds.x = ballBounds.x;
		glassBounds.y = ballBounds.y + ballBounds.height*0.4f;
		glassBounds.width = ballBounds.width;
		glassBounds.height = ballBounds.height*0.5f;
	}

	public void resetChanges(){
		// Reloads from KillTheRoach.currentUser, not the user passed to the constructor, so the
		// shop reflects whichever user was set there last.
		currentUser = KillTheRoach.currentUser;
		// The radius button stays disabled while the saved radius is at the cap, and every other
		// button is enabled again.
		if (currentUser.getBallRadius() >= User.MAX_RADIUS)
			buttons[0].setEnabled(false);
		else
			buttons[0].setEnabled(true);

		for(int i = 1; i < buttons.length; i++)
			buttons[i].setEnabled(true);

		tRadius = currentUser.getBallRadius();
		tDamage = currentUser.getBallDamage();
		tMass = currentUser.getBallUnstopableFactor();
		tHoming = currentUser.getSelfHomings();
		tHalo = currentUser.getHalo();
		tFreez = currentUser.getFreezes();
		tempScore = currentUser.getLastLevelScores() + currentUser.getScores();
		recalcBallBounds();
		updateCostFactors();
	}

	private final float legenDistance = 2.5f;

	private float[] costFactors = new float[BUY_BTN_COUNT];

	/**
	 * Copies each upgrade's saved price factor, in the same order as the buttons.
	 */
	private void updateCostFactors() {
		costFactors[0] = currentUser.getRadiusCostFactor();
		costFactors[1] = currentUser.getDamageCostFactor();
		costFactors[2] = currentUser.getUnstopCostFactor();
		costFactors[3] = currentUser.getHomingCostFactor();
		costFactors[4] = currentUser.getHaloCostFactor();
		costFactors[5] = currentUser.getFreezCostFactor();
	}

	@Override
	public void render(float delta) {
		//bg
		Gdx.gl.glClearColor(1, 0, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();

		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();
		spriteBatch.draw(Assets.BACK_WOOD, 0, 0, worldSize.x, worldSize.y);

		int i;
		//drawbuttons
		for (i = 0; i < buttons.length; i++) {
			buttons[i].draw(spriteBatch);
			// Each price is drawn under its button, truncated to an int.
			Assets.drawScoreNums(spriteBatch,(int) (KillTheRoach.COSTS[i]*costFactors[i]), buttons[i].position.x-buttons[i].bounds.width*0.6F, buttons[i].position.y -buttons[i].bounds.height, 0.6F, 1);
		}

		for (i = 0; i < buttonsMenu.length; i++)
			buttonsMenu[i].draw(spriteBatch);

		//draw ball
		spriteBatch.draw(Assets.SPRING, springBounds.x,springBounds.y, springBounds.width, springBounds.height);
		spriteBatch.draw(Assets.BALL, ballBounds.x,ballBounds.y, ballBounds.width,ballBounds.height);
		//draw glasses
		spriteBatch.draw(Assets.GLASSES, glassBounds.x,glassBounds.y, glassBounds.width,glassBounds.height);
		// Markers appear on the glasses once at least one homing or freeze has been bought.
		if (tHoming > 0) {
			spriteBatch.draw(Assets.HOMING_AIM, glassBounds.x + glassBounds.width * 0.15f, glassBounds.y + glassBounds.height * 0.3f,
					glassBounds.height * 0.35f, glassBounds.height * 0.35f);
		}
		if (tFreez > 0) {
			spriteBatch.draw(Assets.BUTTON_SAND_A, glassBounds.x + glassBounds.width * 0.65f, glassBounds.y + glassBounds.height * 0.25f,
					glassBounds.height * 0.5f, glassBounds.height * 0.5f);
		}
		//draw legends
		Assets.drawFloatNum(spriteBatch, (float)tRadius, buttons[0].position.x-0.6f*buttons[0].bounds.width- legenDistance, buttons[0].position.y-buttons[1].bounds.height*0.4f,0.8f,1);
		Assets.drawNums(spriteBatch, tMass+9, buttons[2].position.x-buttons[2].bounds.width*0.5f- legenDistance, buttons[2].position.y-buttons[2].bounds.height*0.4f,1,1);
		Assets.drawNums(spriteBatch, tDamage, buttons[1].position.x-buttons[1].bounds.width*0.5f- legenDistance, buttons[1].position.y-buttons[1].bounds.height*0.4f, 1, 1);
		Assets.drawNums(spriteBatch, tHoming, buttons[3].position.x-0.3f*buttons[3].bounds.width- legenDistance, buttons[3].position.y-buttons[3].bounds.height*0.4f,1,1);
		Assets.drawNums(spriteBatch, tHalo, buttons[4].position.x-0.3f*buttons[4].bounds.width- legenDistance, buttons[4].position.y-buttons[4].bounds.height*0.4f,1,1);
		Assets.drawNums(spriteBatch, tFreez, buttons[5].position.x-0.3f*buttons[5].bounds.width- legenDistance, buttons[5].position.y-buttons[5].bounds.height*0.4f,1,1);

		// The working balance is drawn at the lower-left corner.
		Assets.drawScoreNums(spriteBatch, tempScore, 0.5f, 0.5f, 1, 1);

		spriteBatch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		// The shop is reset on every showing, so purchases left uncommitted on an earlier visit
		// are discarded.
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
		resetChanges();
		// Phones get the top ad slot and other devices get the rectangle slot. hide removes the
		// same slot.
		if (KillTheRoach.isPhone==KillTheRoach.ACEL_TYPE_PHONE) KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.SHOW_TOP);
		else KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.SHOW_RECT);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		if (KillTheRoach.isPhone==KillTheRoach.ACEL_TYPE_PHONE) KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_TOP);
		else  KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_RECT);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		Gdx.input.setInputProcessor(null);
		spriteBatch.dispose();
	}
}
