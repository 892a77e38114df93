/*
 * Runs the example game on top of Renderer. Each pass of the loop first drains the mouse events: a
 * left press on a free cell resets the grid and searches a way there from the walker's cell. The
 * pass then steps the walker every tenth time and moves the particles to the mouse. Last it draws
 * the walls, the particles, every loaded sprite cycling its frames, and the walker, which uses
 * sprite 0. main runs the loop only when sprites were loaded, and releases the renderer either
 * way.
 */
package example;

import java.io.File;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;

import common.ParticleList;
import common.Path;
import common.Renderer;
import common.Sprite;

import static org.lwjgl.opengl.GL11.*;

/**
 * The shortest game on the library: the sprites of a folder step through their frames, particles
 * follow the mouse, and a walker finds its way around the walls to the cell last clicked. Escape
 * or closing the window ends it.
 */
public class Example extends Renderer {

	/**
	 * Side of a grid cell in pixels, used both to size the Path from the window and to turn mouse
	 * pixels into cells by integer division, so (85, 130) falls in cell (2, 3).
	 */
	public static final int CELL = 40;

	public Example(String path) throws LWJGLException {

		super(path, 800, 600, "common example");
	}
	private static boolean IsWall(int x, int y) {

		// Walls are worked out from the coordinates, not stored: column 10 from row 3 up, and row
		// 7 over columns 3 to 9, so (10, 5) and (9, 7) are walls while (10, 2) is free.
		return (x == 10 && y >= 3) || (y == 7 && x >= 3 && x < 10);
	}
	/**
	 * Calculate leaves numbers in the cells, so every cell is set again before each call.
	 */
	private static void SetGrid(Path path) {

		for (int x = 0; x < path.GetXCount(); x++) {
			for (int y = 0; y < path.GetYCount(); y++) {
				if (IsWall(x, y)) path.SetWall(x, y);
				else path.SetFree(x, y);
			}
		}
	}
	public void Run() {

		ParticleList particles = new ParticleList(400, 300, 10, 300, 1, 5, 2, 2);
		Path path = new Path(800 / CELL, 600 / CELL);
		long time = 0;

		while (!Display.isCloseRequested() && !Keyboard.isKeyDown(Keyboard.KEY_ESCAPE)) {
			time++;
			while (Mouse.next()) {
				int x = Mouse.getEventX() / CELL, y = Mouse.getEventY() / CELL;
				// Only a press of button 0 starts a search, and clicks on a wall cell are ignored.
				// Mouse y and the wall drawing both count from the bottom, so the clicked cell is
				// the one drawn there.
				if (Mouse.getEventButton() == 0 && Mouse.getEventButtonState() && !IsWall(x, y)) {
					SetGrid(path);
					// The search starts from the walker's current cell, so a new click turns the
					// walker round mid-walk.
					path.Calculate(path.GetX(), path.GetY(), x, y);
				}
			}
			// Every 10 passes at the 60 per second cap of sync, the walker moves about six cells a
			// second.
			if (time % 10 == 0) path.Next();
			particles.SetXY(Mouse.getX(), Mouse.getY());
			particles.Turn(time);

			glClear(GL_COLOR_BUFFER_BIT);
			// Walls and particles are drawn with texturing off, as plain colour, and it is turned
			// back on before the sprites.
			glDisable(GL_TEXTURE_2D);
			glColor3f(0.4f, 0.4f, 0.4f);
			for (int x = 0; x < path.GetXCount(); x++)
				for (int y = 0; y < path.GetYCount(); y++)
					if (IsWall(x, y)) glRecti(x * CELL, y * CELL, x * CELL + CELL, y * CELL + CELL);
			glColor3f(1, 1, 1);
			particles.Draw();
			glEnable(GL_TEXTURE_2D);

			int x = 10;
			for (Sprite sprite : GetSpriteList()) {
				// Advances one frame every 30 passes and wraps at the sheet's frame total. For a 2
				// by 1 sheet at time 75: 75 / 30 = 2, and 2 % 2 = 0.
				int frame = (int)(time / 30 % (sprite.getFrameXCount() * sprite.getFrameYCount()));
				// Frames run along each row, then down the rows. The y of 590 minus the frame
				// height puts each sprite's top 10 pixels under the window top.
				sprite.Draw(x, 590 - sprite.getFrameHeight(), frame % sprite.getFrameXCount(), frame / sprite.getFrameXCount());
				x += sprite.getFrameWidth() + 10;
			}
			// Draws the walker's first frame at the lower left corner of its cell.
			GetSprite(0).Draw(path.GetX() * CELL, path.GetY() * CELL, 0, 0);

			Display.update();
			Display.sync(60);
		}
	}
	/**
	 * The first argument is a sprite folder holding an info file; sprites/ is used without one.
	 */
	public static void main(String[] args) throws LWJGLException {

		String path = (args.length > 0) ? args[0] : "sprites";
		// The folder path is handed to the renderer ending in a separator, as the tests also do.
		if (!path.endsWith(File.separator)) path += File.separator;
		Example example = new Example(path);
		// With no info file the sprite list is null, so the loop is skipped, but Release still
		// runs.
		if (example.GetSpriteList() != null) example.Run();
		example.Release();
	}
}
