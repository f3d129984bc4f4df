/*
 * Defines a small, fast roach (length 2, speed 2) that jumps instead of turning away. While the
 * ball is within roachEmerRange, emerJump first turns the heading over 15 steps and then makes one
 * long move; outside that range it wanders with normRun, and once killed it fades out.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;

public class JumpingRoach extends Roach {

	private static final float ROACH_LENGTH = 2F;

	
	private boolean jumping=false;

	
			private static final float MAXVELOCITY = 2F;

	public JumpingRoach(Rectangle world) {
		super(ROACH_LENGTH, world, MAXVELOCITY,Assets.SP_R_JUMP,Assets.SP_R_JUMP_DEATH);
		roachType = TYPE_JUMPING;
		thisRoachScore = TYPE_JUMPING_SCORES;
		thisRoachDamage = TYPE_JUMPING_DAMAGE;
		slowFactor = TYPE_JUMPING_SLOWF;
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
		else if(currentPosition.dst(ballPosition)<roachEmerRange ) 
			emerJump(rate, ballPosition, ballVelocity);
		else 
			normRun(rate);
	}
	
	private void emerJump(float rate,Vector2 point,Vector2 ball)
	{
		// The first call arms a jump with 15 turns of -5, 0 or 5 degrees, so up to 75 degrees in
		// all. Later calls rotate once each, and the call after the last turn moves once at factor
		// 40 (ten times the default 4) and disarms.
		if(!jumping)
		{
			rotateTochange = 15;
			rotateDa = MathUtils.random(-1,1)*5;
			jumping=true;
		}
		else
		{
			if(rotateTochange>0)
			{
				currentVelocity.rotate(rotateDa);
				rotateTochange--;
			}
			else
			{
				changePosition(rate,40f);
				jumping=false;
			}
		}
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		super.draw(spriteBatch);
	}

}
