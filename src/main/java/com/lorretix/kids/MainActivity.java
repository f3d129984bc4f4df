/*
 * Hosts the libGDX game inside an Android activity and lays three banner ad views over it.
 * onCreate builds a full-screen RelativeLayout with the game view added first and the ad views
 * after it, so the ads draw on top. The game asks to show or hide an ad, or to exit, through
 * showAds, which forwards a request code to the handler. The handler runs those requests on the UI
 * thread, where Android requires view changes to happen. onDestroy releases the ad views before
 * the activity goes.
 */
package com.lorretix.kids;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.lorretix.kids.game.KillTheRoach;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AndroidApplication implements IActivityRequestHandler {
    protected AdView adView, adViewRect, adViewRectCenter;
    protected AdRequest adRequest;
    private String ADID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Created with no Looper argument, the handler binds to the thread that builds the activity,
     * the UI thread, so messages sent from the game's render thread are handled there. Codes the
     * switch does not list are ignored.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case EXIT:
                    finish();
                    break;
                case SHOW_TOP:

                    // Every show makes the view visible and then issues a fresh load with the
                    // shared request.
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(adRequest);
                    break;
                case HIDE_TOP:
                    // GONE takes the banner out of the layout as well as hiding it, and pause
                    // stops the view's ad activity until the next show.
                    adView.setVisibility(View.GONE);
                    adView.pause();
                    break;
                case SHOW_RECT:
                    adViewRect.setVisibility(View.VISIBLE);
                    adViewRect.loadAd(adRequest);
                    break;
                case HIDE_RECT:
                    adViewRect.setVisibility(View.GONE);
                    adViewRect.pause();
                    break;
                case SHOW_RECT_CENTER:
                    adViewRectCenter.setVisibility(View.VISIBLE);
                    adViewRectCenter.loadAd(adRequest);
                    break;
                case HIDE_RECT_CENTER:
                    adViewRectCenter.setVisibility(View.GONE);
                    adViewRectCenter.pause();
                    break;
            }
        }
    };
	
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		layout.setLayoutParams(params);

		// Android requires the title feature to be requested before setContentView, which is
		// called at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = true;
		// The wakelock keeps the screen on during play, and the accelerometer lets the game read
		// device tilt.
		cfg.useWakelock = true;

		// The game receives this activity as its request handler, which is how it reaches showAds.
		View gameView = initializeForView(new KillTheRoach(this), cfg);

		adView = new AdView(this);
		adView.setAdUnitId(ADID);
		adView.setAdSize(AdSize.SMART_BANNER);
		adViewRect = new AdView(this);
		adViewRect.setAdUnitId(ADID);
		adViewRect.setAdSize(AdSize.SMART_BANNER);
		adViewRectCenter = new AdView(this);
		adViewRectCenter.setAdUnitId(ADID);
		adViewRectCenter.setAdSize(AdSize.SMART_BANNER);

		// The request is built once and reused by every load in the handler.
		adRequest = new AdRequest.Builder().build();
		
		layout.addView(gameView);
	
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The three placements are top-right, left edge centered vertically, and top center. All
		// three views share one unit ID and size.
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	
		RelativeLayout.LayoutParams adParamsRect = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParamsRect.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		adParamsRect.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout.LayoutParams adParamsRectCenter = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParamsRectCenter.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParamsRectCenter.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// These are added after the game view, so RelativeLayout draws them above it.
		layout.addView(adView, adParams);

		layout.addView(adViewRect, adParamsRect);

		layout.addView(adViewRectCenter, adParamsRectCenter);

		setContentView(layout);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void showAds(int visible) {
		// The int is passed straight through as Message.what, so it only has an effect if it
		// matches one of the cases in the handler's switch.
		handler.sendEmptyMessage(visible);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		// Each ad view is destroyed before super.onDestroy, and the null checks skip any view that
		// was never created.
		if (adView != null)
			adView.destroy();
		if (adViewRect != null)
			adViewRect.destroy();
		if (adViewRectCenter != null)
			adViewRectCenter.destroy();
		super.onDestroy();

	}
}
