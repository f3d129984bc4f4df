/*
 * Runs one play session of a level on a libGDX screen: each frame it draws the level, steps the
 * physics world and reads touch and back-key input. A side table holds four buttons (pause, sand
 * clock, homing, halo), and their list positions match the BTN_ constants. touchDown marks buttons
 * as pressed, and touchUp acts on the first pressed one by its index. isPlaying chooses between
 * the playing view and a pause view with home, play and settings buttons, and pauseUnpause follows
 * each change of it. When the level reports finished or lost, render writes the last-level score
 * to the shared current user and switches to the level-end screen.
 */
package com.lorretix.kids.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lorretix.kids.IActivityRequestHandler;
import com.lorretix.kids.Level;
import com.lorretix.kids.PhWorld;
import com.lorretix.kids.User;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.levels.Levels;
import com.lorretix.kids.menus.MenuButton;
import com.lorretix.kids.menus.Tablem;

import java.util.Iterator;

public class GameScreen implements Screen, InputProcessor {

    /**
     * Indexes into menuTable.buttons. They hold only because the constructor adds the pause, sand
     * clock, homing and halo buttons in exactly that order.
     */
    private static final int BTN_PLAY = 0;
    private static final int BTN_SAND_CLOCK = 1;
    private static final int BTN_HOMING = 2;
    private static final int BTN_HALO = 3;

    /**
     * Fixed physics step passed to world.step once per rendered frame, whatever delta is, so
     * simulated time advances per frame rather than per second.
     */
    private static float TIMESTEP = 1.0f / 60.0f;

    /**
     * Reused for every touch unprojection, so no vector is allocated per event.
     */
    private Vector3 tmp_Vec3 = new Vector3();
    /**
     * Position counter for the touchUp scan. It ends equal to the index of the pressed button.
     */
    private int btnInx;
    /**
     * True while the level runs and the table is shown; false while the pause buttons are shown
     * instead.
     */
    private boolean isPlaying = true;
    private boolean survival;

    private KillTheRoach game;

    private Iterator<MenuButton> iterator;

    private Vector2 worldSize, fieldSize;
    Camera cam;
    SpriteBatch spriteBatch;

    private PhWorld myWorld;

    private Level level1;
    private Tablem menuTable;

    private MenuButton tmpBtn, homeBtn, playBtn, settingsBtn;

    public GameScreen(KillTheRoach game, final Vector2 worldSize, final Vector2 fieldSize, final boolean survival) {
        this.survival = survival;
        this.game = game;
        this.worldSize = worldSize;
        this.fieldSize = fieldSize;

        // The camera is sized in world units and centred on half the viewport, so its view spans
        // 0..worldSize with the origin at the lower-left corner.
        cam = new OrthographicCamera(worldSize.x, worldSize.y);
        cam.position.set(cam.viewportWidth / 2, cam.viewportHeight / 2, 0);

        spriteBatch = new SpriteBatch();

        // PHYSICS
        myWorld = new PhWorld(worldSize, KillTheRoach.WALLS_WHIDE, 2 * KillTheRoach.RIGHT_WALL_WHIDE, Assets.WALLS_H, Assets.WALLS_V);

        // LEVELS
        level1 = new Level(myWorld, new Rectangle(0,0, fieldSize.x, fieldSize.y));

        // TABLE
        menuTable = new Tablem(Assets.TABLE_BACK, fieldSize.x * 0.4f, 0, 10, 2);
        // The first button added is the pause button, at index BTN_PLAY.
        tmpBtn = new MenuButton(Assets.BUTTON_PAUSE, new Vector2(0, 0), 2);
        menuTable.addButton(tmpBtn);

        // The pause-view buttons sit in a row at 15% of the field height, at 20%, 50% and 80% of
        // the world width: home on the left, settings in the middle, play on the right.
        homeBtn = new MenuButton(Assets.BUTTON_HOME, new Vector2(worldSize.x * 0.2f, fieldSize.y * 0.15f), 4);
        playBtn = new MenuButton(Assets.BUTTON_PLAY, new Vector2(worldSize.x * 0.8f, fieldSize.y * 0.15f), 4);
        settingsBtn = new MenuButton(Assets.BUTTON_SETTINGS, new Vector2(worldSize.x * 0.5f, fieldSize.y * 0.15f), 4);

        // The sand clock is added second, so it becomes index BTN_SAND_CLOCK; startLevel reads it
        // back by that index.
        tmpBtn = new MenuButton(Assets.BUTTON_SAND_A, Assets.BUTTON_SAND_I, new Vector2(0, 0), 2);
        tmpBtn.setClickSound(Assets.SND_POCK);

        menuTable.addButton(tmpBtn);

        tmpBtn = new MenuButton(Assets.BUTTON_HOMING_A, Assets.BUTTON_HOMING_I, new Vector2(0, 0), 2);
        tmpBtn.setClickSound(Assets.SND_POCK);
        menuTable.addButton(tmpBtn);

        tmpBtn = new MenuButton(Assets.BUTTON_HALO_A, Assets.BUTTON_HALO_I, new Vector2(0, 0), 2);
        tmpBtn.setClickSound(Assets.SND_POCK);
        menuTable.addButton(tmpBtn);
        // Handed to the level only after all four buttons are added to the table.
        level1.setTableRect(menuTable.bounds);
    }

    /**
     * Survival always uses level L[0] with the shared survivalUser; otherwise it loads the given
     * user's next level. Each power-up button is then enabled when its count is at least 1 and
     * handed to the level. The sand clock reads the level user's freeze count, while homing and
     * halo read the level's remaining counters.
     */
    public void startLevel(User user, boolean survival) {
        this.survival = survival;
        if (survival) {
            level1.startNewLevel(Levels.L[0], KillTheRoach.survivalUser, true);
        } else {
            level1.startNewLevel(Levels.L[user.getNextLevelID()], user, false);
        }

        tmpBtn = menuTable.buttons.get(BTN_SAND_CLOCK);
        if (level1.getUser().getFreezes() < 1) {
            tmpBtn.setEnabled(false);
        } else {
            tmpBtn.setEnabled(true);
        }

        level1.setFreezBtn(tmpBtn);

        tmpBtn = menuTable.buttons.get(BTN_HOMING);
        tmpBtn.setEnabled(level1.userHomingsLeft >= 1);
        level1.setHomingBtn(tmpBtn);
        tmpBtn = menuTable.buttons.get(BTN_HALO);
        tmpBtn.setEnabled(level1.userHaloLeft >= 1);
        level1.setHaloBtn(tmpBtn);
    }

    @Override
    public void render(float delta) {

        Gdx.gl.glClearColor(1, 0, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        cam.update();

        spriteBatch.setProjectionMatrix(cam.combined);
        spriteBatch.begin();
        spriteBatch.draw(level1.backGround, 0, 0, worldSize.x, worldSize.y);
        // While playing, the level and table are drawn and physics advances one step. While
        // paused, only the three pause buttons are drawn over the background, and the world does
        // not step, so it stays frozen.
        if (isPlaying) {
            level1.render(spriteBatch, cam, delta);
            menuTable.draw(spriteBatch);
            myWorld.world.step(TIMESTEP, 6, 2);
        } else {
            homeBtn.draw(spriteBatch);
            playBtn.draw(spriteBatch);
            settingsBtn.draw(spriteBatch);
        }
        spriteBatch.end();

        // STATE_FINISHED ends the level with Continue offered, STATE_LOST without it. STATE_RUN and
        // STATE_PAUSE are set by pauseUnpause for playing and paused.
        if (level1.getLevelState() == Level.STATE_FINISHED) {

            int bonus = 0;
            // GOLD_BONUS is earned only when no roach escaped; any other count adds nothing.
            switch (Level.roachEscaped) {
                case 0:
                    bonus = KillTheRoach.GOLD_BONUS;
                    break;

                case 1:
                    break;

                case 2:
                    break;

                default:

            }

            // Score = level score + bonus − escaped × SCORES_PENNY × next level ID, clamped at 0.
            // Example: 300 points, 2 escaped, level ID 3 gives 300 − 2×10×3 = 240; with 0 escaped
            // it gives 300 + 500 = 800. The result is written to currentUser even in survival.
            KillTheRoach.currentUser.setLastLevelScores(Level.scores + bonus - (Level.roachEscaped * KillTheRoach.SCORES_PENNY * KillTheRoach.currentUser.getNextLevelID()));
            if (KillTheRoach.currentUser.getLastLevelScores() < 0) {
                KillTheRoach.currentUser.setLastLevelScores(0);
            }

            KillTheRoach.levelEnd.showContinueButton(true);
            KillTheRoach.levelEnd.showRePlayButton(true);
            KillTheRoach.levelEnd.playMusic(true);
            game.setScreen(KillTheRoach.levelEnd);

        } else if (level1.getLevelState() == Level.STATE_LOST) {
            // Same penalty but no bonus. Replay is offered only outside survival, and Continue
            // never.
            KillTheRoach.currentUser.setLastLevelScores(Level.scores - (Level.roachEscaped * KillTheRoach.SCORES_PENNY * KillTheRoach.currentUser.getNextLevelID()));
            if (KillTheRoach.currentUser.getLastLevelScores() < 0) {
                KillTheRoach.currentUser.setLastLevelScores(0);
            }

            KillTheRoach.levelEnd.showContinueButton(false);
            KillTheRoach.levelEnd.showRePlayButton(!survival);
            KillTheRoach.levelEnd.playMusic(false);
            game.setScreen(KillTheRoach.levelEnd);
        }

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {
        // Catching the back key routes it to keyDown, which pauses instead of leaving the app.
        Gdx.input.setInputProcessor(this);
        Gdx.input.setCatchBackKey(true);

        level1.setPhone(KillTheRoach.isPhone);

        // Each time the screen is shown, it starts in the running state.
        isPlaying = true;
        pauseUnpause();
    }

    @Override
    public void hide() {
        Gdx.input.setInputProcessor(null);
    }

    @Override
    public void pause() {
        // On an app-level pause the pause view opens. resume does nothing, so the player must
        // press play to continue.
        isPlaying = false;
        pauseUnpause();
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        level1.dispose();
        spriteBatch.dispose();
        Gdx.input.setInputProcessor(null);
    }

    public boolean isSurvival() {
        return survival;
    }

    public void setSurvival(boolean survival) {
        this.survival = survival;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back opens the pause view. Returning false leaves the event to any other handlers.
        if (keycode == Input.Keys.BACK) {
            isPlaying = false;
            pauseUnpause();
        }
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
        // Screen pixel coordinates are turned into world units by the camera, so they can be
        // compared with button bounds.
        tmp_Vec3.x = x;
        tmp_Vec3.y = y;
        tmp_Vec3.z = 0;
        cam.unproject(tmp_Vec3);
        if (isPlaying) {
            // A tap on subBounds toggles the table, and the same tap is still tested against the
            // buttons below.
            if (menuTable.subBounds.contains(tmp_Vec3.x, tmp_Vec3.y)) { // hide/unhide table
                if (menuTable.isHidden()) {
                    menuTable.ShowTable();

                } else {
                    menuTable.hideTable();
                }
            }

            // Every table button under the point gets onDown, so overlapping buttons can all
            // become pressed.
            iterator = menuTable.buttons.iterator();
            while(iterator.hasNext()) {
                tmpBtn = iterator.next();
                if (tmpBtn.bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
                    tmpBtn.onDown();
                }
            }
        } else {
            // Only the first hit counts, tested in the order home, play, settings.
            if (homeBtn.bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
                homeBtn.onDown();
            } else if (playBtn.bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
                playBtn.onDown();
            } else if (settingsBtn.bounds.contains(tmp_Vec3.x, tmp_Vec3.y)) {
                settingsBtn.onDown();
            }
        }
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        tmp_Vec3.x = x;
        tmp_Vec3.y = y;
        tmp_Vec3.z = 0;
        cam.unproject(tmp_Vec3);

        // The first button with isPressed is released and acted on by its index, then the loop
        // breaks, so at most one table button acts per touch-up. Where the finger lifts is not
        // checked.
        iterator = menuTable.buttons.iterator();
        btnInx = 0;
        while(iterator.hasNext()) {
            tmpBtn = iterator.next();
            if (tmpBtn.isPressed) {
                tmpBtn.onUp();
                switch (btnInx) {

                    case BTN_PLAY:
                        isPlaying = false;
                        pauseUnpause();
                        break;

                    // Each power-up acts only while its counter is at least 1: it takes one use,
                    // activates the effect and disables its button until pauseUnpause or
                    // startLevel re-enables it.
                    case BTN_SAND_CLOCK:
                        if (level1.userFreezLeft >= 1) {
                            level1.userFreezLeft--;
                            level1.setFreezActivated(true);
                            tmpBtn.setEnabled(false);
                        }
                        break;

                    case BTN_HOMING:
                        if (level1.userHomingsLeft >= 1) {
                            level1.userHomingsLeft--;
                            level1.setHomingActivated(true);
                            Assets.SND_HOMING_ACTIVATED.play(KillTheRoach.sfx_VOLUME);
                            tmpBtn.setEnabled(false);
                        }
                        break;

                    case BTN_HALO:
                        if (level1.userHaloLeft >= 1) {
                            level1.userHaloLeft--;
                            level1.setHaloActivated(true);
                            Assets.SND_HALO_ACTIVATED.play(KillTheRoach.sfx_VOLUME);
                            tmpBtn.setEnabled(false);
                        }
                        break;
                }
                break;
            }

            // Reached only for buttons that are not pressed, since a pressed one breaks out first.
            btnInx++;
        }

        // Home and settings ask the request handler to hide the centre ad and switch screens; play
        // returns to the running state.
        if (homeBtn.isPressed) {
            homeBtn.onUp();
            KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_RECT_CENTER);
            game.setScreen(KillTheRoach.mainMenu);
        } else if (playBtn.isPressed) {
            playBtn.onUp();
            isPlaying = true;
            pauseUnpause();
        } else if (settingsBtn.isPressed) {
            settingsBtn.onUp();
            KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_RECT_CENTER);
            game.setScreen(KillTheRoach.settingsScreen);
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

    /**
     * This keeps button visibility and enablement, the level state (running or paused) and the
     * ad request in step with isPlaying. It must run after every change of isPlaying.
     */
    private void pauseUnpause() {
        // The power-up buttons are re-enabled from the counters, so after a pause and resume a
        // used button comes back if its counter is still at least 1.
        menuTable.setVisible(isPlaying);
        menuTable.buttons.get(BTN_SAND_CLOCK).setEnabled(level1.userFreezLeft >= 1);
        menuTable.buttons.get(BTN_HOMING).setEnabled(level1.userHomingsLeft >= 1);
        menuTable.buttons.get(BTN_HALO).setEnabled(level1.userHaloLeft >= 1);

        homeBtn.setVisible(!isPlaying);
        homeBtn.setEnabled(!isPlaying);

        playBtn.setVisible(!isPlaying);
        playBtn.setEnabled(!isPlaying);

        // Running sets STATE_RUN and hides the centre ad; pausing sets STATE_PAUSE and shows it.
        if (isPlaying) {
            level1.setLevelState(Level.STATE_RUN);
            KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.HIDE_RECT_CENTER);
        } else {
            level1.setLevelState(Level.STATE_PAUSE);
            KillTheRoach.myRequestHandler.showAds(IActivityRequestHandler.SHOW_RECT_CENTER);
        }
    }

}
