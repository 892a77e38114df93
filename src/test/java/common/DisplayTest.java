package common;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;

/**
 * Opens real windows, one at a time, draws and reads the pixels back. Run under a display, such
 * as xvfb-run.
 */
public class DisplayTest {

	static class Game extends Renderer {
		Game(String path) throws LWJGLException { super(path, 800, 600, "DisplayTest"); }
		Game() throws LWJGLException { super(800, 600, "DisplayTest"); }
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private RendererLite lite;
	private Renderer game;

	@After
	public void Release() {

		if (lite != null) lite.Release();
		if (game != null) game.Release();
	}
	// Counts the colour bytes that are not black in a rectangle of the screen.
	private static int Lit(int x, int y, int width, int height) {

		ByteBuffer rgb = BufferUtils.createByteBuffer(width * height * 3);
		glReadPixels(x, y, width, height, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		int lit = 0;
		while (rgb.hasRemaining()) if (rgb.get() != 0) lit++;
		return lit;
	}
	private static int Pixel(int x, int y) {

		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		glReadPixels(x, y, 1, 1, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		return ((rgb.get(0) & 255) << 16) | ((rgb.get(1) & 255) << 8) | (rgb.get(2) & 255);
	}
	@Test
	public void LiteWindowHasPixelCoordinatesFromTheBottomLeft() throws LWJGLException {

		lite = new RendererLite(800, 600, "DisplayTest");
		assertTrue(Display.isCreated());
		assertEquals(800, Display.getDisplayMode().getWidth());
		glDisable(GL_TEXTURE_2D);
		glClear(GL_COLOR_BUFFER_BIT);
		glColor3f(1, 0, 0);
		glRecti(10, 10, 20, 20);
		assertEquals(0xFF0000, Pixel(15, 15));
		assertEquals(0, Pixel(15, 585));
		lite.Release();
		lite = null;
		assertFalse(Display.isCreated());
	}
	@Test
	public void FolderWithoutInfoLeavesNoSprites() throws LWJGLException {

		game = new Game(folder.getRoot().getPath() + File.separator);
		assertNull(game.GetSprite(0));
		assertNull(game.GetSpriteList());
		game.Release();
		game = new Game();
		assertNull(game.GetSpriteList());
	}
	@Test
	public void ParticleDrawsAsASquare() throws LWJGLException {

		lite = new RendererLite(800, 600, "DisplayTest");
		glDisable(GL_TEXTURE_2D);
		glClear(GL_COLOR_BUFFER_BIT);
		Particle particle = new Particle(400, 300, 0, 0, 10);
		particle.SetAngle(0);
		particle.Draw();
		assertEquals(0xFFFFFF, Pixel(391, 309));
		assertEquals(0, Pixel(412, 300));
	}
	@Test
	public void ParticleListBirthsAroundItsPointAndRetiresDeadOnes() throws LWJGLException {

		lite = new RendererLite(800, 600, "DisplayTest");
		glDisable(GL_TEXTURE_2D);
		ParticleList list = new ParticleList(200, 200, 10, 100, 1, 50, 1000, 2);
		glClear(GL_COLOR_BUFFER_BIT);
		list.Draw();
		assertTrue(Lit(180, 180, 40, 40) > 0);
		assertEquals(0, Lit(560, 360, 80, 80));

		list.SetXY(600, 400);
		list.Turn(1000);
		glClear(GL_COLOR_BUFFER_BIT);
		list.Draw();
		assertTrue(Lit(580, 380, 40, 40) > 0);

		// A dead particle's slot takes the last live one, which then skips a tick, so the last die
		// a few ticks late.
		for (int time = 1001; time < 1000 + 2 * ParticleList.MAX_PARTICLES_TURN; time++) list.Turn(time);
		glClear(GL_COLOR_BUFFER_BIT);
		list.Draw();
		assertEquals(0, Lit(0, 0, 800, 600));
	}
}
