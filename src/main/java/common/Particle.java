/*
 * A single spinning square particle with a position, a per-turn velocity, a lifetime in turns and
 * a spin rate. Turn advances it once and reports whether it is still alive, and Draw renders it as
 * a filled quad. ReInit and Copy let a fixed pool reuse the same objects.
 */
package common;

import java.util.Random;

import static org.lwjgl.opengl.GL11.*;

public class Particle {

	public static final int TYPE_NONE = 0;
	public static final int MAX_DANGLE = 6;
	
	private float x, y;
	private float dx, dy;
	private int angle;
	private int dangle;
	private int turnCount;
	private float size;
	
	public Particle() {

		Random rnd = new Random();
		angle = rnd.nextInt(90);
		
		// dangle falls in -6..5, and a zero roll becomes 1, so every particle spins.
		dangle = rnd.nextInt(MAX_DANGLE * 2) - MAX_DANGLE;
		if (dangle == 0) dangle = 1;
		
		turnCount = 0;
	}

	public Particle(float x, float y, float dx, float dy, float size) {

		Random rnd = new Random();
		angle = rnd.nextInt(90);
		
		dangle = rnd.nextInt(MAX_DANGLE * 2) - MAX_DANGLE;
		if (dangle == 0) dangle = 1;
		
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.size = size;
		
		turnCount = 0;
	}
	
	public void SetTurnCount(int turnCount) {
		
		this.turnCount = turnCount;
	}
	public void SetDXDY(float dx, float dy) {
		
		this.dx = dx;
		this.dy =dy;
	}
	public void SetAngle(int angle) {
		
		this.angle = angle;
	}

	public void ReInit(float x, float y, float dx, float dy, float size) {
		
		Random rnd = new Random();
		angle = rnd.nextInt(90);
		
		dangle = rnd.nextInt(MAX_DANGLE * 2) - MAX_DANGLE;
		if (dangle == 0) dangle = 1;
		
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.size = size;
		
		turnCount = 0;
	}	
	public float GetX() {
		
		return x;
	}
	public float GetY() {
		
		return y;
	}
	public float GetDX() {
		
		return dx;
	}
	public float GetDY() {
		
		return dy;
	}
	public int GetAngle() {
		
		return angle;
	}
	public int GetTurnCount() {
		
		return turnCount;
	}
	public float GetSize() {
		
		return size;
	}
	
	public void Draw() {
		
		// glLoadIdentity makes x and y absolute screen coordinates; push and pop restore the
		// caller's matrix afterwards.
		glPushMatrix();
		glLoadIdentity();
		
		glPointSize(size);
		glTranslatef(x, y, 0);
		glRotatef(angle, 0, 0, 1);
		glPolygonMode(GL_FRONT_AND_BACK, GL_FILL);

	    glBegin(GL_QUADS);
	    // The quad runs from -size to size, so its side is twice size, and it is rotated by angle
	    // degrees about its centre.
	    glVertex2f(-size,-size);
	    glVertex2f(size,-size);
	    glVertex2f(size,size);
	    glVertex2f(-size,size);
	    glEnd();
		
		glPopMatrix();
	}
	public void Copy(Particle particle) {
		
		// ReInit also rolls a new random dangle, which is kept; only angle and turn count are then
		// taken from the source.
		ReInit(particle.GetX(), particle.GetY(), particle.GetDX(), particle.GetDY(), particle.GetSize());
		angle = particle.GetAngle();
		turnCount = particle.GetTurnCount();
	}
	public boolean Turn() {
		
		turnCount--;
		angle += dangle;
		if (angle >= 90) angle = 0;
		
		// Leaving 0..800 by 0..600 ends the particle on this turn, and a particle that has ended
		// is not moved.
		if (x < 0 || y < 0 || x > 800 || y > 600) turnCount = 0;
		
		if (turnCount <= 0) return false;
		
		x += dx;
		y += dy;
		return true;
	}
}
