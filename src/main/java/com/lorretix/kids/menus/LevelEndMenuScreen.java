/*
 * Shows the end-of-level results: counters for roaches killed, roaches escaped and score tick up
 * to the values held in Level, then a per-escape penalty is taken off, while a high-score label
 * slides and shrinks into place. show calls onShow, which resets the counters, updates the stored
 * high score and picks the tick delay; render then advances the animation on a nanosecond timer.
 * Three buttons (replay, home, continue) are pressed in touchDown and acted on in touchUp. Other
 * code can set replay and continue visibility and play the win or lose sound.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.lorretix.kids.IActivityRequestHandler;
import com.lorretix.kids.Level;
import com.lorretix.kids.User;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

public class LevelEndMenuScreen implements Screen, InputProcessor {
    private KillTheRoach game;
    private Vector3 tmp_Vec3 = new Vector3();
    private User currentUser;
    private Camera cam;
    private SpriteBatch spriteBatch;
    /**
     * touchUp's switch relies on these indices: 0 replays, 1 goes home, 2 continues.
     */
    private MenuButton buttons[] = new MenuButton[3];
    /**
     * Scale for digits and labels; an 8×2 label becomes 12×3 world units.
     */
    private float numSize = 3f / 2f;
    private long lastTimeFigureChanged;
    /**
     * Nanosecond delays: 2 s spread across the whole score count, and 0.4 s per penalty step.
     */
    private long changeFigureDelay = 2000000000, changeFigureDelay2 = 4 * 100000000;
    private long tmpDelay;
    private Vector2 worldSize;
    private int killed;
    private int escaped;
    private int scores;
    private float pad = .2f;
    private float leftPad;
    private int escapesCharged;
    private float highSizeX, highX, finSizeX, finX;
    private float highSizeY, finSizeY, highY, finY;
    /**
     * Per-frame steps for the high-score label's movement and shrink.
     */
    private float dx = 1, dy = 1, dSizeX = 1;
    private int highscores;

    public LevelEndMenuScreen(KillTheRoach game, User currentUser, Vector2 worldSize) {
        Assets.Mus_main.setLooping(true);
        Assets.Mus_main.setVolume(KillTheRoach.music_VOLUME);
        this.game = game;
        this.worldSize = worldSize;
        this.currentUser = currentUser;
        cam = new OrthographicCamera(worldSize.x, worldSize.y);
        cam.position.set(cam.viewportWidth / 2f, cam.viewportHeight / 2f, 0);
        spriteBatch = new SpriteBatch();
        float length = worldSize.x / 10;
        buttons[0] = new MenuButton(Assets.BUTTON_CANCEL_A, new Vector2(worldSize.x * .2f, worldSize.y * .1f), length);
        buttons[1] = new MenuButton(Assets.BUTTON_HOME, new Vector2(worldSize.x * .5f, worldSize.y * .1f), length);
        buttons[2] = new MenuButton(Assets.BUTTON_CONTINUE, new Vector2(worldSize.x * .8f, worldSize.y * .1f), length);
        // Labels end just left of leftPad and their numbers start at it.
        leftPad = .4f * worldSize.x;
        // Final size and position of the high-score label, reached by the shrinking in render.
        finSizeX = 12;
        finSizeY = 3;
        finX = .55f * worldSize.x;
        finY = .7f * worldSize.y;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(1, 0, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        cam.update();
        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();
        spriteBatch.draw(Assets.BACK_WOOD, 0, 0, worldSize.x, worldSize.y);
        // count up killed, escaped and scores one step at a time, then deduct the escape penalty
        if (TimeUtils.nanoTime() - lastTimeFigureChanged > tmpDelay) {
            lastTimeFigureChanged = TimeUtils.nanoTime();
            // Each tick advances exactly one counter, taking them in turn. Once all three have
            // reached their targets, the last test holds while (escaped − escapesCharged) × penny
            // × level id is positive. Each remaining escape is then charged in turn; for example,
            // with 3 escapes and a product of 10, three ticks take 30 off the shown score.
            if (killed < Level.roachKilled) killed++;
            else if (escaped < Level.roachEscaped) escaped++;
            else if (scores < Level.scores) scores++;
            else if (scores > scores - (escaped - escapesCharged) * KillTheRoach.SCORES_PENNY * KillTheRoach.currentUser.getNextLevelID()) {
                // The penalty phase switches to the slower 0.4 s tick.
                tmpDelay = changeFigureDelay2;
                escapesCharged++;
            }
        }
        spriteBatch.draw(Assets.LAB_KILLED, leftPad - (4f * 2f + 0.1f) * numSize, worldSize.y * .7f, (4f * 2f) * numSize, (1f * 2f) * numSize);
        Assets.drawNums(spriteBatch, killed, leftPad, worldSize.y * .7f, numSize, 1);
        spriteBatch.draw(Assets.LAB_ESCAPED, leftPad - (4f * 2f + 0.1f) * numSize, worldSize.y * .5f, (4f * 2f) * numSize, (1f * 2f) * numSize);
        // A gold medal is drawn at the left edge of the killed row when no roach escaped.
        if (Level.roachEscaped == 0){
            spriteBatch.draw(Assets.MEDAL_GOLD, leftPad - (4f * 2f + 0.1f) * numSize, worldSize.y * .7f, (1f * 2f) * numSize, (1f * 2f) * numSize);
        }
        // The shown escape count falls by one for each charged escape, so it reaches 0 once every
        // escape is charged.
        Assets.drawNums(spriteBatch, escaped - escapesCharged, leftPad, worldSize.y * .5f, numSize, 1);
        Assets.drawScoreNums(spriteBatch, scores - (escapesCharged * KillTheRoach.SCORES_PENNY * KillTheRoach.currentUser.getNextLevelID()), leftPad - .3f * worldSize.x, .25f * worldSize.y, numSize + .5f, 1);
        // The label starts at (finX−2, finY+2), size 64×16, and moves 1 unit per frame. Width
        // shrinks by 1 and height by 0.25, so both reach 12×3 after 52 frames. The high-score
        // digits appear only once the width has reached 12.
        if (highX < finX) highX += dx;
        if (highY > finY) highY -= dy;
        if (highSizeX > finSizeX) highSizeX -= dSizeX;
        else Assets.drawScoreNums(spriteBatch, highscores, .55f * worldSize.x, .45f * worldSize.y, numSize + .5f, 1);
        if (highSizeY > finSizeY) highSizeY -= (dSizeX * .25f);
        spriteBatch.draw(Assets.LAB_HIGHSCORE, highX, highY, highSizeX, highSizeY);
        for (int i = 0; i < buttons.length; i++)
            buttons[i].draw(spriteBatch);
        spriteBatch.end();
    }

    /**
     * Must run on each show so a new result starts counting from zero.
     */
    private void onShow() {
        currentUser = KillTheRoach.currentUser;
        highX = finX - 2;
        highY = finY + 2;
        highSizeX = 64;
        highSizeY = 16;
        // The level id from getNextLevelID keys both the lookup and the save; a higher last-level
        // score replaces and stores the record.
        highscores = KillTheRoach.getHighScore(currentUser.getNextLevelID());
        if (highscores < currentUser.getLastLevelScores()) {
            highscores = currentUser.getLastLevelScores();
            KillTheRoach.saveHighScore(highscores, currentUser.getNextLevelID());
        }
        scores = 0;
        killed = 0;
        escaped = 0;
        escapesCharged = 0;
        // Splitting 2 s by the level score makes the score count take about 2 s in all; 400 points
        // gives 5,000,000 ns per tick. A score of 0 uses 0.2 s, which also avoids dividing by
        // zero.
        if (Level.scores == 0) tmpDelay = changeFigureDelay / 10;
        else tmpDelay = changeFigureDelay / Level.scores;
    }

    public void playMusic(boolean win) {
        if (win) Assets.SND_WIN.play(KillTheRoach.music_VOLUME);
        else Assets.SND_LOSE.play(KillTheRoach.music_VOLUME);
    }

    public void showContinueButton(boolean win) {
        buttons[2].setVisible(win);
    }

    public void showRePlayButton(boolean b) {
        buttons[0].setVisible(b);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
        KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.SHOW_TOP);
        // Main music stops while the win or lose sound plays; touchUp starts it again.
        Assets.Mus_main.stop();
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);
        onShow();
    }

    @Override
    public void hide() {
        // Both result sounds are stopped, since either may still be playing.
        Assets.SND_LOSE.stop();
        Assets.SND_WIN.stop();
        Gdx.input.setInputProcessor(null);
        KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_TOP);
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
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        tmp_Vec3.x = screenX;
        tmp_Vec3.y = screenY;
        tmp_Vec3.z = 0;
        cam.unproject(tmp_Vec3);
        // Only the first button containing the point is pressed.
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
                buttons[i].onDown();
                break;
            }
        }
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Any release restarts the main music, even when no button was pressed.
        Assets.Mus_main.play();
        tmp_Vec3.x = screenX;
        tmp_Vec3.y = screenY;
        tmp_Vec3.z = 0;
        cam.unproject(tmp_Vec3);
        for (int i = 0; i < buttons.length; i++) {
            // The pressed button acts wherever the finger is lifted.
            if (buttons[i].isPressed) {
                buttons[i].onUp();
                switch (i) {
                    case 0:
                        game.setScreen(KillTheRoach.gameScreen);
                        // The replay path switches to the game screen, then restarts the level for
                        // the current user with false.
                        KillTheRoach.gameScreen.startLevel(KillTheRoach.currentUser, false);
                        break;
                    case 1:
                        game.setScreen(KillTheRoach.mainMenu);
                        break;
                    case 2:
                        // Continue marks the user as not playing and saves before showing the
                        // level-up screen.
                        KillTheRoach.currentUser.setPlaying(false);
                        KillTheRoach.saveUser();
                        game.setScreen(KillTheRoach.levelUp);
                        break;
                }
                break;
            }
        }
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
