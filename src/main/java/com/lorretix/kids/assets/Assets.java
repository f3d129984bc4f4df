/*
 * Holds the game's textures, sprites, sounds and music in public static fields, fills them from
 * the shared asset manager on KillTheRoach, and draws numbers as rows of image glyphs. loadAssets
 * must run only after the manager has finished loading every path it asks for, because
 * AssetManager.get throws for an asset that is not loaded. Every number-drawing helper reads the
 * numbers array and depends on its index layout. Each helper moves a shared Sprite with setBounds
 * and draws it at once, so calls must come between the batch's begin and end.
 */
package com.lorretix.kids.assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorretix.kids.game.KillTheRoach;

public class Assets {
	
	/**
	 * Relative asset paths kept as named constants; loadAssets passes its own string literals
	 * instead, so renaming a file means updating both the constant and the literal that name it.
	 */
	public static final String 
		sBall = "ball.png",
		sBug = "roaches/roach_fas.png",
		sWall_V = "wall.png", sWall_H = "wallh.png",
		sBackTile = "tile.png", sBackWood = "wood.png",
		sBackMenu = "back_menu.png",
		sBackOilCloth = "oilcloth.png",
		sInfo = "info.png",
		sSND_Loose = "snd/loose.mp3",
		sSND_Win = "snd/win.mp3", sSND_Clock = "snd/clock.mp3",
		sCrimp_Baranka = "crimps/baranka",
		sCrimp_Baranka_half = "crimps/baranka_half",
		sCrimp_Cup = "crimps/cup",
		sCrimp_Lojka = "crimps/lojka",
		sCrimp_Vilka = "crimps/vilka", sBtn_Freez_a = "buttons/b_freez_a.png",
		sBtn_Freez_i = "buttons/b_freez_i.png",
		sBtn_Sand_a = "buttons/b_sand_a.png",
		sBtn_Sand_i = "buttons/b_sand_i.png", 
		sBtn_Cancel2 = "buttons/b_cancel_a2.png",
		sMedalGold = "pngs/medal_gold.png", 
		sButton_About = "buttons/b_about.png",
		sButton_Settings = "buttons/b_settings.png",
		sButton_MainMenu = "buttons/b_home.png",
		sLab_Killed = "labels/lab_killed.png",
		sLab_Escaped = "labels/lab_escaped.png",
		sLab_Highscores = "labels/lab_highscores.png",
		sMusic = "pngs/music.png", sSFX = "pngs/sfx.png",
		sGlasses = "pngs/glasses.png";

	/**
	 * Start as null and are the only textures that dispose releases.
	 */
	public static Texture  BUG = null, 
			BALL = null;
	
	/**
	 * Filled by loadAssets with the instances the manager holds, so they share the manager's
	 * lifetime.
	 */
	public static Texture WALLS_V, WALLS_H, BACKGRND, MEDAL_GOLD, 
					LAB_KILLED, LAB_ESCAPED, LAB_HIGHSCORE,
					INFO, BACK_OILCLOTH, BACK_TILE, BACK_WOOD, 
					GIRL_BALL, ROACHES_HOME, LIFEBAR_RED, LIFEBAR_YELL, LIFEBAR_GREEN,
					SPRING, ARROW, DOLLAR, SLIDER, GLASSES,
					TABLE_BACK, HALO_BULLET, HLEB, HOMING_AIM, HORIZONT, VERTICAL,
					MUSIC_ICO, SFX_ICO, BACK_MENU;
	
	public static Texture BUTTON_CONTINUE, BUTTON_MAINMENU, BUTTON_PAUSE, BUTTON_PLAY, 
					BUTTON_EXIT, BUTTON_SURVIVAL, BUTTON_BUY_RADIUS_A, BUTTON_BUY_RADIUS_I, BUTTON_BUY_MASS_A, 
					BUTTON_BUY_MASS_I, BUTTON_BUY_DAMAGE_A, BUTTON_BUY_DAMAGE_I, BUTTON_BUY_HALO_I,
					BUTTON_BUY_HALO_A, BUTTON_BUY_HOMING_I, BUTTON_BUY_HOMING_A, BUTTON_CANCEL_A,
					BUTTON_CANCEL_A2, BUTTON_KILLBALL_A, BUTTON_HOMING_A, BUTTON_HOMING_I,
					BUTTON_RESTART, BUTTON_SAND_A, BUTTON_SAND_I, BUTTON_FREEZ_A,
					BUTTON_FREEZ_I, BUTTON_HALO_A, BUTTON_HALO_I, BUTTON_OK_A,
					BUTTON_CHECK_A, BUTTON_CHECK_I, BUTTON_B_UP,
					BUTTON_SETTINGS, BUTTON_ABOUT, BUTTON_HOME;
	/**
	 * Sounds are loaded fully into memory for short effects, while the single Music field is
	 * streamed by libGDX.
	 */
	public static Sound SND_KILL, SND_KILL2, SND_ESCAPE, SND_CASH, SND_HOMING_ACTIVATED,
					SND_POCK, SND_HALO_ACTIVATED, SND_HALO_STARTED, SND_CLOCK, 
					SND_WIN, SND_LOSE;
	public static Music Mus_main;
	/**
	 * Each Sprite wraps a region covering its whole texture and keeps its own position, size and
	 * colour, so moving one does not affect the texture or other sprites.
	 */
	public static Sprite SP_R_NORMAL, SP_R_NORMAL2, SP_R_SMALL, SP_R_SMALL2, SP_R_FEMALE, SP_R_FEMALE2, 
			SP_R_JUMP, SP_R_NORMAL_DEATH, 
			SP_R_SMALL_DEATH, SP_R_FEMALE_DEATH, SP_R_JUMP_DEATH;
	
	/**
	 * loadAssets replaces this with a sixteen-element array; before that call every slot is null
	 * and every draw helper would fail.
	 */
	public static Sprite[] numbers = new Sprite[15];

	
	/**
	 * Fetches every asset by path and type; the type passed to get must match the one the path was
	 * queued with, or the manager throws.
	 */
	public static void  loadAssets(){
		SP_R_NORMAL = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_norm.png", Texture.class)));
		SP_R_NORMAL2 = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_norm2.png", Texture.class)));
		SP_R_NORMAL_DEATH = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_norm_dead.png", Texture.class)));
		SP_R_SMALL = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_small_1.png", Texture.class)));
		SP_R_SMALL2 = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_small_2.png", Texture.class)));
		SP_R_SMALL_DEATH = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_small_dead.png", Texture.class)));
		SP_R_FEMALE = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_female_1.png", Texture.class)));
		SP_R_FEMALE2 = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_female_2.png", Texture.class)));
		SP_R_FEMALE_DEATH = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_female_dead.png", Texture.class)));
		SP_R_JUMP = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_jump.png", Texture.class)));
		SP_R_JUMP_DEATH = new Sprite(new TextureRegion(KillTheRoach.manager.get("roaches/roach_jump_dead.png", Texture.class)));
		WALLS_V = KillTheRoach.manager.get("wall.png", Texture.class);
		WALLS_H = KillTheRoach.manager.get("wallh.png", Texture.class);
		BACKGRND = KillTheRoach.manager.get("backgrnd.png", Texture.class);
		BACK_OILCLOTH = KillTheRoach.manager.get("oilcloth.png", Texture.class);
		BACK_TILE = KillTheRoach.manager.get("tile.png", Texture.class);
		BACK_WOOD = KillTheRoach.manager.get("wood.png", Texture.class);
		INFO = KillTheRoach.manager.get("info.png", Texture.class);
		GIRL_BALL = KillTheRoach.manager.get("pngs/tarelka.png", Texture.class);
		ROACHES_HOME = KillTheRoach.manager.get("roachhome.png", Texture.class);
		LIFEBAR_RED = KillTheRoach.manager.get("lifebarred.png", Texture.class);
		LIFEBAR_YELL = KillTheRoach.manager.get("lifebaryell.png", Texture.class);
		LIFEBAR_GREEN = KillTheRoach.manager.get("lifebargreen.png", Texture.class);
		ARROW = KillTheRoach.manager.get("pngs/arrow.png", Texture.class);
		DOLLAR = KillTheRoach.manager.get("pngs/dollar.png", Texture.class);
		TABLE_BACK = KillTheRoach.manager.get("pngs/table_back.png", Texture.class);
		HALO_BULLET = KillTheRoach.manager.get("pngs/halo_bullet.png", Texture.class);
		SPRING = KillTheRoach.manager.get("pngs/spring.png", Texture.class);
		HLEB = KillTheRoach.manager.get("pngs/hleb.png", Texture.class);
		HORIZONT =  KillTheRoach.manager.get("pngs/hor.png", Texture.class);
		VERTICAL = KillTheRoach.manager.get("pngs/vert.png", Texture.class);
		SLIDER = KillTheRoach.manager.get("pngs/slider.png", Texture.class);
		MUSIC_ICO = KillTheRoach.manager.get("pngs/music.png", Texture.class);
		SFX_ICO = KillTheRoach.manager.get("pngs/sfx.png", Texture.class);
		GLASSES = KillTheRoach.manager.get("pngs/glasses.png", Texture.class);
		

		HOMING_AIM = KillTheRoach.manager.get("pngs/homing0.png", Texture.class);
		MEDAL_GOLD = KillTheRoach.manager.get("pngs/medal_gold.png", Texture.class);
		
		
		BUTTON_BUY_RADIUS_A = KillTheRoach.manager.get("buttons/b_increaser_a.png", Texture.class);
		BUTTON_BUY_RADIUS_I = KillTheRoach.manager.get("buttons/b_increaser_i.png", Texture.class);
		BUTTON_BUY_DAMAGE_A = KillTheRoach.manager.get("buttons/b_increased_a.png", Texture.class);
		BUTTON_BUY_DAMAGE_I = KillTheRoach.manager.get("buttons/b_increased_i.png", Texture.class);
		BUTTON_BUY_MASS_A = KillTheRoach.manager.get("buttons/b_increasem_a.png", Texture.class);
		BUTTON_BUY_MASS_I = KillTheRoach.manager.get("buttons/b_increasem_i.png", Texture.class);
		BUTTON_BUY_HOMING_A = KillTheRoach.manager.get("buttons/b_increaseh_a.png", Texture.class);
		BUTTON_BUY_HOMING_I = KillTheRoach.manager.get("buttons/b_increaseh_i.png", Texture.class);
		BUTTON_BUY_HALO_A = KillTheRoach.manager.get("buttons/b_increasehalo_a.png", Texture.class);
		BUTTON_BUY_HALO_I = KillTheRoach.manager.get("buttons/b_increasehalo_i.png", Texture.class);
		BUTTON_CANCEL_A = KillTheRoach.manager.get("buttons/b_cancel_a.png", Texture.class);
		BUTTON_CANCEL_A2 = KillTheRoach.manager.get("buttons/b_cancel_a2.png", Texture.class);
		BUTTON_KILLBALL_A = KillTheRoach.manager.get("buttons/b_killball_a.png", Texture.class);
		BUTTON_CONTINUE = KillTheRoach.manager.get("buttons/continue.png", Texture.class);
		BUTTON_MAINMENU = KillTheRoach.manager.get("buttons/main_menu.png", Texture.class);
		BUTTON_PAUSE = KillTheRoach.manager.get("buttons/b_pause.png", Texture.class);
		BUTTON_PLAY = KillTheRoach.manager.get("buttons/b_play.png", Texture.class);
		BUTTON_HOMING_A = KillTheRoach.manager.get("buttons/b_homing_a.png", Texture.class);
		BUTTON_HOMING_I = KillTheRoach.manager.get("buttons/b_homing_i.png", Texture.class);

		BUTTON_EXIT = KillTheRoach.manager.get("buttons/eng/b_exit.png", Texture.class);
		BUTTON_SURVIVAL = KillTheRoach.manager.get("buttons/eng/b_survival.png", Texture.class);
		BUTTON_HALO_A = KillTheRoach.manager.get("buttons/b_halo_a.png", Texture.class);
		BUTTON_HALO_I = KillTheRoach.manager.get("buttons/b_halo_i.png", Texture.class);
		BUTTON_CHECK_A = KillTheRoach.manager.get("buttons/b_check_a.png", Texture.class);
		BUTTON_CHECK_I = KillTheRoach.manager.get("buttons/b_check_i.png", Texture.class);
		BUTTON_B_UP = KillTheRoach.manager.get("buttons/b_up.png", Texture.class);
		BUTTON_RESTART = KillTheRoach.manager.get("buttons/restart_level.png", Texture.class);
		BUTTON_OK_A = KillTheRoach.manager.get("buttons/b_ok_a.png", Texture.class);
		BUTTON_SETTINGS = KillTheRoach.manager.get("buttons/b_settings.png", Texture.class);
		BUTTON_ABOUT = KillTheRoach.manager.get("buttons/b_about.png", Texture.class);
		BUTTON_SAND_A = KillTheRoach.manager.get("buttons/b_sand_a.png", Texture.class);
		BUTTON_SAND_I = KillTheRoach.manager.get("buttons/b_sand_i.png", Texture.class);
		BUTTON_FREEZ_A = KillTheRoach.manager.get("buttons/b_freez_a.png", Texture.class);
		BUTTON_FREEZ_I = KillTheRoach.manager.get("buttons/b_freez_i.png", Texture.class);

		BUTTON_HOME = KillTheRoach.manager.get("buttons/b_home.png", Texture.class);
		
		LAB_ESCAPED = KillTheRoach.manager.get("labels/lab_escaped.png", Texture.class);
		LAB_KILLED = KillTheRoach.manager.get("labels/lab_killed.png", Texture.class);
		LAB_HIGHSCORE = KillTheRoach.manager.get("labels/lab_highscores.png", Texture.class);

		
		// Index layout relied on by the draw helpers: 0 to 9 are the digits, so a digit's value is
		// its own index; 10 is the dot, 11 the x, 12 plus, 13 minus, 14 the dollar and 15 the
		// slash.
		numbers = new Sprite[] {
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n0.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n1.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n2.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n3.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n4.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n5.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n6.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n7.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n8.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/n9.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/dot.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/x.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/plus.png", Texture.class))),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/minus.png", Texture.class))),
				new Sprite(new TextureRegion(DOLLAR)),
				new Sprite(new TextureRegion(KillTheRoach.manager.get("nums/slash.png", Texture.class)))
				};
		

		SND_KILL = KillTheRoach.manager.get("snd/kill1.mp3", Sound.class);
		SND_KILL2 = KillTheRoach.manager.get("snd/kill2.mp3", Sound.class);
		SND_ESCAPE = KillTheRoach.manager.get("snd/escape.mp3", Sound.class);
		SND_CASH = KillTheRoach.manager.get("snd/cash.mp3", Sound.class);
		SND_HOMING_ACTIVATED = KillTheRoach.manager.get("snd/homing.mp3", Sound.class);
		SND_POCK = KillTheRoach.manager.get("snd/score_grow.mp3", Sound.class);
		SND_HALO_ACTIVATED = KillTheRoach.manager.get("snd/halo_a.mp3", Sound.class);
		SND_HALO_STARTED = KillTheRoach.manager.get("snd/halo_start.mp3", Sound.class);
		SND_CLOCK = KillTheRoach.manager.get("snd/clock.mp3", Sound.class);
		SND_WIN = KillTheRoach.manager.get("snd/win.mp3", Sound.class);
		SND_LOSE = KillTheRoach.manager.get("snd/loose.mp3", Sound.class);
		
		// One Music instance shared by every caller, so starting, stopping or changing its volume
		// anywhere affects all of them.
		Mus_main = KillTheRoach.manager.get("snd/main.mp3", Music.class);
	}
	
	/**
	 * Draws an integer left to right from x, one glyph slot per character, with a leading minus
	 * for negative values. Slots are 1.1 × iconWidth apart, and each glyph's height follows its
	 * texture's aspect ratio. Example: num = -42, x = 0, iconWidth = 10 puts the minus at 0, the 4
	 * at 11 and the 2 at 22. Integer.MIN_VALUE stays negative after negation, and its "-"
	 * character then makes parseInt throw.
	 */
	public static void drawNums(SpriteBatch batch, int num, float x, float y, float iconWidth, float alpha){
		int t = 0;
		if(num < 0){
			num = -num;	
			// Height-to-width ratio of the texture, so the glyph keeps its proportions at any
			// iconWidth.
			float K_Minus = (float) Assets.numbers[13].getTexture().getHeight() / Assets.numbers[13].getTexture().getWidth();
			Assets.numbers[13].setBounds(x, y, iconWidth, K_Minus * iconWidth);
			Assets.numbers[13].draw(batch, alpha);
			// Shifts every digit one slot to the right to leave room for the minus.
			t = 1;
		}
		
		String  s = String.valueOf(num);
	    int[] nums = new int[s.length()];
	    for(int i=0;i<nums.length;i++)
	    {
	        // Each character parses to a value from 0 to 9, which is used directly as the index of
	        // its glyph.
	        nums[i]=Integer.parseInt(s.substring(i,i+1));
	        float K = (float) Assets.numbers[nums[i]].getTexture().getHeight() / Assets.numbers[nums[i]].getTexture().getWidth();
			Assets.numbers[nums[i]].setBounds(x + (i + t)* iconWidth * 1.1f, y, iconWidth, K * iconWidth);
			Assets.numbers[nums[i]].draw(batch, alpha);
	    }
	}
	
	
	/**
	 * Draws a dollar sign, then an optional minus, then the digits, and returns the drawn width
	 * measured from x. The minus sits exactly iconWidth after the dollar, with no 1.1 gap, while
	 * the digits use the (i + t) × 1.1 spacing. Example: num = 7, x = 0, iconWidth = 10 puts the
	 * dollar at 0 and the 7 at 11, and returns 21. With num = -7 the minus is at 10, the 7 at 22,
	 * and the result is 32.
	 */
	public static float drawScoreNums(SpriteBatch batch, int num, float x, float y, float iconWidth, float alpha){
		int t = 0;
		float K_Dol = (float) Assets.numbers[14].getTexture().getHeight() / Assets.numbers[14].getTexture().getWidth();
		Assets.numbers[14].setBounds(x, y, iconWidth, K_Dol * iconWidth);
		Assets.numbers[14].draw(batch, alpha);
		t++;
		if(num < 0){
			num = -num;	
			float K_Minus = (float) Assets.numbers[13].getTexture().getHeight() / Assets.numbers[13].getTexture().getWidth();
			Assets.numbers[13].setBounds(x + iconWidth * t, y, iconWidth, K_Minus * iconWidth);
			Assets.numbers[13].draw(batch, alpha);
			t++;
		}
		
		String  s = String.valueOf(num);
	    int[] nums = new int[s.length()];
	    for(int i=0;i<nums.length;i++)
	    {
	        nums[i]=Integer.parseInt(s.substring(i,i+1));
	        float K = (float) Assets.numbers[nums[i]].getTexture().getHeight() / Assets.numbers[nums[i]].getTexture().getWidth();
			Assets.numbers[nums[i]].setBounds(x + (i + t)* iconWidth * 1.1f, y, iconWidth, K * iconWidth);
			Assets.numbers[nums[i]].draw(batch, alpha);
	    }
	    
		// Reading getX from the last digit's sprite is correct even when that digit occurred
		// earlier, because the shared sprite's bounds were last set for the final position.
		return Assets.numbers[nums[nums.length - 1]].getX() + iconWidth - x;
	}
	
	/**
	 * Draws a string made only of decimal digits; any other character, including a sign or dot,
	 * makes parseInt throw, and an empty string draws nothing.
	 */
	public static void drawNums(SpriteBatch batch, String s, float x, float y, float iconWidth, float alpha){
		int[] nums = new int[s.length()];
	    for(int i=0;i<nums.length;i++)
	    {
	        nums[i]=Integer.parseInt(s.substring(i,i+1));
	        float K = (float) Assets.numbers[nums[i]].getTexture().getHeight() / Assets.numbers[nums[i]].getTexture().getWidth();
			Assets.numbers[nums[i]].setBounds(x + i * iconWidth * 1.1f, y, iconWidth, K * iconWidth);
			Assets.numbers[nums[i]].draw(batch, alpha);
	    }
	}
	
	/**
	 * Draws a non-negative float as integer part, lowered dot, then fraction. It is split on the
	 * first '.' or ',' of String.valueOf. Values below 10^-3 or from 10^7 upward print with an
	 * exponent whose 'E' cannot be drawn, and a leading minus cannot be drawn either. Example:
	 * 3.25 at x = 0, iconWidth = 10 draws the 3 at 0, the dot at 11 and 3 units lower, and 25 from
	 * 22.
	 */
	public static void drawFloatNum(SpriteBatch batch, float k, float x, float y, float iconWidth, float alpha){
		
		CharSequence chNum = String.valueOf(k); 
		String chbase, chtail; 
		// Fallback used only when no separator is found; the base then drops the last character
		// and the tail is empty.
		int j = chNum.length() - 1;
		for(int i = 0; i < chNum.length(); i++){
			if(chNum.charAt(i) == ',' || chNum.charAt(i) == '.'){
				j = i;
				break;
			}
		}
		
		chbase = chNum.subSequence(0, j).toString();
		chtail = chNum.subSequence(j + 1, chNum.length()).toString();
		drawNums(batch, chbase, x, y, iconWidth, alpha);
		// The dot takes a full slot after the base, and the 0.3 × iconWidth drop sits it near the
		// digits' baseline.
		float K_Dot = (float) Assets.numbers[10].getTexture().getHeight() / Assets.numbers[10].getTexture().getWidth();
		Assets.numbers[10].setBounds(x + iconWidth * 1.1f * chbase.length(), y - iconWidth * 0.3f, iconWidth, K_Dot * iconWidth);
		Assets.numbers[10].draw(batch, alpha);
		// The fraction begins one slot past the dot, at (base length + 1) × 1.1 × iconWidth from
		// x.
		drawNums(batch, chtail, x + iconWidth * 1.1f * (chbase.length() + 1), y, iconWidth, alpha);
				
	}
	
	/**
	 * Draws num1, an x glyph, then num2, at fixed offsets of 1.1 and 2.2 slot widths. The layout
	 * only lines up when num1 is a single non-negative digit; a longer or negative num1 overlaps
	 * the x. Example: 3 and 4 at x = 0, iconWidth = 10 draw the 3 at 0, the x at 11 and the 4 at
	 * 22.
	 */
	public static void drawNumxNum(SpriteBatch batch, int num1, int num2, float x, float y, float iconWidth, float alpha){
		drawNums(batch, num1, x, y, iconWidth, alpha);
		float K_X = (float) Assets.numbers[11].getTexture().getHeight() / Assets.numbers[11].getTexture().getWidth();
		Assets.numbers[11].setBounds(x + iconWidth * 1.1f, y, iconWidth, K_X * iconWidth);
		Assets.numbers[11].draw(batch, alpha);
		drawNums(batch, num2, x + (1.1f + 1.1f) * iconWidth, y, iconWidth, alpha);
	}
	
	
	/**
	 * Squeezes a non-negative integer into a box about iconWidth wide by giving every digit the
	 * same width, 0.95 × iconWidth / digit count, and stretching it to iconHeigth without keeping
	 * aspect ratio. Example: 3 digits with iconWidth = 30 gives width 9.5 and digits at 0, 10.45
	 * and 20.9, ending at 30.4, slightly past the box. A negative num makes parseInt throw on the
	 * "-".
	 */
	public static void drawNums(SpriteBatch batch, int num, float x, float y, float iconWidth, float iconHeigth, float alpha){
		String  s = String.valueOf(num);
	    int[] nums = new int[s.length()];
	    float width = 0.95f * iconWidth / nums.length;
	    for(int i = 0; i < nums.length; i++) {
	        nums[i] = Integer.parseInt(s.substring(i, i + 1));
			Assets.numbers[nums[i]].setBounds(x + i * width * 1.1f, y, width, iconHeigth);
			Assets.numbers[nums[i]].draw(batch, alpha);
	    }
	}
	
	/**
	 * Releases only the BUG and BALL textures and clears their references; everything fetched in
	 * loadAssets stays owned by the asset manager and is not released here.
	 */
	public static void  dispose(){
		BUG.dispose();
		BALL.dispose();
		BUG = null;  
		BALL = null;
	}
}
