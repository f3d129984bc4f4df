/*
 * Holds the state and behaviour shared by every roach: position, velocity, run animation, life,
 * score and sounds. Each subclass's nextStep chooses normRun, emerRun or fading; the run methods
 * change the heading and call changePosition, which moves the roach, rebuilds bounds and sets
 * STATE_REACHED when pointToRun falls inside them. draw advances the animation by the distance
 * moved and renders the sprite, a life bar and, after death, a fading score. hurt lowers life and
 * calls kill at zero, which swaps in the dead sprite and stops movement.
 */
package com.lorretix.kids.roaches;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

public abstract class Roach {
	/**
	 * Default sprites for the three-argument constructor; each roach built that way uses these
	 * same Sprite objects.
	 */
	private static final Sprite SP = Assets.SP_R_NORMAL;
	private static final Sprite SP_D = Assets.SP_R_NORMAL_DEATH;

		private static final Sound baseKillSnd = Assets.SND_KILL;
	private static final Sound baseReachSnd = Assets.SND_ESCAPE;		
	private Sprite deadSprite;
	
	/* Roaches types*/
	
	public static final int TYPE_NORMAL = 1;
	/**
	 * Subclass constructors copy one type's damage, score and slow factor into thisRoachDamage,
	 * thisRoachScore and slowFactor, and its id into roachType.
	 */
	public static final int TYPE_NORMAL_DAMAGE = 10;
	public static final int TYPE_NORMAL_SCORES = 10;
	public static final float TYPE_NORMAL_SLOWF = 1.0F;
	
	public static final int TYPE_NORMAL_EMER = 2;
	public static final int TYPE_NORMAL_EMR_DAMAGE = 15;
	public static final int TYPE_NORMAL_EMR_SCORES = 15;
	public static final float TYPE_NORMAL_EMR_SLOWF = 1.0F;
	
	public static final int TYPE_JUMPING = 3;
	public static final int TYPE_JUMPING_SCORES = 20;
	public static final int TYPE_JUMPING_DAMAGE = 15;
	public static final float TYPE_JUMPING_SLOWF = 1.4F;

	public static final int TYPE_FEMALE = 4;
	public static final int TYPE_FEMALE_SCORES = 10;
	public static final int TYPE_FEMALE_DAMAGE = 20;
	public static final float TYPE_FEMALE_SLOWF = 1.4F;

	public static final int TYPE_SLOWER = 5;
	public static final int TYPE_SLOWER_SCORES = 15;
	public static final int TYPE_SLOWER_DAMAGE = 7;
	public static final float TYPE_SLOWER_SLOWF = 1.0F;

	public static final int TYPE_IMPROVED = 9;
	public static final int TYPE_IMPROVED_SCORES = 20;
	public static final int TYPE_IMPROVED_DAMAGE = 20;
	public static final float TYPE_IMPROVED_SLOWF = 1.0F;
	
	/* Roaches types end*/		
	protected int roachType;
	
	/**
	 * Degrees added to the heading per turn step: normRun picks -7, 0 or 7, and JumpingRoach picks
	 * -5, 0 or 5.
	 */
	protected float rotateDa;
	
	/**
	 * Turn steps left. normRun's turn branch and JumpingRoach.emerJump both use it, and normRun
	 * zeroes it when heading for pointToRun.
	 */
	protected int rotateTochange;
	
	protected float thisRoachDamage;
	private Sprite sprite;
	
	/**
	 * Time of the last hit that hurt accepted; a new hit counts only if it comes more than
	 * HURT_DELAY later, in the caller's time units.
	 */
	public long lastDamageTime = 0;

	private static final int STEPS_MAX_NORMAL_RUN = 16;
	private static final int STEPS_MIN_NORMAL_RUN = 2;
	
	public static final int STATE_KILLED = 1;
	public static final int STATE_NORMRUN = -2;
	public static final int STATE_EMERRUN = -4;
	public static final int STATE_THINKING = -3;
	public static final int STATE_HURT = 2;
	public static final int STATE_SCARED = -1;
	public static final int STATE_REACHED = 5;			/* roach has reached its target point*/
	protected int current_state = Roach.STATE_NORMRUN;
	
	/**
	 * Alpha lost per step after death, so fading from 1 takes about 100 steps.
	 */
	protected static final float ALPHA_DECR = 0.01f;

	public static final double HURT_DELAY = 500000000;


	private float maxVelocity = 2F;

	protected Vector2 currentPosition = new Vector2(); /* Current position where roach stays */
	protected Vector2 lastPosition = new Vector2(0f,0f);
	/**
	 * Distance moved since the last frame change; draw switches frames once it passes a tenth of
	 * roachLength, e.g. 0.2 for length 2.
	 */
	protected float path = 0f;					/* is used to change current sprite for run*/
	
	/**
	 * changePosition rebuilds this as a roachLength by roachFat box centred on the position; it
	 * stays empty until the first move.
	 */
	private Rectangle bounds = new Rectangle(); /* Boundaries for roach. Roach can be not a rect*/


	public Vector2 currentVelocity = new Vector2(0.1F, 0.1F); /* Velocity also gives the heading the roach is drawn at*/
	
	/**
	 * Moves left before emerRun turns again, drawn from 0 to 26.
	 */
	private int emerRunToChange;
	
	/**
	 * Drawn from 2 to 16 inclusive after each normRun decision.
	 */
	private int stepstoChange = 0; /*steps for which roach will be running at some angle*/

	private Vector2 pointToRun = new Vector2();/* Roach will run to this point normally*/

	private float roachLength = 0.5f;
    private float roachFat = 0.3f;

	/** Maintaining some animation*/
	private Array<Sprite> liveSprites = new Array<Sprite>();
	
	private int spriteInx=0;
	private Vector2 originV = new Vector2();

	/** Boundaries on the current level*/
	private Rectangle worldRect = new Rectangle();

	protected int maxRotatingSteps = 60;

	protected float roachEmerRange = 5;
	/**
	 * emerRun sets this only on a turn step, and subclasses clear it after their normRun. So near
	 * the ball the pattern is a turn, one normRun step, then flight moves until the counter runs
	 * out.
	 */
	protected boolean isEmerRun = false;

	private float lastDstToBall;

	
	/* modifier for rate of change current velocity to move steps*/
	private float velocityFactor = 4f;

	/**
	 * Alpha that draw uses (1 is opaque); draw also uses 1 minus it to grow and shift the score
	 * popup.
	 */
	protected float alphamodulation = 1F;
	
	protected int thisRoachScore = 0;

	private float alphaDecr = 0f;

	private int scoreMult = 1;
	
	protected Sound killSnd = baseKillSnd;
	
	protected Sound reachSnd = baseReachSnd;
	
	protected Sound hurtSnd = Assets.SND_KILL2;
	
	/**
	 * Hit points; setLife sets this together with lifeMax.
	 */
	protected int life = 1;

	protected int lifeMax = life;

	/**
	 * Null until hurt or kill sets a colour; draw reads it only when life is below lifeMax, and
	 * every drop in life through hurt also assigns it.
	 */
	protected Texture currentLifeBar = null;

	public float slowFactor = 0f;

	
	Roach(float length,Rectangle world,float maxVelocity)
	{
		setParameters(length,world,maxVelocity,Roach.SP,Roach.SP_D);
	}
	
	Roach(float length,Rectangle world,float maxVelocity,Sprite singleSprite,Sprite deadSprite)
	{
		setParameters(length,world,maxVelocity,singleSprite,deadSprite);
	}
	
	/**
	 * Places the roach at the top-centre of the world and aims it at the centre. bounds is still
	 * empty here, so y equals world.height. The given sprite becomes frame 0 and sets the aspect
	 * calcFat uses.
	 */
	private void setParameters(float length, Rectangle world,
			float maxVelocity, Sprite singleSprite,Sprite deadSprite) {
		this.worldRect = world;
		this.maxVelocity = maxVelocity;
		currentPosition.x = world.width / 2;
		currentPosition.y = world.height - bounds.height/2;
		
		pointToRun.x = world.width / 2;
		pointToRun.y = world.height / 2;
		
		liveSprites.add(singleSprite);
		this.deadSprite = deadSprite;
		this.sprite =singleSprite;
		roachLength = length;
		calcFat();
    	this.originV = new Vector2(sprite.getOriginX(),sprite.getOriginY());
	}

	private void calcFat()
	{
		// The width follows the first frame's aspect, e.g. a 64x32 sprite at length 2 gives 1.
		this.roachFat = (liveSprites.get(0).getHeight()/liveSprites.get(0).getWidth())*roachLength;
	}
	
	public void draw(SpriteBatch spriteBatch) {

		
		// Adds the last move's length; lastPosition changes only in changePosition.
		path+=currentPosition.dst(lastPosition);
			if(path > roachLength*0.1f && current_state !=STATE_KILLED)
				nextSprite();
		
		// Geometry is set right before each draw because one Sprite object can serve several
		// roaches; the rotation is the velocity angle in degrees.
		sprite.setBounds(currentPosition.x - roachLength*0.5f,
				currentPosition.y - roachFat*0.5f, roachLength, roachFat);

		sprite.setOrigin(sprite.getWidth()*0.5f,sprite.getHeight()*0.5f);

		sprite.setRotation(currentVelocity.angle());
		
		sprite.draw(spriteBatch,alphamodulation);
		// Life bar above the roach, scaled to remaining life: length 2 with 1 of 3 life gives
		// about 0.67.
		if(life < lifeMax)
			spriteBatch.draw(
					currentLifeBar,
					currentPosition.x - roachLength*0.5F,
					currentPosition.y+roachFat*0.5F,
					roachLength*life / lifeMax,
					0.05F);
		// After death the score drifts up and right and grows as alpha falls; with a multiplier,
		// the multiplier and the base score are drawn as separate numbers.
		if(alphamodulation<1 && life == 0)
		{
			if(this.scoreMult == 1)
				Assets.drawNums(spriteBatch,this.thisRoachScore * this.lifeMax * this.scoreMult,currentPosition.x+1-alphamodulation,currentPosition.y+1-alphamodulation
						,0.3f+1-alphamodulation,alphamodulation);
			else
				
				Assets.drawNumxNum(spriteBatch,this.scoreMult,this.thisRoachScore * this.lifeMax,currentPosition.x+1-alphamodulation,currentPosition.y+1-alphamodulation
						,0.1f+1-alphamodulation,alphamodulation);
		}
	}

	/**
	 * Switches to the next live sprite of the run animation
	 * */
	private void nextSprite() {
		// Shows the frame at spriteInx and then advances the index, so with two frames the sprites
		// alternate on each call.
		path=0f;
		sprite =  liveSprites.get(spriteInx);
		
		if(spriteInx<liveSprites.size-1)
	    	spriteInx++;
		else
			spriteInx=0;
	}

	/**
	 * Ignored when dead or when within HURT_DELAY of the last accepted hit. Life is truncated to
	 * int, so 3 minus 1.5 gives 1; at or below 0 the roach dies. Otherwise the bar colour follows
	 * the remaining life: with lifeMax 8, life 1 is red, 2 to 5 yellow, and 6 or 7 green.
	 */
	public void hurt(float power,long time) {
		if(current_state !=STATE_KILLED)
		{						
			if(time - lastDamageTime > HURT_DELAY)
			{
				lastDamageTime = time;
				life = (int)(life - power);
			if(life<=0)
			{
				life = 0;
				kill();
				}
			else 
			{
				hurtSnd.play(KillTheRoach.sfx_VOLUME);
				if(life < 0.25F * lifeMax)
					currentLifeBar = Assets.LIFEBAR_RED;
				else if(life < 0.75F * lifeMax)
					currentLifeBar = Assets.LIFEBAR_YELL;
				else
					currentLifeBar = Assets.LIFEBAR_GREEN;
			}
		}
		}
		
	}

	/*Making on set kill parameters and decide what to display*/
	
	protected void kill()
	{
		// The guard stops a second kill from growing the roach again or replaying the sound. A
		// zero velocityFactor turns any later changePosition into no movement.
		if(current_state != STATE_KILLED)
		{
			roachLength*=1.1F;
			calcFat();
			current_state = STATE_KILLED;
				sprite = deadSprite;
				velocityFactor = 0F;
				alphaDecr = ALPHA_DECR;
				killSnd.play(KillTheRoach.sfx_VOLUME);
				currentLifeBar = Assets.LIFEBAR_RED;
				
		} 		
		
	}
	

	/**
	 * When the counter is at 0 or below, the roach turns 90 degrees (positive when its y exceeds
	 * the ball's, negative otherwise) and draws a new counter. Other calls move at 1.5 times
	 * velocityFactor and count down.
	 */
	protected void emerRun(float rate,Vector2 ball,Vector2 velocity)
	{
		current_state = STATE_EMERRUN;
		if(emerRunToChange<=0)
		{
			boolean left = currentPosition.y - ball.y >0;
			int s;
			if(left)
				s=1;
			else
				s=-1;				
				currentVelocity.rotate(s * 90);
				isEmerRun =true;
				emerRunToChange=MathUtils.random(26);
		}
		else
		{
			changePosition(rate,velocityFactor*1.5f);
			emerRunToChange--;
		}
	}
	
	/**
	 * After stepstoChange moves, draws an int from 0 to 5: 0 or 1 turns (one step of the current
	 * turn, or picks a new turn of 13 to maxRotatingSteps steps); 2 or 3 adds a random vector; 4
	 * or 5 heads straight for pointToRun.
	 */
	protected void normRun(float rate)
	{
		/*
		 * next step forces roaches to choose randomly make step, rotate or change direction
		 * */
	
			current_state = STATE_NORMRUN;
			
	
			if(stepstoChange>0)
			{
				changePosition(rate,velocityFactor);
				stepstoChange--;
			}
			else
			{	float r = MathUtils.random(5);				
				if(r<2)
				{
					if(rotateTochange>0)
					{					
						
						currentVelocity.rotate(rotateDa);
						rotateTochange--;	
					}
					else
					{
							rotateDa = MathUtils.random(-1,1)*7;
							rotateTochange = MathUtils.random(13,maxRotatingSteps);
					}
				}
				else if(r<4)
				{
					// change direction randomly
					currentVelocity.add(MathUtils.random(-maxVelocity,maxVelocity),
							MathUtils.random(-maxVelocity,maxVelocity));
				}
				else
				{
					// Aiming at the target cancels any pending turn and resets the speed to
					// maxVelocity, which the random-add branch can push higher.
					rotateTochange=0;
					Vector2 v = new Vector2(pointToRun.x - currentPosition.x,pointToRun.y-currentPosition.y);
					
					v.nor();
					v.scl(maxVelocity);
					currentVelocity = v;
				}
				
				stepstoChange = MathUtils.random(STEPS_MIN_NORMAL_RUN,STEPS_MAX_NORMAL_RUN);
															
			}
			
		
	}
	
	
	/**
	 * Moves by modVelocity * rate * velocity on each axis: factor 4, rate 0.02 and velocity (2,0)
	 * move x by 0.16.
	 */
	protected void changePosition(float rate,float modVelocity)
	{
		lastPosition.x = currentPosition.x;
		lastPosition.y =currentPosition.y;
		
		currentPosition.x += modVelocity * rate * currentVelocity.x;
		currentPosition.y += modVelocity * rate * currentVelocity.y;
		bounds.x = currentPosition.x - roachLength*0.5f;
		bounds.y = currentPosition.y  - roachFat*0.5f;
		bounds.width = roachLength;
		bounds.height=roachFat;
	// Sets STATE_REACHED and plays the reach sound on every move that ends with the target inside
	// the bounds.
	if(bounds.contains(pointToRun.x, pointToRun.y))
	{
		current_state =STATE_REACHED;
		reachSnd.play(KillTheRoach.sfx_VOLUME);
		
	}
		
	}

	abstract public void nextStep(float rate,Vector2 ball,Vector2 velocity);
				
	public Sound getKillSnd() {
		return killSnd;
	}


	public void setKillSnd(Sound killSnd) {
		this.killSnd = killSnd;
	}


	public Vector2 getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * Copies into the existing vector, whereas the Vector2 overload keeps the caller's object, so
	 * later changes to that object move the roach.
	 */
	public void setCurrentPosition(float x,float y) {
		this.currentPosition.x = x;
		this.currentPosition.y = y;
	}
	
	public void setCurrentPosition(Vector2 currentPosition) {
		this.currentPosition = currentPosition;
	}

	protected Vector2 getPointToRun() {
		return pointToRun;
	}

	public void setPointToRun(Vector2 pointToRun) {
		this.pointToRun = pointToRun;
	}
	public void setPointToRun(float x,float y) {
		this.pointToRun.x = x;
		this.pointToRun.y = y;
	}

	/**
	 * Base score times lifeMax times multiplier: 10 with life 3 and multiplier 2 gives 60, the
	 * value draw shows.
	 */
	public int getThisRoachScore() {
		return this.thisRoachScore * this.lifeMax * this.scoreMult;
	}

	public void setThisRoachScore(int thisRoachScore) {
		this.thisRoachScore = thisRoachScore;
	}

	public int getCurrent_state() {
		return current_state;
	}

	public void setCurrent_state(int current_state) {
		this.current_state = current_state;
	}

	public int getLife() {
		return life;
	}

	/**
	 * Also resets lifeMax, which restores full health.
	 */
	public void setLife(int life) {
		this.life = life;
		this.lifeMax = life;
	}

	public int getRoachType() {
		return roachType;
	}

	public float getAlphamodulation() {
		return alphamodulation;
	}
	/**
	 * nextSprite and getLiveSprite read from this list, so call this only once the roach is no
	 * longer drawn.
	 */
	public void dispose()
	{
		this.liveSprites.clear();
	}

	public float getRoachLength() {
		return roachLength;
	}

	public void setRoachLength(float roachLength) {
		this.roachLength = roachLength;
		calcFat();
	}

	public Sprite getDeadSprite() {
		return deadSprite;
	}

	public void setDeadSprite(Sprite deadSprite) {
		this.deadSprite = deadSprite;
	}

	/**
	 * Returns the frame that nextSprite will show next.
	 */
	public  Sprite  getLiveSprite() {
		return this.liveSprites.get(this.spriteInx);
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public float getMaxVelocity() {
		return maxVelocity;
	}

	public void setMaxVelocity(float maxVelocity) {
		this.maxVelocity = maxVelocity;
	}

	public float getVelocityFactor() {
		return velocityFactor;
	}

	public void setVelocityFactor(float velocityFactor) {
		this.velocityFactor = velocityFactor;
	}

	public void setReachSnd(Sound reachSnd) {
		this.reachSnd = reachSnd;
	}

	public int getLifeMax() {
		return lifeMax;
	}

	public int getScoreMult() {
		return scoreMult;
	}

	public void setScoreMult(int scoreMult) {
		this.scoreMult = scoreMult;
	}

	/**
	 * Frames play in the order they are added, starting with the constructor's sprite.
	 */
	public void setNextLiveSprite(Sprite NextliveSprite) {
		this.liveSprites.add(NextliveSprite);
	}

	public float getThisRoachDamage() {
		return thisRoachDamage;
	}
	
}
