/*
 * Tests Renderer, RendererLite, Sprite, Particle and ParticleList against a real GL window by
 * drawing and reading the pixels back. Each test keeps the window it opens in lite or game, so the
 * @After method closes it even when an assertion fails. Sheet writes test PNGs into a
 * TemporaryFolder, and Pixel and Lit read the frame buffer with glReadPixels.
 */
package common;

import static org.junit.Assert.*;
import static org.lwjgl.opengl.GL11.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.Arrays;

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

	/**
	 * A bare Renderer subclass for the tests to build. The path constructor loads a sprite folder;
	 * the other leaves the sprites unset.
	 */
	static class Game extends Renderer {
		Game(String path) throws LWJGLException { super(path, 800, 600, "DisplayTest"); }
		Game() throws LWJGLException { super(800, 600, "DisplayTest"); }
	}

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * Held in fields so Release can close whatever the test left open; a test that closes its own
	 * window sets the field to null.
	 */
	private RendererLite lite;
	private Renderer game;

	@After
	public void Release() {

		if (lite != null) lite.Release();
		if (game != null) game.Release();
	}
	// Counts the colour bytes that are not black in a rectangle of the screen.
	private static int Lit(int x, int y, int width, int height) {

		// Three bytes per pixel. Bytes are counted rather than pixels, so one white pixel adds 3
		// to the result.
		ByteBuffer rgb = BufferUtils.createByteBuffer(width * height * 3);
		glReadPixels(x, y, width, height, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		int lit = 0;
		while (rgb.hasRemaining()) if (rgb.get() != 0) lit++;
		return lit;
	}
	private static int Pixel(int x, int y) {

		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		glReadPixels(x, y, 1, 1, GL_RGB, GL_UNSIGNED_BYTE, rgb);
		// Packs the bytes as 0xRRGGBB. The & 255 undoes Java's signed bytes, so a full red byte
		// gives 0xFF0000 and not a negative number.
		return ((rgb.get(0) & 255) << 16) | ((rgb.get(1) & 255) << 8) | (rgb.get(2) & 255);
	}
	// Writes a PNG of equal columns in the given colours, with a yellow band along its top edge.
	private String Sheet(String name, int width, int height, int... colours) throws IOException {

		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < width; x++)
			for (int y = 0; y < height; y++)
				image.setRGB(x, y, 0xFF000000 | (y < 4 ? 0xFFFF00 : colours[x * colours.length / width]));
		File file = new File(folder.getRoot(), name);
		ImageIO.write(image, "png", file);
		return file.getPath();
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
		// (15, 15) lies in the square drawn over 10 to 20, and (15, 585) near the top stays black,
		// so y counts up from the bottom.
		assertEquals(0xFF0000, Pixel(15, 15));
		assertEquals(0, Pixel(15, 585));
		lite.Release();
		lite = null;
		assertFalse(Display.isCreated());
	}
	@Test
	public void RendererLoadsTheSpritesInTheInfoFilesOrder() throws Exception {

		Sheet("zeta.png", 64, 32, 0xFF0000, 0x0000FF);
		Sheet("mid.png", 32, 32, 0xFF0000);
		Sheet("alpha.png", 32, 64, 0xFF0000);
		Files.write(new File(folder.getRoot(), "info").toPath(),
				"3\nzeta.png\n2 1\nmid.png\n1 1\nalpha.png\n1 2\n".getBytes());
		game = new Game(folder.getRoot().getPath() + File.separator);
		assertEquals(3, game.GetSpriteList().size());
		int[][] frames = { { 2, 1 }, { 1, 1 }, { 1, 2 } };
		for (int i = 0; i < 3; i++) {
			assertEquals(frames[i][0], game.GetSprite(i).getFrameXCount());
			assertEquals(frames[i][1], game.GetSprite(i).getFrameYCount());
		}
		// alpha.png is 64 high and split into 2 rows, so each frame is 32 high.
		assertEquals(32, game.GetSprite(2).getFrameHeight());
	}
	@Test
	public void FolderWithoutInfoLeavesNoSprites() throws LWJGLException {

		game = new Game(folder.getRoot().getPath() + File.separator);
		// With no info file, GetSprite(0) answers null as well.
		assertNull(game.GetSprite(0));
		assertNull(game.GetSpriteList());
		game.Release();
		game = new Game();
		assertNull(game.GetSpriteList());
	}
	@Test
	public void SpriteSheetTellsTheImagesOwnSizes() throws Exception {

		lite = new RendererLite(800, 600, "DisplayTest");
		Sprite sprite = new Sprite(Sheet("odd.png", 96, 40, 0xFF0000, 0x00FF00, 0x0000FF), 3, 1);
		assertEquals(96, sprite.getWidth());
		assertEquals(40, sprite.getHeight());
		assertEquals(32, sprite.getFrameWidth());
		assertEquals(40, sprite.getFrameHeight());
		assertEquals(3, sprite.getFrameXCount());
		assertEquals(1, sprite.getFrameYCount());

		// A sheet cut short is refused, not left without its texture.
		File cut = new File(Sheet("cut.png", 32, 32, 0xFF0000));
		// Keeping only the first 60 bytes truncates the PNG.
		Files.write(cut.toPath(), Arrays.copyOf(Files.readAllBytes(cut.toPath()), 60));
		assertThrows(IOException.class, () -> new Sprite(cut.getPath(), 1, 1));
	}
	@Test
	public void SpriteDrawsAFrameUpright() throws Exception {

		lite = new RendererLite(800, 600, "DisplayTest");
		glClear(GL_COLOR_BUFFER_BIT);
		Sprite sprite = new Sprite(Sheet("sheet.png", 64, 32, 0xFF0000, 0x0000FF), 2, 1);
		sprite.Draw(10, 10, 0, 0);
		sprite.Draw(100, 10, 1, 0);
		// The 32 high frame at y 10 covers y 10 to 41. Yellow at y 40 and red at y 12 show the
		// image's top rows land at the top, not flipped.
		assertEquals(0xFFFF00, Pixel(26, 40));
		assertEquals(0xFF0000, Pixel(26, 12));
		assertEquals(0x0000FF, Pixel(116, 20));

		// A sheet whose sides are not powers of two: the frame holds its own column, no padding.
		Sprite odd = new Sprite(Sheet("odd.png", 96, 40, 0xFF0000, 0x00FF00, 0x0000FF), 3, 1);
		odd.Draw(200, 10, 1, 0);
		// The middle 32 pixel column, drawn at x 200, is green at both x 202 and x 229, so neither
		// neighbour colour bleeds in. At y 48, near the top of the 40 high frame, the band is
		// yellow.
		assertEquals(0x00FF00, Pixel(202, 20));
		assertEquals(0x00FF00, Pixel(229, 20));
		assertEquals(0xFFFF00, Pixel(215, 48));
	}
	@Test
	public void ParticleDrawsAsASquare() throws LWJGLException {

		lite = new RendererLite(800, 600, "DisplayTest");
		glDisable(GL_TEXTURE_2D);
		glClear(GL_COLOR_BUFFER_BIT);
		// A white square of size 10 at (400, 300), with no movement. It must light (391, 309) and
		// leave (412, 300) dark.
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
		// The first Draw, before any Turn, already shows particles near (200, 200) and none near
		// (600, 400).
		assertTrue(Lit(180, 180, 40, 40) > 0);
		assertEquals(0, Lit(560, 360, 80, 80));

		list.SetXY(600, 400);
		list.Turn(1000);
		glClear(GL_COLOR_BUFFER_BIT);
		list.Draw();
		// After SetXY and one Turn, new particles appear near (600, 400).
		assertTrue(Lit(580, 380, 40, 40) > 0);

		// A dead particle's slot takes the last live one, which then skips a tick, so the last die
		// a few ticks late.
		for (int time = 1001; time < 1000 + 2 * ParticleList.MAX_PARTICLES_TURN; time++) list.Turn(time);
		glClear(GL_COLOR_BUFFER_BIT);
		list.Draw();
		// The whole 800 by 600 window must be black once enough turns have passed.
		assertEquals(0, Lit(0, 0, 800, 600));
	}
}
