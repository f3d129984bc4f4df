/*
 * Owns a zero-gravity Box2D world and the bodies of one playfield. Four static walls are built
 * once around the game bounds. Static obstacles come from setOtherBodies and setRoundBodies, plus
 * one tracked dynamic ball and one girlBall. Each body carries a myObject as user data, holding
 * its center, size and texture for drawing. Callers set up a level with the set and make methods,
 * tilt it with setGravity, clear all but the walls with disposeButWalls, and finish with dispose,
 * after which the instance cannot be used.
 */
package com.lorretix.kids;

import aurelienribon.bodyeditor.BodyEditorLoader;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class PhWorld {

    public World world;
    public Box2DDebugRenderer b2debugger;
    Body ball;
    Body girlBall;
    /**
     * Static obstacles loaded by setOtherBodies; disposeButWalls destroys and empties them.
     */
    Array<Body> otherBodies;
    /**
     * Static circles added by setRoundBodies.
     */
    Array<Body> roundBodies;
    BodyEditorLoader loader;
    Vector2 size;
    Body bottomWall;
    Body leftWall;
    Body rightWall;
    Body topWall;

    /**
     * Each wall is thickened by 2*WALL_DEPTH and shifted outward by WALL_DEPTH, so most of its
     * body lies outside the game bounds.
     */
    private static final float WALL_DEPTH = 2.0f;

    public PhWorld(Vector2 gameBounds, float wallsWidth, float rightWallWidth,
                   Texture Bg1, Texture Bg2) {
        // Gravity stays zero until setGravity is called, and the true flag lets resting bodies
        // sleep.
        world = new World(new Vector2(0,0), true);
        b2debugger = new Box2DDebugRenderer();
        ball = null;
        girlBall = null;
        otherBodies = new Array<Body>();
        roundBodies = new Array<Body>();
        this.size = gameBounds;

        float x_size = gameBounds.x;
        float y_size = gameBounds.y;
        // With wallsWidth 1 the bottom wall is 1+4=5 tall, centered at y=-2, and spans -4.5 to
        // 0.5, so only wallsWidth/2 enters the play area. The left wall spans x from -4.5 to 0.5
        // in the same way, and the right wall's inner edge sits at x_size - rightWallWidth/2. The
        // side walls are y_size+4 tall, which covers the corners that the x_size-wide top and
        // bottom walls leave open.
        bottomWall = make_walls(x_size*0.5f, -WALL_DEPTH, x_size,
                wallsWidth + 2 * WALL_DEPTH, Bg1);
        leftWall = make_walls(-WALL_DEPTH, y_size*0.5f, wallsWidth + 2 * WALL_DEPTH,
                y_size + 2 * WALL_DEPTH, Bg2);
        rightWall = make_walls(x_size  + WALL_DEPTH, y_size*0.5f,
                rightWallWidth + 2*WALL_DEPTH, y_size + 2*WALL_DEPTH, Bg2);
        topWall = make_walls(x_size*0.5f, y_size + WALL_DEPTH, x_size,
                wallsWidth + 2*WALL_DEPTH, Bg1);
    }

    public void setOtherBodies(Texture sprites, String polygonsPositions, Rectangle polygonRect){
        // Each call replaces the loader with one read from the internal file, and only its entry
        // "Name" is used below.
        loader = new BodyEditorLoader(Gdx.files.internal(polygonsPositions));

        float x = polygonRect.x;
        float y = polygonRect.y;
        float height = polygonRect.height;
        float width = polygonRect.width;

        BodyDef bodyDef = new BodyDef();
        // The polygonRect x,y become the body position, and the same point is stored as the
        // myObject center.
        bodyDef.position.set(x, y);
        Body tmp_Body = world.createBody(bodyDef);
        PolygonShape bodyShape = new PolygonShape();
        bodyShape.setAsBox(width * 0.5F, height * 0.5F);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = bodyShape;
        fixtureDef.density = 10f;
        fixtureDef.friction = 0.2f;
        // Box2D mixes restitution by taking the larger value of the two fixtures, so 0.9 here
        // makes a ball rebound strongly from this obstacle despite the ball's own 0.5.
        fixtureDef.restitution = 0.9f;

        // attachFixture scales the editor shapes to width and takes density, friction and
        // restitution from fixtureDef.
        loader.attachFixture(tmp_Body, "Name", fixtureDef, width);
        bodyShape.dispose();
        myObject tmp_ud = new myObject(x, y, width, height, sprites, loader.getOrigin("Name", width).cpy());
        tmp_Body.setUserData(tmp_ud);
        otherBodies.add(tmp_Body);
    }

    public void setGravity(Vector2 gravity){
        world.setGravity(gravity);
    }

    /**
     * A default BodyDef is static, so density 0 is enough. Width and height are full extents,
     * halved for setAsBox.
     */
    private Body make_walls(float x, float y, float width, float height, Texture wall) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        Body tmp_Body = world.createBody(bodyDef);
        PolygonShape bodyShape = new PolygonShape();
        bodyShape.setAsBox(width * 0.5f, 0.5f * height);
        tmp_Body.createFixture(bodyShape, 0.0f);
        bodyShape.dispose();
        myObject tmp_ud = new myObject(x, y, width, height, wall);
        tmp_Body.setUserData(tmp_ud);
        return tmp_Body;
    }

    /**
     * bodyWith is the radius while the user data stores the diameter, e.g. 0.8 gives a 1.6×1.6
     * myObject. Any earlier girlBall is destroyed first, so at most one exists.
     */
    public void makeGirlBall(float x, float y, float bodyWith, Texture girlBallText){
        if (girlBall != null) {
           world.destroyBody(girlBall);
           girlBall = null;
        }
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        Body tmp_Body = world.createBody(bodyDef);
        CircleShape bodyShape = new CircleShape();
        bodyShape.setRadius(bodyWith);
        tmp_Body.createFixture(bodyShape, 0.0f);
        bodyShape.dispose();
        myObject tmp_ud = new myObject(x, y, bodyWith*2, bodyWith*2, girlBallText);
        tmp_Body.setUserData(tmp_ud);
        girlBall = tmp_Body;
    }

    /**
     * Builds the same kind of static circle as makeGirlBall, but the caller keeps it, here only in
     * roundBodies.
     */
    private Body makeRoundBody(float x, float y, float bodyWith, Texture roundBallText) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        Body tmp_Body = world.createBody(bodyDef);
        CircleShape bodyShape = new CircleShape();
        bodyShape.setRadius(bodyWith);
        tmp_Body.createFixture(bodyShape, 0.0f);
        bodyShape.dispose();
        myObject tmp_ud = new myObject(x, y, bodyWith * 2,
                bodyWith * 2, roundBallText);
        tmp_Body.setUserData(tmp_ud);
        return tmp_Body;
    }

    public void setRoundBodies(Vector2[] balls_pos, float round_width, Texture sprites){

        // Adds one static circle per position, all with the same radius and texture; an empty
        // array adds nothing.
        for (int i = 0; i < balls_pos.length; i++)
            roundBodies.add(makeRoundBody(balls_pos[i].x, balls_pos[i].y, round_width, sprites));
    }

    public void makeNewBall(Vector2 Position, float bodyWith, Texture ballText){
        BodyDef bodyDef = new BodyDef();
        // The only dynamic body created here; every other body is static.
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        bodyDef.position.set(Position);
        bodyDef.angularDamping = 1.0f;
        Body tmp_Body = world.createBody(bodyDef);
        CircleShape bodyShape = new CircleShape();
        bodyShape.setRadius(bodyWith);

        FixtureDef fixtureDef = new FixtureDef(); //specifies the physical properties of a shape
        fixtureDef.shape = bodyShape; // attach to a shape
        // The mass is density × πr², e.g. r=0.8 gives about 603, which resetMassData below
        // recomputes from the fixture.
        fixtureDef.density = 300.0f;
        fixtureDef.friction = 1.0f; //The friction value is usually between 0.0 and 1.0
        fixtureDef.restitution = 0.5f; //the restitution value is usually set to be between 0 and 1
        tmp_Body.createFixture(fixtureDef);
        bodyShape.dispose();

        myObject tmp_ud = new myObject(Position.x, Position.y,
                bodyWith * 2, bodyWith * 2, ballText);
        tmp_Body.setUserData(tmp_ud);
        tmp_Body.resetMassData();
        // Box2D does not wake sleeping bodies when gravity changes, so sleeping is turned off to
        // let setGravity move a ball at rest.
        tmp_Body.setSleepingAllowed(false);
        // Only the latest ball is kept here; a body from an earlier call stays in the world
        // without a reference from this field.
        ball = tmp_Body;
    }

    /**
     * Must run outside world.step, because Box2D forbids destroying bodies during a step. The
     * walls stay, so the next level reuses them.
     */
    public void disposeButWalls(){
        if (ball != null) {
            world.destroyBody(ball);
            ball = null;
        }

        if (girlBall != null) {
            world.destroyBody(girlBall);
            girlBall = null;
        }


        Iterator<Body> iter = otherBodies.iterator();
        while(iter.hasNext())
        {
            Body tmpBody = iter.next();
            world.destroyBody(tmpBody);
            iter.remove();
        }

        iter = roundBodies.iterator();
        while(iter.hasNext())
        {
            Body tmpBody = iter.next();
            world.destroyBody(tmpBody);
            iter.remove();
        }

        otherBodies.clear();
        roundBodies.clear();
    }

    public void dispose()
    {
        leftWall = null;
        rightWall = null;
        bottomWall = null;
        topWall = null;
        size = null;
        // Disposing the world frees every body in it, walls included; the other fields are nulled
        // or cleared only to drop references.
        world.dispose();
        b2debugger.dispose();
        ball = null;
        girlBall = null;
        loader = null;
        otherBodies.clear();
        roundBodies.clear();
    }

}
