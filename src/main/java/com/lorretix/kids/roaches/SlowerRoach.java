/*
 * Defines the smallest roach (length 1, speed 2) with its own two-frame sprites. It flees with
 * emerRun when the ball is near and otherwise wanders with normRun; once killed, each step lowers
 * alphamodulation by ALPHA_DECR.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;

public class SlowerRoach extends Roach {

	private static final float ROACH_LENGTH = 1f;

	
		private static final float MAXVELOCITY = 2F;

	public SlowerRoach(Rectangle world) {
		super(ROACH_LENGTH, world, MAXVELOCITY,Assets.SP_R_SMALL,Assets.SP_R_SMALL_DEATH);
	this.setNextLiveSprite(Assets.SP_R_SMALL2);
		roachType = TYPE_SLOWER;
		thisRoachScore = TYPE_SLOWER_SCORES;
		thisRoachDamage = TYPE_SLOWER_DAMAGE;
		slowFactor = TYPE_SLOWER_SLOWF;
	
	}

	@Override
	public void nextStep(float rate, Vector2 ballPosition, Vector2 ballVelocity) {
		if(current_state==STATE_KILLED)
		{
				alphamodulation-=ALPHA_DECR;
		}
		else if(currentPosition.dst(ballPosition)<roachEmerRange && !isEmerRun)
			emerRun(rate, ballPosition, ballVelocity);
		else 
		{	
			normRun(rate);
			// Clearing the flag lets emerRun run again on the next step in range.
			isEmerRun =false;
		}
	}
	
}
