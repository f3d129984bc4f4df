/*
 * Defines the largest and slowest roach kind (length 4, max speed 1) with two run frames, plus two
 * public values, child_type and child_count, that default to a normal type and 3. Each step it
 * fades out if killed, flees with emerRun when the ball is within roachEmerRange, and otherwise
 * wanders with normRun.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;

public class FemaleRoach extends Roach {

	private static final float ROACH_LENGTH = 4F;

	private static final float MAXVELOCITY = 1f;

	public int child_type = Roach.TYPE_NORMAL;

	public int child_count = 3;
	

	public FemaleRoach(Rectangle world) {
		super(ROACH_LENGTH, world, MAXVELOCITY,Assets.SP_R_FEMALE,Assets.SP_R_FEMALE_DEATH);
		this.setNextLiveSprite(Assets.SP_R_FEMALE2);
		
		roachType = TYPE_FEMALE;
		thisRoachScore = TYPE_FEMALE_SCORES;
		thisRoachDamage = TYPE_FEMALE_DAMAGE;
		slowFactor = TYPE_FEMALE_SLOWF;
	}
	
	/**
	 * Same setup as the one-argument constructor, but child_type and child_count come from the
	 * arguments instead of the defaults.
	 */
	public FemaleRoach(Rectangle world,int ch_type,int ch_count) {
		super(ROACH_LENGTH, world, MAXVELOCITY,Assets.SP_R_FEMALE,Assets.SP_R_FEMALE_DEATH);
		this.child_count = ch_count;
		this.child_type = ch_type;
		this.setNextLiveSprite(Assets.SP_R_FEMALE2);
		roachType = TYPE_FEMALE;
		thisRoachScore = TYPE_FEMALE_SCORES;
		slowFactor = 	TYPE_FEMALE_SLOWF;
		thisRoachDamage=TYPE_FEMALE_DAMAGE;
	}

	@Override
	public void nextStep(float rate, Vector2 ballPosition, Vector2 ballVelocity) {
		// A killed roach only fades: alpha drops by ALPHA_DECR each step and is clamped at 0.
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
			isEmerRun =false;
		}
	}
	
}
