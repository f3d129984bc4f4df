package com.lorretix.kids.menus;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

import java.util.Iterator;

public class Tablem {

	public Rectangle bounds;
	public Rectangle subBounds = new Rectangle();
	public Array<MenuButton> buttons = new Array<MenuButton>();
	private Iterator<MenuButton> iter;
	private MenuButton tmpBtn;
	private float w, btn_w;
	private int btn_count,i;
	private static final float BTN_XSPACING = 0.25f;
	private static final float BTN_YSPACING = 0.3f;
	private static final float HIDE_DEPTH = 0.8f;
	private static final float STEP_DY = 0.1f;
	private Texture backgrnd;
	//Showing & hiding
	private boolean isVisible = true;
	private boolean isHidden = false;
	private boolean isShowHideActivated=false;
	private int sign;
	private long lastTimeStep;
	private long stepDelay = 10000000;
	private Rectangle tmpRect = new Rectangle();
	
	public Tablem(Texture back, float x, float y, float W, float H){
		bounds = new Rectangle(x,y,W,H);
		backgrnd = back;
		calcSubBounds();
	}
	
	/**Calculating auto position of buttons.
	 * Buttons have width of 1 cell, and 1/4 cell spacing between buttons.
	 * x(1)_x(1/4)_x(1)_...._x(1/4)_x(1)*/
	private void calcButtonPositionsOnWidth()	{

		w = bounds.width;

		btn_count = buttons.size;
		// The width holds count+1 button cells plus a quarter cell between buttons. For example,
		// W=10 with 3 buttons gives 10/4.5≈2.22. Centres at btn_w*(1+i) leave half a cell free at
		// each end.
		btn_w = w / (btn_count + 1 + (btn_count - 1) * BTN_XSPACING);
		iter = buttons.iterator();
		//ReCalculating table bounds : width stay the same, height depends on buttons.
		bounds.height		= btn_w + (btn_w * 2) * BTN_YSPACING; 
		i = 0;
		while(iter.hasNext())
		{
			//Auto setting of every button length and position:
			tmpBtn = iter.next();
			// Each button gets a new Vector2 centred at 0.8*btn_w above the table's bottom.
			tmpBtn.setPosition(new Vector2(bounds.x+btn_w+btn_w*i +i*BTN_XSPACING*btn_w,
					bounds.y+HIDE_DEPTH*btn_w));
			tmpBtn.setLength(btn_w);
			i++;
		}
		//Recalc.
		calcSubBounds();
	}
	
	public void draw(SpriteBatch spriteBatch)	{
		//Step moving
		if(isShowHideActivated && TimeUtils.nanoTime() - lastTimeStep > stepDelay)
		{
			lastTimeStep=TimeUtils.nanoTime();
			//Updating x&y table positions
			setPosition(bounds.x + bounds.width*0.5f, bounds.y + bounds.height*0.5f + STEP_DY*sign);
			if(sign<0)
			{
				// Hiding ends 0.8 of the saved height below the saved y, clamped so the last step
				// cannot overshoot.
				if(bounds.y<tmpRect.y-tmpRect.height*HIDE_DEPTH)
				{
					isShowHideActivated = false;
					//Fixing last actions(may go out of screen)
					bounds.y=tmpRect.y-tmpRect.height*HIDE_DEPTH;
					//Update positions
					setPosition(bounds.x + bounds.width*0.5f, bounds.y + bounds.height*0.5f);
					//Animation finished. Table hidden
					isHidden = true;
				}
			}
			else
			{
				// Showing returns to the y saved by the last hideTable. Before any hide, tmpRect
				// is an empty rectangle.
				if(bounds.y>tmpRect.y)
				{
					isShowHideActivated = false;
					//Fixing last actions(may go out of screen)
					bounds.y=tmpRect.y;
					//Update positions
					setPosition(bounds.x + bounds.width*0.5f, bounds.y + bounds.height*0.5f);
					//Animation finished. Table shown
					isHidden = false;
				}
			}
		}
		//Main drawing body
		if(backgrnd != null)
			spriteBatch.draw(backgrnd, bounds.x, bounds.y, bounds.width, bounds.height);
		
		iter = buttons.iterator();
		while(iter.hasNext())
		{
			iter.next().draw(spriteBatch);
		}
	}
	
	public void setPosition(float x, float y)	{
		// x and y are the table's centre.
		bounds.x = x- bounds.width*0.5f;
		bounds.y = y- bounds.height*0.5f;

		calcButtonPositionsOnWidth();
		calcSubBounds();
	}
	//Adding buttons and recalculating sizes.
	public void addButton(MenuButton btn)	{
		buttons.add(btn);
		calcButtonPositionsOnWidth();
	}

	public void setBonus()	{
		
	}
	
	public boolean isVisible() {
		return isVisible;
	}
	
	public void setVisible(boolean isVisible){
		this.isVisible = isVisible;
		
		iter = buttons.iterator();
		//Hiding or showing buttons.
		while(iter.hasNext())
		{
			tmpBtn = iter.next();
			tmpBtn.setVisible(isVisible);
			// Hidden buttons are also disabled, so they take no presses and switch to the inactive
			// texture.
			tmpBtn.setEnabled(isVisible);
		}
	}
	//bounds for setting all "good-to-have" effects
	private void calcSubBounds(){
		// For example, bounds (0,0,10,4) give sub (8.5,3,2,1.8), overlapping the top-right corner
		// and reaching past it.
		subBounds.x = bounds.x+0.85f * bounds.width;
		subBounds.y = bounds.y+0.75f * bounds.height;
		subBounds.width = bounds.x+ 1.05f * bounds.width - subBounds.x;
		subBounds.height = bounds.y+ 1.2f * bounds.height - subBounds.y;
	}
	
	/*Hiding process*/
	/**Activates hide(down) action. Call can interrupt current show(up) process*/
	public void hideTable(){
		// The resting position is saved only while the table is at rest, so hiding during a show
		// keeps the position it returns to.
		if(!isShowHideActivated)
			tmpRect.set(bounds);
		sign = -1;
		isShowHideActivated = true;
		Assets.SND_POCK.play(KillTheRoach.sfx_VOLUME);
	}

	/**Activates show(up) action back to the position saved on hiding.*/
	public void ShowTable() {
		sign = 1;
		isShowHideActivated = true;
		Assets.SND_POCK.play(KillTheRoach.sfx_VOLUME);
	}
	/**Returns true when hiding animation complete.*/
	public boolean isHidden() {
		return isHidden;
	}
	
}
