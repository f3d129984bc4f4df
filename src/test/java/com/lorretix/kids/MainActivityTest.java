/*
 * Builds MainActivity under Robolectric, with native loading turned off and a shadow that claims
 * OpenGL ES 2.0 support. The test sends showAds codes 1 to 6 in pairs: code 2i+1 makes banner i
 * visible and code 2i+2 hides it, for each of the three banners. EXIT then makes the activity
 * finish.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowAndroidGraphics.class)
public class MainActivityTest {

	/** Robolectric has no EGL to ask for OpenGL ES 2.0. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@Test
	public void showAdsShowsAndHidesEachBannerAndZeroFinishes() {
		// The test JVM has no native libGDX libraries, so loading them is skipped.
		GdxNativesLoader.disableNativesLoading = true;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		View[] banners = { activity.adView, activity.adViewRect, activity.adViewRectCenter };
		for (int i = 0; i < banners.length; i++) {
			activity.showAds(2 * i + 1);
			// The banner changes are posted to the main thread. Idling the main looper runs them
			// before each visibility check.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.VISIBLE, banners[i].getVisibility());
			activity.showAds(2 * i + 2);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, banners[i].getVisibility());
		}
		activity.showAds(IActivityRequestHandler.EXIT);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		controller.destroy();
	}
}
