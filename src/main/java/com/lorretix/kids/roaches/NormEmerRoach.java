/*
 * Defines a normal-sized roach (length 2, speed 2) that uses the default Roach sprites plus a
 * second run frame. It flees with emerRun while the ball is within roachEmerRange and otherwise
 * wanders with normRun; once killed it fades out.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;

public class NormEmerRoach extends Roach {

	private static final float ROACH_LENGTH = 2F;

	
		private static final float MAXVELOCITY = 2F;

	public NormEmerRoach(Rectangle world) {
		super(ROACH_LENGTH, world, MAXVELOCITY);

		this.setNextLiveSprite(Assets.SP_R_NORMAL2);
	roachType = TYPE_NORMAL_EMER;
		thisRoachScore = TYPE_NORMAL_EMR_SCORES;
		thisRoachDamage = TYPE_NORMAL_EMR_DAMAGE;
		slowFactor = TYPE_NORMAL_EMR_SLOWF;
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
		else if(currentPosition.dst(ballPosition)<roachEmerRange && !isEmerRun)
			emerRun(rate, ballPosition, ballVelocity);
		else 
		{	
			normRun(rate);
			// Clearing the flag lets the next in-range step call emerRun again.
			isEmerRun =false;
		}
	}
	
}
