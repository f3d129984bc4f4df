/*
 * Settings screen with sound-effect and music volume sliders and a back button, laid out in a
 * full-screen table on a Stage. Moving a slider sets KillTheRoach's shared volume at once. show
 * loads the slider positions from preferences. hide writes them back, flushes them and has
 * KillTheRoach reload its preferences. The back button switches to KillTheRoach.oldScreen, which
 * triggers hide and so saves.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

/** Settings menu */
public class SettingsMenuScreen implements Screen {

	//Buttons,Sliders, checks
	private final static String b_up 	=	"b_up";
	private final static String back 	=	"back";
	private final static String reset 	=	"reset settings";
	private final static String killBall 	=	"kill the ball";
	private final static String check_a =	"check_a";
	private final static String check_i =	"check_i";
	private final static String apply =	"apply";
	//
	private final static String hor 	=	"hor";
	private final static String knob 	=	"knob";

	//UI's members.
	private BitmapFont bmf;
	private String s1, s2;

	//Buttons
	private TextButton txtBtn;
	private List<String> list;
	private ImageButton ib_Back;
	private Slider sfx_slider,music_slider;
	private Image im_Music;
	private Image im_Sfx;

	//Base view members
	private Stage stage;
	private Skin skin;
	private KillTheRoach game;
	private Vector2 worldSize;

	//Views sizes
	private final float H_FACTOR = 5;
	private final float W_FACTOR = 5;
	/**
	 * Left padding of the icons, as a fraction of the cell width w.
	 */
	private final float PAD = 0.1f;

	public SettingsMenuScreen(KillTheRoach g,Vector2 wS)
	{

		//Screen objects placements
		float w, h;
		// Cells are sized from the screen: w is a fifth of the width and h keeps the screen's
		// aspect, so 1280x720 gives w 256 and h 144.
		w = Gdx.graphics.getWidth()/W_FACTOR;
		h = (float)Gdx.graphics.getHeight()/Gdx.graphics.getWidth() * w;
		bmf = new BitmapFont(Gdx.files.internal("fonts/test.fnt"), Gdx.files.internal("fonts/test.png"), false);
		s1 = "normal";
		s2 = "chines";
		//Base view
		game = g;
		worldSize = wS;
		stage = new Stage();
		skin = new Skin();
		//UI Elements
		skin.add(check_a,Assets.BUTTON_CHECK_A);
		skin.add(check_i,Assets.BUTTON_CHECK_I);
		skin.add(b_up,Assets.BUTTON_B_UP);
		skin.add(apply,Assets.BUTTON_OK_A);
		skin.add(back,Assets.BUTTON_RESTART);
		skin.add(knob, new Sprite(Assets.SP_R_NORMAL));
		skin.add(hor, Assets.SLIDER);
		skin.add(killBall,Assets.BUTTON_KILLBALL_A);
		skin.add(reset,Assets.BUTTON_CANCEL_A2);
		skin.add("pngs/music.png",Assets.MUSIC_ICO);
		skin.add("pngs/sfx.png",Assets.SFX_ICO);

		//Test button starts
		TextButton.TextButtonStyle txtBtnStyle = new TextButton.TextButtonStyle();
		txtBtnStyle.font = bmf;
		txtBtnStyle.up = skin.getDrawable(b_up);
		txtBtnStyle.down = skin.getDrawable(b_up);
		txtBtnStyle.pressedOffsetX = 2f;
		txtBtnStyle.pressedOffsetY = -2f;
		txtBtn = new TextButton("text button", txtBtnStyle);
		txtBtn.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				System.out.println("txt btn");
			}});
		//Drop list test

		String[] phones={"phone","tablet"};
		List.ListStyle ls = new List.ListStyle(
				bmf,
				Color.BLUE,
				Color.GRAY,
				new TextureRegionDrawable(new TextureRegion(Assets.TABLE_BACK,100,10))
				);
		list = new List<String>(ls);
		list.setItems(phones);

		//Check test button starts
		CheckBox.CheckBoxStyle chBS = new CheckBox.CheckBoxStyle();
		chBS.checkboxOn = skin.getDrawable(check_a);
		chBS.checkboxOff = skin.getDrawable(check_i);
		chBS.up = skin.getDrawable(b_up);
		// The scale applies to the shared font object, so the text button and list styles built on
		// bmf are scaled too.
		bmf.getData().setScale(0.7f);
		chBS.font = bmf;
		chBS.fontColor = Color.BLACK;

		//Image button to return
		ImageButton.ImageButtonStyle ims = new ImageButton.ImageButtonStyle();
		ims.imageUp = skin.getDrawable(apply);
		ims.pressedOffsetX = 2f;
		ims.pressedOffsetY = -2f;
		ims.imageUp = skin.getDrawable(back);
		ib_Back = new ImageButton(new ImageButton.ImageButtonStyle(ims));
		ib_Back.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Game.setScreen calls hide on this screen, which saves the slider values.
				game.setScreen(KillTheRoach.oldScreen);
			}});

		//Sliders for all sounds
		Slider.SliderStyle slst = new Slider.SliderStyle();
		// newDrawable gives a separate drawable, so the minimum sizes set next don't alter the
		// skin's knob entry.
		slst.knob = skin.newDrawable(knob);
		slst.knob.setMinHeight(40);
		slst.knob.setMinWidth(80);
		slst.background = skin.getDrawable(hor);
		//Sfx
		sfx_slider = new Slider(0,10,1,false,slst);
		//Music
		music_slider = new Slider(0,10,1,false,slst);

		//Adding listeners to ensure the volume set immediately
		sfx_slider.addListener(new ChangeListener(){ 
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Slider positions 0 to 10 map to volume 0.0 to 1.0, so 7 gives 0.7. The kill
				// sound plays at the new level.
				KillTheRoach.sfx_VOLUME = sfx_slider.getValue()*0.1f;
				Assets.SND_KILL.play(KillTheRoach.sfx_VOLUME);
			}});

		music_slider.addListener(new ChangeListener(){ 
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The music volume is applied to the playing track, not to a sample sound.
				KillTheRoach.music_VOLUME = music_slider.getValue()*0.1f;
				Assets.Mus_main.setVolume(KillTheRoach.music_VOLUME);

			}});

		//Images to mark the slider sections
		im_Music = new Image(skin.getDrawable("pngs/music.png"));
		im_Sfx = new Image(skin.getDrawable("pngs/sfx.png"));


		//Table setup starts
		//Creating and setting main table
		Table table = new Table();
		// The table fills the stage, with an icon-and-slider row for each volume and the back
		// button below.
		table.setFillParent(true);
		table.setBackground(new TextureRegionDrawable(new TextureRegion(Assets.BACK_WOOD)));
		table.add(im_Sfx).size(w*0.5f,h*0.5f).padLeft(PAD*w);
		table.add(sfx_slider).size(3*w,h) ;
		table.row();
		table.add(im_Music).size(w*0.5f,h*0.5f).padLeft(PAD*w);
		table.add(music_slider).size(3*w,h);
		table.row();
		table.row();
		table.add(ib_Back).size(w,h);
		stage.addActor(table);
		loadPrefs();
	}

	/**Load user preferences*/
	private void loadPrefs()
	{
		// Stored values are slider positions 0 to 10. With no stored value, the current volume is
		// scaled up, so 0.5 becomes 5. Slider.setValue fires change events by default, so loading
		// also sets the volumes and plays the kill sound.
		if(KillTheRoach.pref.contains(KillTheRoach.PREF_SFX_VOLUME))
			sfx_slider.setValue(KillTheRoach.pref.getInteger(KillTheRoach.PREF_SFX_VOLUME, 1));
		else
			sfx_slider.setValue(KillTheRoach.sfx_VOLUME*10);

		if(KillTheRoach.pref.contains(KillTheRoach.PREF_MUSIC_VOLUME))
			music_slider.setValue(KillTheRoach.pref.getInteger(KillTheRoach.PREF_MUSIC_VOLUME, 1));
		else
			music_slider.setValue(KillTheRoach.music_VOLUME*10);
	}

	/** Save user preferences */ 
	public void savePrefs()
	{
		// The accelerometer preference is always written as the phone type, whatever was stored
		// before.
		KillTheRoach.pref.putInteger(KillTheRoach.PREF_ACELEROMETER, KillTheRoach.ACEL_TYPE_PHONE);
		KillTheRoach.pref.putInteger(KillTheRoach.PREF_SFX_VOLUME, (int)sfx_slider.getValue());
		KillTheRoach.pref.putInteger(KillTheRoach.PREF_MUSIC_VOLUME, (int)music_slider.getValue());
		// Flushing persists the values before KillTheRoach.loadPrefs reads the preferences back.
		KillTheRoach.pref.flush();
		KillTheRoach.loadPrefs();
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(Gdx.graphics.getDeltaTime());
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true recenters the camera on the new viewport size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show() {
		// The stage gets input only while this screen is shown, and the back key is caught so the
		// system doesn't act on it.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		// Reloading on every show picks up preferences saved since the constructor ran.
		loadPrefs();
	}

	@Override
	public void hide() {
		// Input is detached and the slider values are saved, so leaving by any route persists
		// them.
		Gdx.input.setInputProcessor(null);
		savePrefs();
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {
		stage.dispose();
		bmf.dispose();
	}
}
