package com.lorretix.kids.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorretix.kids.IActivityRequestHandler;
import com.lorretix.kids.game.KillTheRoach;

/** Desktop host of the game: an 800x480 window; the ad requests are only printed. */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Kill the Roach");
		cfg.setWindowedMode(800, 480);
		new Lwjgl3Application(new KillTheRoach(new IActivityRequestHandler() {
			@Override
			public void showAds(int show) {
				System.out.println("showAds " + show);
			}
		}), cfg);
	}
}
