/*
 * Starts the headless game and checks what create() leaves behind. The main menu must be both the
 * current screen and the input processor. The world width must be 800/480 × 20, about 33.33. Every
 * asset and screen must be loaded.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

import org.junit.Test;

import java.lang.reflect.Field;

public class StartTest {

	@Test
	public void createLoadsEveryAssetAndShowsTheMainMenu() throws Exception {
		KillTheRoach game = Headless.start();
		assertSame(KillTheRoach.mainMenu, game.getScreen());
		assertSame(KillTheRoach.mainMenu, Gdx.input.getInputProcessor());
		assertEquals(800f / 480f * 20, KillTheRoach.WORLD_SIZE.x, 1e-4);
		// get(null) reads static fields. Matching on the type's simple name checks each public
		// Texture, Sound, Music or Sprite field without listing them.
		for (Field f : Assets.class.getFields())
			if (f.getType().getSimpleName().matches("Texture|Sound|Music|Sprite"))
				assertNotNull(f.getName(), f.get(null));
		assertNotNull(Assets.numbers[15]);
		assertNotNull(KillTheRoach.gameScreen);
		assertNotNull(KillTheRoach.infoScreen);
		assertNotNull(KillTheRoach.levelEnd);
		assertNotNull(KillTheRoach.settingsScreen);
		assertNotNull(KillTheRoach.levelUp);
	}
}
