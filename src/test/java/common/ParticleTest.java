/*
 * Checks that a Particle moves by its dx and dy on each Turn until its turn count runs out or it
 * leaves the area, and that Copy takes over position, speed, size, angle and count.
 */
package common;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParticleTest {

	@Test
	public void MovesUntilItsTurnsRunOut() {

		Particle particle = new Particle();
		particle.ReInit(100, 200, 1, -2, 3);
		particle.SetTurnCount(3);
		assertTrue(particle.Turn());
		assertTrue(particle.Turn());
		// With a count of 3, two turns move it by (1, -2) each, from (100, 200) to (102, 196); the
		// third turn returns false without moving.
		assertEquals(102, particle.GetX(), 0.001f);
		assertEquals(196, particle.GetY(), 0.001f);
		assertFalse(particle.Turn());
		assertEquals(102, particle.GetX(), 0.001f);

		Particle copy = new Particle(0, 0, 0, 0, 1);
		particle.SetTurnCount(7);
		copy.Copy(particle);
		assertEquals(102, copy.GetX(), 0.001f);
		assertEquals(-2, copy.GetDY(), 0.001f);
		assertEquals(3, copy.GetSize(), 0.001f);
		assertEquals(particle.GetAngle(), copy.GetAngle());
		assertEquals(7, copy.GetTurnCount());
	}
	@Test
	public void EndsAtOnceWhenItLeavesTheArea() {

		Particle particle = new Particle(799, 300, 2, 0, 1);
		particle.SetTurnCount(100);
		assertTrue(particle.Turn());
		// A step of 2 from x 799 carries it past 800, and the next Turn returns false and zeroes
		// the count, although 98 turns were left.
		assertFalse(particle.Turn());
		assertEquals(0, particle.GetTurnCount());
	}
}
