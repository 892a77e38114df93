/*
 * A fixed pool of particles spawned in a square around a movable centre. All 500 objects are
 * allocated once, and the first particleCount entries are the live ones. Turn takes a running tick
 * count: it spawns on every timeBorn-th tick and advances on every timeTurn-th tick, so neither
 * may be zero.
 */
package common;

import java.util.Random;

public class ParticleList {

	public static final int MAX_PARTICLES_COUNT = 500;
	public static final int MAX_PARTICLES_TURN = 500;
	
	private Particle particle[] = new Particle[MAX_PARTICLES_COUNT];
	private int particleCount;
	private int maxParticleCount;
	private int bornParticleCount;
	private int timeTurn;
	private int timeBorn;
	private float particleSize;
	private float x, y, size;
	
	private void Born() {
		
		if (bornParticleCount <= 0) return;
		if (particleCount >= maxParticleCount) return;
		int borned = 0;
		
		for(int i = particleCount; i < maxParticleCount; i++) {
			Random rnd = new Random();
			// The cast happens before doubling. With x 100 and size 10, px is 90..109. size must
			// be at least 1, or nextInt throws.
			float px = rnd.nextInt((int)size * 2) + x - size; 
			float py = rnd.nextInt((int)size * 2) + y - size;
			float dx = rnd.nextFloat() * 2 - 1;
			float dy = rnd.nextFloat() * 2 - 1;
			particle[i].ReInit(px, py, dx, dy, particleSize);
			particle[i].SetTurnCount(MAX_PARTICLES_TURN);
			borned++;
			particleCount++;
			if (borned >= bornParticleCount) break;
		}
	}
	public ParticleList(float x, float y, float size,
			            int maxParticleCount, 
	                    int timeTurn,
	                    int bornParticleCount,
	                    int timeBorn,
	                    float particleSize) {
	
		this.x = x;
		this.y = y;
		this.size = size;
		this.maxParticleCount = maxParticleCount;
		particleCount = 0;
		this.timeTurn = timeTurn;
		this.bornParticleCount = bornParticleCount;
		this.timeBorn = timeBorn;
		this.particleSize = particleSize;
		
		if (maxParticleCount > MAX_PARTICLES_COUNT) this.maxParticleCount = MAX_PARTICLES_COUNT;
		
		// Every slot is filled up front, so spawning and removal only reinitialise existing
		// objects.
		for(int i = 0; i < MAX_PARTICLES_COUNT; i++) particle[i] = new Particle();
		
		Born();
	}
	public void Draw() {
		
		for(int i = 0; i < particleCount; i++) particle[i].Draw();
	}
	public void Turn(long TIME) {
		
		if (TIME % timeBorn == 0) Born();
		
		if (TIME % timeTurn == 0) {
			for(int i = 0; i < particleCount; i++) {
				boolean res = particle[i].Turn();
				if (res == false) {
					// A dead particle is overwritten by the last live one and the count shrinks;
					// the particle moved into slot i is not turned again in this pass.
					particle[i].Copy(particle[particleCount - 1]);
					particle[particleCount - 1].SetTurnCount(0);
					particleCount--;
				}
			}
		}
	}
	public void SetXY(float x, float y) {
		
		this.x = x;
		this.y = y;
	}
}
