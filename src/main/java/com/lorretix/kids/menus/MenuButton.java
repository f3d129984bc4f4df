/*
 * A clickable image button for the menus, drawn from either an active/inactive texture pair or a
 * Sprite and placed by its center point and horizontal length. The owner forwards touches as
 * onDown then onUp. onDown plays the click sound and sets a press offset that insets the drawable.
 * draw recomputes the bounds from position, length and height on every visible frame, so a press
 * or a new position shows up there.
 */
package com.lorretix.kids.menus;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.lorretix.kids.assets.Assets;
import com.lorretix.kids.game.KillTheRoach;

public class MenuButton
{
	
	//Drawables
	Sprite sprite;
	Texture active, inactive;
	Texture texture;
	//Actions
	public boolean isPressed = false;
	boolean isEnabled = true;
	boolean isVisible = true;
	private Sound clickSound = null;
	private boolean showNumber = false;
	private int value = 0;
	//Sizes
	public Rectangle bounds;
	Vector2 position;
	/**
	 * length is the horizontal size and width the vertical size, the reverse of Rectangle's
	 * naming.
	 */
	private float length, width; //width calculated from proportions of tx.
	//Position correction
	private float dx,dy;
	/**
	 * Press offset copied into dx and dy while pressed and cleared on release.
	 */
	private static final float dX = 0.3f;
	private static final float dY = 0.3f;

	public MenuButton(Texture actv, Texture inact,	Rectangle bounds){
		this.sprite = null;
		this.bounds = bounds;
		this.active	= actv;
		this.inactive = inact;
		this.texture = active;
		// draw recalculates the bounds from position, length and width, so they come from bounds.
		this.position = bounds.getCenter(new Vector2());
		this.length = bounds.width;
		this.width = bounds.height;
	}
	
	public MenuButton(Texture actv, Texture inact,	Vector2 pos, float len){
		this.sprite = null;
		this.active	= actv;
		this.inactive = inact;
		this.texture = active;
		this.position = pos;
		this.bounds = new Rectangle();
		this.length = len;
		float h = texture.getHeight();
		float w = texture.getWidth();
		// The height follows the texture's aspect ratio: a 200x100 texture with len 4 gives width
		// 2.
		width	= h / w * len;//Calculating button shape
		recalcBounds(pos);
		dx = 0;
		dy = 0;
	}
	//Mono-color button (without inactive)
	public MenuButton(Texture tx, Vector2 pos, float len){
		this.sprite = null;
		this.active	= tx;
		this.inactive = tx;
		this.texture = active;
		this.position = pos;
		this.bounds = new Rectangle();
		this.length = len;
		float h = texture.getHeight();
		float w = texture.getWidth();
		width	= h / w * len;//Calculating button shape
		recalcBounds(pos);
		dx = 0;
		dy = 0;
	}
	/**
	 * The given sprite itself is kept and sized to bounds here, so the caller's sprite is changed.
	 */
	public MenuButton(Sprite sprite,	Rectangle bounds){
		this.bounds = bounds;
		this.sprite = sprite;
		this.sprite.setBounds(bounds.x,bounds.y,bounds.width,bounds.height);
		this.position = bounds.getCenter(new Vector2());
		this.length = bounds.width;
		this.width = bounds.height;
	}
	public MenuButton(Sprite sprite,	Vector2 pos, float len){
		this.sprite = new Sprite(sprite);
		this.position = pos;
		this.bounds = new Rectangle();
		this.length = len;
		float h = sprite.getHeight();
		float w = sprite.getWidth();
		width	= h / w * len;//Calculating button shape
		recalcBounds(pos);
		dx = 0;
		dy = 0;
	}

	/**
	 * Centers the bounds on pos, and a hidden button gets a zero rectangle. The sprite is moved by
	 * the press offset and narrowed by it once, so its far edges stay put: bounds x 0 and width 4,
	 * when pressed, give 0.3 to 4.
	 */
	private void recalcBounds(Vector2 pos) {
		if(isVisible)
		{
			this.bounds.x	=	pos.x-length*0.5f;
			this.bounds.y	=	pos.y-width*0.5f;
			this.bounds.height=width;
			this.bounds.width	=length;
		}
		else
		{
			this.bounds.x	=	0;
			this.bounds.y	=	0;
			this.bounds.height=0;
			this.bounds.width	=0;
		}
		if(sprite != null)
			this.sprite.setBounds(bounds.x + dx, bounds.y + dy, bounds.width-dx, bounds.height-dy);
	}

	public void onDown()
	{
		// Presses on disabled or hidden buttons are ignored, so the matching onUp then does
		// nothing either.
		if(isEnabled && isVisible)
		{
			if(clickSound != null)
				clickSound.play(KillTheRoach.sfx_VOLUME);
			dx = dX;
			dy = dY;
			isPressed = true;
			
		}
	}

	public void onUp()
	{
		if(isPressed)
		{
			dx = 0;
			dy = 0;
			isPressed = false;
		}
	}

	public void draw(SpriteBatch spriteBatch)
	{
		//Draw button only if visible.
		if(isVisible)
		{
			//Recalc bounds while drawable "shakes" on
			//press.
			recalcBounds(position);
			// The texture is inset by the offset on both sides, so bounds 0 to 4 are drawn as 0.3
			// to 3.7 while pressed.
			if(sprite!=null)
				sprite.draw(spriteBatch);
			else
				spriteBatch.draw(texture, bounds.x+dx, bounds.y + dy,
						bounds.width  - dx*2, bounds.height  - dy*2);

			// The number starts three quarters of the way across at the bottom edge and follows
			// the press offset.
			if(showNumber)
				Assets.drawNums(spriteBatch, value, bounds.x+dx + bounds.width*3/4, bounds.y+dy, bounds.width/7, 0.8f);
		}	
	}


	/**
	 * Replaced by active or inactive on the next setEnabled call, and never drawn for sprite-built
	 * buttons.
	 */
	public void setTexture(Texture tx) {
		this.texture = tx;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
		if(isEnabled)
		{
			this.texture = active;
		}
		else
		{
			this.texture = inactive;
		}
	}

	public boolean isVisible() {
		return isVisible;
	}

	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	public Vector2 getPosition() {
		return position;
	}

	/**
	 * The vector is kept by reference, so later changes to it move the button at the next draw.
	 */
	public void setPosition(Vector2 position) {
		this.position = position;
	}

	public float getLength() {
		return length;
	}

	/**
	 * Only the horizontal size changes and the height stays as computed before, so the aspect
	 * ratio is not kept.
	 */
	public void setLength(float length) {
		this.length = length;
	}

	public void setClickSound(Sound clickSound) {
		this.clickSound = clickSound;
	}

	public boolean isShowNumber() {
		return showNumber;
	}

	public void setShowNumber(boolean showNumber) {
		this.showNumber = showNumber;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
