package aurelienribon.bodyeditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Replacement for the body editor's loader, with only the members the game calls. It reads a .pr
 * JSON file: rigidBodies, each with a name, an origin and convex polygons, all in units of the
 * image width, and attaches them to a body as polygon fixtures scaled to a given width.
 */
public class BodyEditorLoader {

	private final JsonValue bodies;

	public BodyEditorLoader(FileHandle file) {
		bodies = new JsonReader().parse(file).get("rigidBodies");
	}

	/** Adds one fixture per polygon of the named body, placed relative to its origin. */
	public void attachFixture(Body body, String name, FixtureDef fd, float scale) {
		JsonValue rb = find(name);
		Vector2 origin = getOrigin(name, 1);
		for (JsonValue polygon : rb.get("polygons")) {
			float[] vertices = new float[polygon.size * 2];
			int i = 0;
			for (JsonValue v : polygon) {
				vertices[i++] = (v.getFloat("x") - origin.x) * scale;
				vertices[i++] = (v.getFloat("y") - origin.y) * scale;
			}
			PolygonShape shape = new PolygonShape();
			shape.set(vertices);
			fd.shape = shape;
			body.createFixture(fd);
			shape.dispose();
		}
	}

	/** The named body's origin, scaled to the given width. */
	public Vector2 getOrigin(String name, float scale) {
		JsonValue origin = find(name).get("origin");
		return new Vector2(origin.getFloat("x"), origin.getFloat("y")).scl(scale);
	}

	private JsonValue find(String name) {
		for (JsonValue rb : bodies)
			if (name.equals(rb.getString("name")))
				return rb;
		throw new RuntimeException("Name '" + name + "' was not found.");
	}
}
