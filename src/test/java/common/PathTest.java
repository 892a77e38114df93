/*
 * Checks Path's grid search. Walls are set, Calculate finds a way, and Walk follows it through
 * Next. Walk checks that every step moves one cell, straight or also diagonal, onto a free cell,
 * and that GotWay is false once Next stops.
 */
package common;

import static org.junit.Assert.*;

import org.junit.Test;

public class PathTest {

	// Walks the way found and returns the number of steps, checking each one.
	private static int Walk(Path path, boolean diagonal) {

		int steps = 0;
		int x = path.GetX(), y = path.GetY();
		while (path.Next()) {
			int dx = Math.abs(path.GetX() - x), dy = Math.abs(path.GetY() - y);
			assertTrue(diagonal ? Math.max(dx, dy) == 1 : dx + dy == 1);
			x = path.GetX();
			y = path.GetY();
			// GetCell is true for a free cell, as the wall at (2, 0) reads false.
			assertTrue(path.GetCell(x, y));
			steps++;
		}
		assertFalse(path.GotWay());
		return steps;
	}
	@Test
	public void WayAroundWallsIsWalkedToTheDestination() {

		Path path = new Path(5, 5);
		for (int y = 0; y < 4; y++) path.SetWall(2, y);
		assertFalse(path.GetCell(2, 0));
		assertTrue(path.Calculate(0, 0, 4, 0));
		assertTrue(path.GotWay());
		// The wall fills column 2 except row 4, so the way goes down 4, across 4 and up 4, for 12
		// steps.
		assertEquals(12, Walk(path, false));
		assertEquals(4, path.GetX());
		assertEquals(0, path.GetY());
		assertFalse(path.Next());
	}
	@Test
	public void GridCutInTwoHasNoWay() {

		Path path = new Path(5, 2);
		// A grid built with 2 rows reports 3, so the wall loop uses GetYCount to cut every row.
		assertEquals(3, path.GetYCount());
		for (int y = 0; y < path.GetYCount(); y++) path.SetWall(2, y);
		assertFalse(path.Calculate(0, 0, 4, 0));
		assertFalse(path.GotWay());
		assertFalse(path.Next());
	}
	@Test
	public void DiagonalWayIsShorterAndGridIsSetAgainBeforeEachCalculate() {

		Path path = new Path(5, 5);
		assertTrue(path.Calculate(0, 0, 4, 4));
		// Without diagonals, from (0, 0) to (4, 4) takes 4 + 4 = 8 steps.
		assertEquals(8, Walk(path, false));

		// Every cell is set free again before the next Calculate, as Example's SetGrid does before
		// each search.
		for (int x = 0; x < path.GetXCount(); x++)
			for (int y = 0; y < path.GetYCount(); y++) path.SetFree(x, y);
		path.SetDiagonal(true);
		assertTrue(path.Calculate(0, 0, 4, 4));
		// With diagonals, the same corners are 4 steps apart.
		assertEquals(4, Walk(path, true));
	}
}
