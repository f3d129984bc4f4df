/*
 * Holds one level's settings as public mutable fields that callers fill in after construction. The
 * constructor leaves every reference null and sets a default spawn delay of 2000000000, which a
 * level may lower.
 */
package com.lorretix.kids.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class LevelAtrs {

    public Vector2[] pointsToRun;
    public long roachSpawnDelay;
    public int[] roachTypes;
    public int[] roachLifes;
    public Vector2 girlPosition;
    public Vector2[] roachHomePos;
    public int levelID;
    public Rectangle crimpBounds;
    public String crimpStrings;
    public Texture backGround;

    public LevelAtrs(){

        roachSpawnDelay = 2000000000;
        pointsToRun = null;
        roachTypes = null;
        roachLifes = null;
        girlPosition = null;
        roachHomePos = null;
        crimpBounds = null;
        crimpStrings = null;
        backGround = null;

    }

}
