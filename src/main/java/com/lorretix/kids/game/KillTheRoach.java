/*
 * Holds the application's shared state in static fields: preference keys, upgrade costs and
 * increments, volumes, screens, the current and survival users, and world dimensions. create fixes
 * the survival user's stats, loads the saved user and preferences, sizes the world to the screen's
 * aspect ratio, then opens the loading screen. The current user is kept as JSON under one
 * preference key, and high scores are kept under one key per ID. setScreen also records the
 * current and previous screens for other code to read.
 */
package com.lorretix.kids.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Json;
import com.lorretix.kids.IActivityRequestHandler;
import com.lorretix.kids.User;
import com.lorretix.kids.assets.LoadScreen;
import com.lorretix.kids.menus.InfoMenu;
import com.lorretix.kids.menus.LevelEndMenuScreen;
import com.lorretix.kids.menus.LevelUpMenu;
import com.lorretix.kids.menus.MainMenuScreen;
import com.lorretix.kids.menus.SettingsMenuScreen;

public class KillTheRoach extends Game {

    public static final String PREF_NAME = "preference";
    public static final String PREF_HIGHSCORE = "highscore";
    public static final String PREF_IS_FIRST_RUN = "first run";
    public static final String PREF_MUSIC_VOLUME = "music volume";
    public static final String PREF_SFX_VOLUME = "sfx volume";
    public static final String PREF_ACELEROMETER = "aceler";
    public static final String PREF_USER = "user";

    public static final float COST_FACTOR = 0.3f;

    public static final double INCR_RADIUS = 0.1;
    public static final int INCR_DAMAGE = 1;
    public static final double INCR_MASS = 1.0;
    public static final int INCR_HOMING = 1;
    public static final int INCR_HALO = 1;
    public static final int INCR_FREEZ = 1;

    public static final int COST_RADIUS = 250;
    public static final int COST_DAMAGE = 400;
    public static final int COST_MASS = 200;
    public static final int COST_HOMING = 500;
    public static final int COST_HALO = 800;
    public static final int COST_FREEZ = 1000;

    public static final int SCORES_PENNY = 10;
    public static final int GOLD_BONUS = 500;

    public static final int ACEL_TYPE_PHONE = 0;
    public static final int ACEL_TYPE_TABLET_SPEC = 1;
    public static final int ACEL_TYPE_TABLET_DEF = 2;

    /**
     * Parallel arrays: the same index means the same upgrade, in the order radius, damage, mass,
     * homing, halo, freeze.
     */
    public static final int[] COSTS = { COST_RADIUS, COST_DAMAGE, COST_MASS, COST_HOMING, COST_HALO, COST_FREEZ };
    public static final double[] INCREMENTS = { INCR_RADIUS, INCR_DAMAGE, INCR_MASS, INCR_HOMING, INCR_HALO, INCR_FREEZ };

    public static float sfx_VOLUME = 0.5f;
    public static float music_VOLUME = 0.5f;

    public static int isPhone = ACEL_TYPE_PHONE;

    public static float aspectRatio;

    public static MainMenuScreen mainMenu;
    public static GameScreen gameScreen;
    public static LevelEndMenuScreen levelEnd;
    public static SettingsMenuScreen settingsScreen;
    public static InfoMenu infoScreen;
    public static LevelUpMenu levelUp;

    /**
     * The height stays 20; create replaces the width with aspect ratio × height.
     */
    public static Vector2 WORLD_SIZE = new Vector2(10, 20);
    public static Vector2 WORLD_SIZE_NEEDED = new Vector2(30, 20);

    public static float GIRL_RADIUS = 1;
    public static float WALLS_WHIDE = 0.5f;
    public static float RIGHT_WALL_WHIDE = 0.3f;
    public static float ROACH_HOMES_SIZE = 0.6f;

    public static User currentUser = new User("1");
    public static User survivalUser = new User("survival");

    public static float screenW, screenH;

    public static AssetManager manager;

    public static Screen currentScreen, oldScreen;

    public static IActivityRequestHandler myRequestHandler;

    private static Json gson = new Json();
    public static Preferences pref;

    public KillTheRoach(final IActivityRequestHandler handler) {
        myRequestHandler = handler;
    }

    @Override
    public void create() {

        Gdx.app.setLogLevel(Application.LOG_DEBUG);

        // The survival user's stats are set in code on every create, not loaded from preferences.
        survivalUser.setBallDamage(1);
        survivalUser.setBallRadius(1.2f);
        survivalUser.setBallUnstopableFactor(3);
        survivalUser.setSelfHomings(1);
        survivalUser.setFreezes(1);
        survivalUser.setHalo(1);
        survivalUser.setNextLevelID(0);

        // pref must be assigned before loadUser and loadPrefs, because both read it.
        pref = Gdx.app.getPreferences(PREF_NAME);
        loadUser();
        loadPrefs();

        manager = new AssetManager();

        Gdx.graphics.setVSync(true);

        screenW = Gdx.graphics.getWidth();
        screenH = Gdx.graphics.getHeight();
        aspectRatio = screenW / screenH;
        WORLD_SIZE.x = aspectRatio * WORLD_SIZE.y;

        // The right wall takes the width beyond the 30 units needed. A 1920×1080 screen gives a
        // width of 35.56 and a wall of 5.56. A 4:3 screen gives 26.67, a negative difference, so
        // the wall falls back to 0.1.
        RIGHT_WALL_WHIDE = (WORLD_SIZE.x - WORLD_SIZE_NEEDED.x);
        if (RIGHT_WALL_WHIDE < 0) {
            RIGHT_WALL_WHIDE = 0.1f;
        }

        setScreen(new LoadScreen(this, WORLD_SIZE));

    }

    public static void killBall() {
        // Acts only when a saved user exists. It deletes that user, then saves a fresh one, so the
        // key is written again right away.
        if (pref.contains(PREF_USER)) {
            pref.remove(PREF_USER);
            pref.flush();
            currentUser = new User("killed");
            saveUser();
        }
    }

    public static void loadPrefs() {
        if (pref.contains(PREF_ACELEROMETER)) {
            isPhone = pref.getInteger(PREF_ACELEROMETER);
        }

        if (pref.contains(PREF_SFX_VOLUME)) {
            // Stored as an integer and scaled by 0.1, so 7 becomes 0.7. The default of 5 is not
            // reached, because the key was just found.
            sfx_VOLUME = pref.getInteger(PREF_SFX_VOLUME, 5) * 0.1f;
        }

        if (pref.contains(PREF_MUSIC_VOLUME)) {
            music_VOLUME = pref.getInteger(PREF_MUSIC_VOLUME, 5) * 0.1f;
        }
    }

    public void loadUser() {
        if (pref.contains(PREF_USER)) {

            String r = pref.getString(PREF_USER);

            // libGDX Json rebuilds the User from the stored string.
            currentUser = gson.fromJson(User.class, r);
        } else {
            currentUser = new User("new user");
        }
    }

    public static void saveUser() {
        String json = gson.toJson(currentUser);

        pref.putString(PREF_USER, json);
        pref.flush();
    }

    public static void saveHighScore(int v, int ID) {

        // The key is PREF_HIGHSCORE followed by the ID, so ID 3 gives "highscore3".
        pref.putInteger(PREF_HIGHSCORE + String.valueOf(ID), v);
        pref.flush();
    }

    public static int getHighScore(int ID) {

        // Returns 0 when no score has been saved for the ID.
        return pref.contains(PREF_HIGHSCORE + String.valueOf(ID)) ? pref.getInteger(PREF_HIGHSCORE + String.valueOf(ID)) : 0;
    }

    @Override
    public void dispose() {
        // The user and settings are saved before any screen is disposed.
        saveUser();
        settingsScreen.savePrefs();
        settingsScreen.dispose();
        levelEnd.dispose();
        levelUp.dispose();
        gameScreen.dispose();
        mainMenu.dispose();
        infoScreen.dispose();

        manager.dispose();

        super.dispose();
    }

    @Override
    public void setScreen(Screen screen) {
        // oldScreen is read before super.setScreen replaces the screen, so it holds the previous
        // one.
        currentScreen = screen;
        oldScreen = getScreen();
        super.setScreen(screen);
    }
}
