/*
 * Opens the same LWJGL window, input devices and 2D pixel projection as Renderer, without loading
 * any sprites; Release tears them down.
 */
package common;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

import static org.lwjgl.opengl.GL11.*;

public class RendererLite {

	public RendererLite(int displayWidth, int displayHeight, String title) throws LWJGLException {

		InitGL(displayWidth, displayHeight, title);
	}
	private void InitGL(int displayWidth, int displayHeight, String title) throws LWJGLException {

		Display.setDisplayMode(new DisplayMode(displayWidth, displayHeight));
		Display.setFullscreen(false);
		Display.setTitle(title);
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
		glOrtho(0, displayWidth, 0, displayHeight, 1, -1);
		glMatrixMode(GL_MODELVIEW);
		glLoadIdentity();
		// Unpack alignment 1 lets texture rows of any byte width upload without row padding.
		glPixelStorei(GL_UNPACK_ALIGNMENT, 1);
	}
	public void Release() {

		// The input devices are destroyed before the display they were created on.
		Mouse.destroy();
		Keyboard.destroy();		
		Display.destroy();
	}
}
