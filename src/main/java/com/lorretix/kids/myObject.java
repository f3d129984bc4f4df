/*
 * Keeps the draw geometry for one physics body: its center, full width and height, the lower-left
 * corner derived from them, and either a texture or a sprite with a rotation origin. Setters move
 * the center and recompute the corner, and drawSprite places the sprite at that corner.
 */
package com.lorretix.kids;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class myObject {
	 private float center_x;
	    private float center_y;
	    float width;
	    float height;
	    private float left_x;
	    private float bottom_y;
	    Texture texture;
	    Vector2 originV;
	    Sprite sprite;

       public myObject(float cenX, float cenY, float w, float h, Sprite tex, Vector2 originV){
            center_x = cenX;
            center_y = cenY;
            width = w;
            height = h;
            // The corner is the center minus half the size, e.g. center (5,3) with size 2×1 gives
            // (4,2.5).
            left_x = cenX - 0.5f*width;
            bottom_y = cenY - 0.5f*height;
            // The Sprite copy constructor makes a new sprite, so later bounds and origin changes
            // here leave the caller's sprite unchanged.
            sprite = new Sprite(tex);
            this.originV = originV;
        }

        public myObject(float cenX, float cenY, float w, float h, Texture tex){
            center_x = cenX;
            center_y = cenY;
            width = w;
            height = h;
            left_x = cenX - 0.5f*width;
            bottom_y = cenY - 0.5f*height;
            texture = tex;
        }

        public myObject(float cenX, float cenY, float w, float h, Texture tex, Vector2 originV){
            this(cenX, cenY, w, h, tex);
            this.originV = originV;
        }



        /**
         * Needs sprite and originV to be set. Bounds are applied on every call so center changes
         * show up, and the origin, relative to the lower-left corner, is the rotation point.
         */
        public void drawSprite(SpriteBatch spriteBatch){
            sprite.setBounds(left_x, bottom_y, width, height);
            sprite.setOrigin(originV.x, originV.y);
            sprite.draw(spriteBatch);
        }

        /**
         * Only the x pair is updated; the corner uses the width given at construction.
         */
        public void setXcenter(float x){
            center_x = x;
            left_x = center_x - 0.5f*width;
        }

        public void setYcenter(float y){
            center_y = y;
            bottom_y = center_y - 0.5f*height;
        }

        public float getXcenter(){
            return center_x;
        }

        public float getYcenter(){
            return center_y;
        }

       public float getXleft(){
           return left_x;
       }

       public float getYbottom(){
           return bottom_y;
       }

}
