/*
 * Shows a credits screen: a background, three fixed text lines in a slowly shifting colour, and a
 * home button that returns to the main menu. render draws everything each frame and advances the
 * mX counter, which, with the random mY and mZ, sets the text colour. show resets that counter,
 * starts the main music and makes this object the input processor. A touch that lands on the
 * button only presses it. The following release returns to the main menu.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

public class InfoMenu implements Screen, InputProcessor {
    private KillTheRoach game;
    /**
     * The three credit lines are drawn in render at 30%, 20% and 10% of the world height, all
     * starting 20% in from the left.
     */
    private static CharSequence SEVVETAPPS = "authors: Example Team";
    private static CharSequence GRAPHICS = "graphics: Jane D., artist.example";
    private static CharSequence MUSICBY = "music: J. Doe, composer.example";
    private GlyphLayout textLayout = new GlyphLayout();
    private Vector2 worldSize = new Vector2();
    private Vector3 tmp_Vec3 = new Vector3();
    private Camera cam;
    /**
     * mX feeds the red channel and advances by one each frame; mY and mZ are random values from 0
     * to 254 used for green and blue.
     */
    private int mX, mZ, mY;
    private SpriteBatch spriteBatch;
    private BitmapFont bmf = new BitmapFont(Gdx.files.internal("fonts/test.fnt"), Gdx.files.internal("fonts/test.png"), false);
    private Rectangle backRect;
    private MenuButton btn_home;
    public InfoMenu(KillTheRoach game) {
        this.game = game;
        // The world size is the screen size in pixels when the screen is built; resize is empty,
        // so the layout never adapts afterwards.
        worldSize.x = Gdx.graphics.getWidth();
        worldSize.y = Gdx.graphics.getHeight();
        cam = new OrthographicCamera(worldSize.x, worldSize.y);
        // Centring the camera on half the viewport puts world (0,0) at the bottom-left corner, so
        // positions below are plain fractions of worldSize.
        cam.position.set(cam.viewportWidth / 2f, cam.viewportHeight / 2f, 0);
        mX++;
        spriteBatch = new SpriteBatch();
        backRect = MainMenuScreen.calcBacksRect(Assets.BACK_MENU, worldSize);
        mZ = MathUtils.random(254);
        mY = MathUtils.random(254);
        // The button sits 0.055 of the width in from the left and the same distance below the top,
        // with size a tenth of the width; on 800×480 that is (44, 436) and 80.
        btn_home = new MenuButton(Assets.BUTTON_HOME, new Vector2(worldSize.x / 20f * 1.1f, worldSize.y - worldSize.x / 20f * 1.1f), worldSize.x / 10f);
    }

    @Override
    public void render(float delta) {
        // Clears to magenta; the full-screen background normally covers it.
        Gdx.gl.glClearColor(1, 0, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        cam.update();
        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();

        spriteBatch.draw(Assets.BACK_MENU, backRect.x, backRect.y, backRect.width, backRect.height);
        // mX counts frames from 0 to 1275, so mX / 5 (integer division) climbs from 0 to 255. On
        // wrap, new random values are picked for the other two colour arguments. All three are
        // scaled to the 0 to 1 that setColor takes.
        if (mX >= 255 * 5) {
            mX = 0;
            mZ = MathUtils.random(254);
            mY = MathUtils.random(254);
        }
        mX++;
        // Worked value: mX = 640 gives 640 / 5 = 128, and 128 / 255f ≈ 0.50 red.
        bmf.setColor(mX / 5 / 255f, mY / 255f, mZ / 255f, 1);
        // The first draw both renders the line and returns its layout width; if that exceeds the
        // world width, the font scale is halved for this and every later frame, since nothing
        // resets it.
        textLayout = bmf.draw(spriteBatch, SEVVETAPPS, worldSize.x * .2f, worldSize.y * .3f);
        if (textLayout.width > worldSize.x) bmf.getData().setScale(.5f);
        bmf.draw(spriteBatch, SEVVETAPPS, worldSize.x * .2f, worldSize.y * .3f);
        bmf.draw(spriteBatch, GRAPHICS, worldSize.x * .2f, worldSize.y * .2f);
        bmf.draw(spriteBatch, MUSICBY, worldSize.x * .2f, worldSize.y * .1f);
        btn_home.draw(spriteBatch);

        spriteBatch.end();
    }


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
        // Touch coordinates are y-down screen pixels; unproject turns them into the y-up world
        // coordinates the button bounds use.
        tmp_Vec3.x = x;
        tmp_Vec3.y = y;
        tmp_Vec3.z = 0;
        cam.unproject(tmp_Vec3);
        // Only presses the button here; the screen change waits for touchUp.
        if (btn_home.bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) btn_home.onDown();
        return true;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Fires on any release while the button is pressed, wherever the finger lifts.
        if (btn_home.isPressed) {
            btn_home.onUp();
            game.setScreen(KillTheRoach.mainMenu);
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

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        Assets.Mus_main.play();
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
         // Restarting at 0 makes each visit begin with the red channel at zero.
         mX = 0;
    }

    @Override
    public void hide() {
        // Detaching input stops touches from reaching this screen once another is shown.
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
        bmf.dispose();
    }
}
