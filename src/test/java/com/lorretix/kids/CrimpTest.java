/*
 * Starts a headless game with the next level set to 3 and checks that the physics world holds one
 * extra body at (15, 12). That body has five polygon fixtures, and their vertices together span 12
 * by 3 units, centred on the body.
 */
package com.lorretix.kids;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.lorretix.kids.game.KillTheRoach;

import org.junit.Test;

public class CrimpTest {

	@Test
	public void levelFourPutsTheForkFromItsPrFileIntoTheWorld() throws Exception {
		Headless.start();
		KillTheRoach.currentUser.setNextLevelID(3);
		KillTheRoach.gameScreen.startLevel(KillTheRoach.currentUser, false);
		PhWorld world = Headless.level().myWorld;
		assertEquals(1, world.otherBodies.size);
		Body fork = world.otherBodies.first();
		assertEquals(new Vector2(15, 12), fork.getPosition());
		assertEquals(5, fork.getFixtureList().size);
		// The bounds start at plus and minus 99, outside any vertex the fork can have, so the
		// first vertex read replaces all four.
		float minX = 99, maxX = -99, minY = 99, maxY = -99;
		Vector2 v = new Vector2();
		for (Fixture f : fork.getFixtureList()) {
			PolygonShape shape = (PolygonShape) f.getShape();
			for (int i = 0; i < shape.getVertexCount(); i++) {
				// getVertex gives coordinates local to the body, so the box found is measured
				// around the body's own origin wherever the body sits.
				shape.getVertex(i, v);
				minX = Math.min(minX, v.x);
				maxX = Math.max(maxX, v.x);
				minY = Math.min(minY, v.y);
				maxY = Math.max(maxY, v.y);
			}
		}
		// 12 wide and 3 high, centred on the body like the drawn image
		assertEquals(-6, minX, 1e-3);
		assertEquals(6, maxX, 1e-3);
		assertEquals(-1.5f, minY, 1e-3);
		assertEquals(1.5f, maxY, 1e-3);
	}
}
