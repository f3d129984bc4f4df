/*
 * Defines the basic roach: default sprites plus a second run frame, length 2 and speed 2. Its step
 * ignores the ball and only wanders with normRun until killed, after which alpha drops by
 * ALPHA_DECR per step down to 0.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;

public class NormRoach extends Roach {

	private static final float ROACH_LENGTH = 2F;

	
		private static final float MAXVELOCITY = 2F;

	public NormRoach(Rectangle world) {
		super(ROACH_LENGTH, world, MAXVELOCITY);
	this.setNextLiveSprite(Assets.SP_R_NORMAL2);
		this.roachType = TYPE_NORMAL;
		this.thisRoachScore = TYPE_NORMAL_SCORES;
		this.thisRoachDamage=TYPE_NORMAL_DAMAGE;
		this.slowFactor = TYPE_NORMAL_SLOWF;
	}

	@Override
	public void nextStep(float rate, Vector2 ballPosition, Vector2 ballVelocity) {
		if(current_state==STATE_KILLED)
		{
			if(alphamodulation>0)
				alphamodulation-=ALPHA_DECR;
			else
				alphamodulation=0f;
		}
		else 
			normRun(rate);
	}
	
}
