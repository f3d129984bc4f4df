/*
 * Shows a white screen while the libGDX asset manager loads the game's files, then builds the
 * shared menus and opens the main menu. The constructor only queues the textures, sounds and one
 * music track on the static KillTheRoach.manager. Each render call advances the loading by one
 * step with manager.update and returns early until that reports the queue is empty. On the first
 * frame after that, render fills the static fields of Assets, creates the four shared menu screens
 * on KillTheRoach's static fields and switches the game to the main menu. The menus are built only
 * after the assets are set.
 */
package com.lorretix.kids.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.game.KillTheRoach;
import com.lorretix.kids.menus.LevelEndMenuScreen;
import com.lorretix.kids.menus.LevelUpMenu;
import com.lorretix.kids.menus.MainMenuScreen;
import com.lorretix.kids.menus.SettingsMenuScreen;

/**
 * First screen. It queues every asset that Assets.loadAssets reads, loads them a step each frame,
 * then builds the shared screens and shows the main menu.
 */
public class LoadScreen extends ScreenAdapter {

	/**
	 * Every entry is queued as a Texture, mixing literal paths with path constants from Assets.
	 * AssetManager.get throws for a path that was never loaded, so any texture that is later read
	 * from the manager needs its path in this list.
	 */
	private static final String[] TEXTURES = {
			"roaches/roach_norm.png", "roaches/roach_norm2.png", "roaches/roach_norm_dead.png",
			"roaches/roach_small_1.png", "roaches/roach_small_2.png", "roaches/roach_small_dead.png",
			"roaches/roach_female_1.png", "roaches/roach_female_2.png", "roaches/roach_female_dead.png",
			"roaches/roach_jump.png", "roaches/roach_jump_dead.png",
			Assets.sWall_V, Assets.sWall_H, "backgrnd.png", Assets.sBackOilCloth, Assets.sBackTile,
			Assets.sBackWood, Assets.sInfo, Assets.sBackMenu, "pngs/tarelka.png", "roachhome.png",
			"lifebarred.png", "lifebaryell.png", "lifebargreen.png",
			"pngs/arrow.png", "pngs/dollar.png", "pngs/table_back.png", "pngs/halo_bullet.png",
			"pngs/spring.png", "pngs/hleb.png", "pngs/hor.png", "pngs/vert.png", "pngs/slider.png",
			Assets.sMusic, Assets.sSFX, Assets.sGlasses, "pngs/homing0.png", Assets.sMedalGold,
			"buttons/b_increaser_a.png", "buttons/b_increaser_i.png", "buttons/b_increased_a.png",
			"buttons/b_increased_i.png", "buttons/b_increasem_a.png", "buttons/b_increasem_i.png",
			"buttons/b_increaseh_a.png", "buttons/b_increaseh_i.png", "buttons/b_increasehalo_a.png",
			"buttons/b_increasehalo_i.png", "buttons/b_cancel_a.png", Assets.sBtn_Cancel2,
			"buttons/b_killball_a.png", "buttons/continue.png", "buttons/main_menu.png",
			"buttons/b_pause.png", "buttons/b_play.png", "buttons/b_homing_a.png", "buttons/b_homing_i.png",
			"buttons/eng/b_exit.png", "buttons/eng/b_survival.png", "buttons/b_halo_a.png",
			"buttons/b_halo_i.png", "buttons/b_check_a.png", "buttons/b_check_i.png", "buttons/b_up.png",
			"buttons/restart_level.png", "buttons/b_ok_a.png", Assets.sButton_Settings, Assets.sButton_About,
			Assets.sBtn_Sand_a, Assets.sBtn_Sand_i, Assets.sBtn_Freez_a, Assets.sBtn_Freez_i,
			Assets.sButton_MainMenu, Assets.sLab_Escaped, Assets.sLab_Killed, Assets.sLab_Highscores,
			"nums/n0.png", "nums/n1.png", "nums/n2.png", "nums/n3.png", "nums/n4.png", "nums/n5.png",
			"nums/n6.png", "nums/n7.png", "nums/n8.png", "nums/n9.png", "nums/dot.png", "nums/x.png",
			"nums/plus.png", "nums/minus.png", "nums/slash.png" };

	/**
	 * Short effects are queued as Sound, which libGDX loads fully into memory. They are kept apart
	 * from the one long track, which is queued as Music.
	 */
	private static final String[] SOUNDS = {
			"snd/kill1.mp3", "snd/kill2.mp3", "snd/escape.mp3", "snd/cash.mp3", "snd/homing.mp3",
			"snd/score_grow.mp3", "snd/halo_a.mp3", "snd/halo_start.mp3", Assets.sSND_Clock,
			Assets.sSND_Win, Assets.sSND_Loose };

	/**
	 * Kept only so the screens built at the end of loading get the same game instance and world
	 * size.
	 */
	private KillTheRoach game;
	private Vector2 worldSize;

	public LoadScreen(KillTheRoach game, Vector2 worldSize) {
		this.game = game;
		this.worldSize = worldSize;
		// load only queues each path. Nothing is read from disk until manager.update runs in
		// render.
		for (String s : TEXTURES)
			KillTheRoach.manager.load(s, Texture.class);
		for (String s : SOUNDS)
			KillTheRoach.manager.load(s, Sound.class);
		// The main track is queued as Music, which streams from its file rather than being decoded
		// into memory all at once.
		KillTheRoach.manager.load("snd/main.mp3", Music.class);
	}

	@Override
	public void render(float delta) {
		// The clear runs on every frame, including the frames spent loading, so the window stays
		// plain white until the main menu appears.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// update loads the next queued item and returns true only when nothing is left. Until then
		// the rest of render is skipped.
		if (!KillTheRoach.manager.update())
			return;

		// Assets.loadAssets runs only after every queued file is in the manager.
		Assets.loadAssets();
		Assets.BACK_MENU = KillTheRoach.manager.get(Assets.sBackMenu, Texture.class);
		// BALL and BUG are created straight from their files rather than through the manager. The
		// manager does not own them, so disposing or clearing the manager leaves these two
		// textures alone.
		Assets.BALL = new Texture(Gdx.files.internal(Assets.sBall));
		Assets.BUG = new Texture(Gdx.files.internal(Assets.sBug));

		KillTheRoach.mainMenu = new MainMenuScreen(game, worldSize);
		// levelEnd and levelUp receive KillTheRoach.currentUser as it is at this moment, so the
		// user has to be in place before loading ends.
		KillTheRoach.levelEnd = new LevelEndMenuScreen(game, KillTheRoach.currentUser, worldSize);
		KillTheRoach.settingsScreen = new SettingsMenuScreen(game, worldSize);
		KillTheRoach.levelUp = new LevelUpMenu(KillTheRoach.currentUser, game, worldSize);
		// After this call the game renders the main menu, so the build steps above are not reached
		// again through this screen.
		game.setScreen(KillTheRoach.mainMenu);
	}
}
