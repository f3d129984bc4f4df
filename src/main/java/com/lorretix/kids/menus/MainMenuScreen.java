/*
 * Title menu with four buttons: start a survival run, exit, open the info screen and open
 * settings. The constructor loads levels and creates the shared game and info screens in
 * KillTheRoach's static fields, so it must run before anything uses KillTheRoach.gameScreen or
 * infoScreen. Touches follow a press-then-release pattern: touchDown marks a button pressed, and
 * touchUp carries out its action. An isInfo flag swaps the buttons for an info image, and any
 * touch dismisses it.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorretix.kids.User;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.GameScreen;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.levels.Levels;

public class MainMenuScreen implements Screen, InputProcessor {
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
		// While the info image is shown, a touch only dismisses it and presses nothing.
		if (!isInfo) {
			tmp_Vec3.x = x;
			tmp_Vec3.y = y;
			tmp_Vec3.z = 0;
			cam.unproject(tmp_Vec3);

			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i].bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
					buttons[i].onDown();
					return true;
				}
			}
		} else {
			isInfo = false;
			return true;
		}
		return true;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		tmp_Vec3.x = x;
		tmp_Vec3.y = y;
		tmp_Vec3.z = 0;
		cam.unproject(tmp_Vec3);

		// Acts on the pressed button wherever the touch ends.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isPressed) {
				buttons[i].onUp();
				switch (i) {
					case 0:
						// Survival starts with a freshly built User instead of
						// KillTheRoach.currentUser, and the level is started before the screen
						// switches.
						KillTheRoach.gameScreen.startLevel(new User("survival"), true);
						game.setScreen(KillTheRoach.gameScreen);
						break;
					case 1:
						// Exit stops the music and detaches input before it ends the application
						// and the JVM.
						Assets.Mus_main.stop();
						this.hide();
						Gdx.app.exit();
						System.exit(0);
						break;
					case 2:
						game.setScreen(KillTheRoach.infoScreen);
						break;
					case 3:
						game.setScreen(KillTheRoach.settingsScreen);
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

	private User currentUser;
	private KillTheRoach game;
	private Vector2 worldSize;
	private float pad = 0.2f;
	private Camera cam;
	private SpriteBatch spriteBatch;
	private Rectangle backRect;

	private Vector3 tmp_Vec3 = new Vector3();
	private MenuButton[] buttons = new MenuButton[4];

	private boolean isInfo = false;

	public MainMenuScreen(KillTheRoach game, Vector2 worldSize) {
		Levels.loadLevels();
		Assets.Mus_main.setVolume(KillTheRoach.music_VOLUME);
		Assets.Mus_main.setLooping(true);
		KillTheRoach.gameScreen = new GameScreen(game, worldSize, KillTheRoach.WORLD_SIZE_NEEDED, false);
		KillTheRoach.infoScreen = new InfoMenu(game);

		this.game = game;
		this.worldSize = worldSize;
		cam = new OrthographicCamera(worldSize.x, worldSize.y);
		cam.position.set(cam.viewportWidth / 2f, cam.viewportHeight / 2f, 0);
		this.spriteBatch = new SpriteBatch();
		float imgBound = worldSize.x/12;
		// The play button is one and a half times the size of the others and is centred in the
		// world.
		buttons[0] = new MenuButton(Assets.BUTTON_PLAY,new Vector2(worldSize.x*0.5f,worldSize.y*0.5f-0.75f*imgBound), 1.5f*imgBound);
		buttons[1] = new MenuButton(Assets.BUTTON_EXIT,new Vector2(worldSize.x*0.95f,worldSize.y*0.9f), imgBound);
		buttons[2] = new MenuButton(Assets.BUTTON_ABOUT,new Vector2(worldSize.x*0.1f,worldSize.y*0.1f), imgBound);
		buttons[3] = new MenuButton(Assets.BUTTON_SETTINGS,new Vector2(worldSize.x*0.2f,worldSize.y*0.1f), imgBound);

		backRect = calcBacksRect(Assets.BACK_MENU, worldSize);
	}

	/**
	 * Scales the image to cover the whole world, keeping its aspect ratio, centred, with the
	 * overflow off-screen. For a 16x9 world and a 4x3 image the world is wider, so the image is 16
	 * wide and 12 tall with y at -1.5, cropping 1.5 at the top and at the bottom. Otherwise the
	 * image takes the world height and is shifted left by half its extra width.
	 */
	public static Rectangle calcBacksRect(Texture image, Vector2 worldSize){

		float w = worldSize.x;
		float h = worldSize.y;
		float k = w/h;

		float h_b = image.getHeight();
		float w_b = image.getWidth();
		float k_b = w_b/h_b;

		Rectangle rect = new Rectangle();

		if ((k/k_b)>1){
			w_b = w;
			h_b = w_b/k_b;
			rect.y = -(h_b - h) / 2.0f;
			rect.height = h_b;
			rect.x = 0;
			rect.width = w_b;

		} else {
			h_b = h;
			w_b = h_b*k_b;
			rect.y = 0;
			rect.height = h_b;
			rect.x = (w - w_b) / 2.0f;
			rect.width = w_b;
		}

		return rect;
	}

	@Override
	public void render(float delta) {
		//bg
		Gdx.gl.glClearColor(1, 0, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		cam.update();

		spriteBatch.setProjectionMatrix(cam.combined);
		spriteBatch.begin();
		spriteBatch.draw(Assets.BACK_MENU, backRect.x, backRect.y, backRect.width, backRect.height);

		if (!isInfo){
			for (int i = 0; i < buttons.length; i++)
				buttons[i].draw(spriteBatch);
		} else {
			// The info image is drawn at 80% of the world width and half as tall.
			spriteBatch.draw(Assets.INFO, worldSize.x*0.1f, worldSize.y*0.3f, worldSize.x*0.8f, worldSize.x*0.4f);
		}

		spriteBatch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {

		// Music starts on each showing and this screen takes the input. The back key is caught so
		// the platform does not act on it.
		Assets.Mus_main.play();
		Gdx.input.setInputProcessor(this);
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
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
