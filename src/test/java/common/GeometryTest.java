/*
 * Checks Geometry's static helpers: angles in degrees between a vector or two points, the unit
 * steps for an angle, the distance, and point-in-rectangle and rectangle-against-rectangle tests
 * whose edges count as inside.
 */
package common;

import static org.junit.Assert.*;

import org.junit.Test;

public class GeometryTest {

	@Test
	public void AnglesDirectionAndDistance() {

		assertEquals(45.0f, Geometry.GetAngle(1, 1), 0.001f);
		// A negative y difference gives 90, so angles grow toward smaller y, as also from (3, 8)
		// to (3, 1).
		assertEquals(90.0f, Geometry.GetAngle(0, -5), 0.001f);
		assertEquals(45.0f, Geometry.GetAngle(10, 10, 12, 12), 0.001f);
		assertEquals(0.0f, Geometry.GetAngle(3, 3, 3, 3), 0.001f);
		assertEquals(90.0f, Geometry.GetAngle(3, 8, 3, 1), 0.001f);
		assertEquals(0.5f, Geometry.GetDX(60), 0.001f);
		assertEquals(0.5f, Geometry.GetDY(30), 0.001f);
		// From (1, 1) to (4, 5) the differences are 3 and 4, giving a distance of 5.
		assertEquals(5.0f, Geometry.Range(1, 1, 4, 5), 0.001f);
	}
	@Test
	public void PointInSquareEdgesAreInclusive() {

		assertTrue(Geometry.InSquare(10, 10, 10, 10, 5, 5));
		// The square at (10, 10) with sides 5 holds both (10, 10) and (15, 15).
		assertTrue(Geometry.InSquare(15, 15, 10, 10, 5, 5));
		assertFalse(Geometry.InSquare(16, 12, 10, 10, 5, 5));
		assertFalse(Geometry.InSquare(12, 9, 10, 10, 5, 5));
	}
	@Test
	public void SquareTouchesSquareByTheFirstOnesCorners() {

		assertTrue(Geometry.InSquare(0, 0, 10, 10, 10, 10, 20, 20));
		assertTrue(Geometry.InSquare(25, 25, 10, 10, 10, 10, 20, 20));
		// A 9 by 9 rectangle at the origin ends at (9, 9), one short of the second rectangle's
		// corner.
		assertFalse(Geometry.InSquare(0, 0, 9, 9, 10, 10, 20, 20));
		// The second rectangle lies inside the first, but none of the first one's corners is in it.
		assertFalse(Geometry.InSquare(0, 0, 100, 100, 40, 40, 10, 10));
	}
}
