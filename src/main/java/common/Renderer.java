/*
 * Abstract base that opens the LWJGL window, keyboard and mouse with a 2D pixel projection, and
 * can also load sprite sheets from a folder. The folder's info file gives a count on its first
 * line. Then, for each sprite, one line gives the png name and the next gives its horizontal and
 * vertical frame counts. GetSprite indexes sprites in that order, and Release tears down what
 * InitGL created.
 */
package common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import static org.lwjgl.opengl.GL11.*;

public abstract class Renderer {

	private ArrayList<Sprite> spriteList;
	
	class FileFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return name.endsWith(".png"); 
		}
	}
	public Renderer(int displayWidth, int displayHeight, String title) throws LWJGLException {
		spriteList = null;
		InitGL(displayWidth, displayHeight, title);
	}
	public Renderer(String path, int displayWidth, int displayHeight, String title) throws LWJGLException {

		try {
			InitGL(displayWidth, displayHeight, title);

			// path is joined to file names as a plain string, so it must end with a separator.
			Scanner info = new Scanner(new File(path + "info"));

			int count = info.nextInt();
			String[] spriteInfoFile = new String[count];
			int[] spriteInfoXFrameCount = new int[count];
			int[] spriteInfoYFrameCount = new int[count];

			int c = 0;
			// nextInt leaves the rest of the count line unread; this nextLine skips it so the next
			// read gets the first file name.
			info.nextLine();
			while (info.hasNext()) {
				spriteInfoFile[c] = info.nextLine();
				spriteInfoXFrameCount[c] = info.nextInt();
				spriteInfoYFrameCount[c] = info.nextInt();
				// Skips the end of the frame-count line before the next name is read.
				info.nextLine();
				c++;
				if (c >= count) break;				
			}
			
			info.close();

			// spriteList is assigned only after info is read, so if info is missing it stays null
			// and GetSprite returns null. A sprite that fails to load sets it back to null.
			spriteList = new ArrayList<Sprite>();
			File file = new File(path);

			// Sprite indices follow the info file; only the png files present in the folder are
			// loaded. A name listed twice in info is loaded twice.
			String[] list = file.list(new FileFilter());

			for (c = 0; c < count; c++) {
				for (int i = 0; i < list.length; i++) {
					if (list[i].matches("info")) continue;
					if (spriteInfoFile[c].equals(list[i])) {
						spriteList.add(new Sprite(path + list[i], spriteInfoXFrameCount[c], spriteInfoYFrameCount[c]));
					}
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("Cannot find file " + path + "info");
		} catch (IOException e) {
			System.out.println("Input/output error: " + e.toString());
			spriteList = null;
		}
	}
	private void InitGL(int displayWidth, int displayHeight, String title) throws LWJGLException {

		Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
		Display.setFullscreen(false);
		Display.setTitle(title);
		// The display must exist before Keyboard, Mouse or any GL call, because creating it makes
		// the GL context.
		Display.create();

		Keyboard.create();
		Mouse.setGrabbed(false);
		Mouse.create();

		glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		glDisable(GL_DEPTH_TEST);
		glDisable(GL_LIGHTING);
		glEnable(GL_TEXTURE_2D);
		glShadeModel(GL_FLAT);
		glViewport(0, 0, displayWidth, displayHeight);
		glMatrixMode(GL_PROJECTION);
		glLoadIdentity();
		// The origin is the bottom-left corner, with y growing upward and one unit per pixel.
		glOrtho(0, displayWidth, 0, displayHeight, 1, -1);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
	}
	public void Release() {

		Mouse.destroy();
		Keyboard.destroy();		
		Display.destroy();
	}
	public Sprite GetSprite(int index) {
		
		// Throws IndexOutOfBoundsException for an index outside the loaded sprites.
		if (spriteList != null) return spriteList.get(index);
		return null;
	}
	public ArrayList<Sprite> GetSpriteList() {
		
		return spriteList;
	}
}
