package common;

import java.io.IOException;

import org.newdawn.slick.opengl.Texture;
import org.newdawn.slick.opengl.TextureLoader;
import org.newdawn.slick.util.ResourceLoader;

import static org.lwjgl.opengl.GL11.*;

/**
 * A texture sliced into a grid of equal frames. frameXY is indexed [column][row].
 */
public class Sprite {

	class Rect {
		public float x0, y0, x1, y1, x2, y2, x3, y3;
		public String toString() {
			return "" + x0 + ":" + y0 + " " +
		               x1 + ":" + y1 + " " +
				       x2 + ":" + y2 + " " +
		               x3 + ":" + y3;
		}
	}
	private Texture imageData;
	private Rect[][] frameXY;
	private int frameXCount, frameYCount, frameHeight, frameWidth, width, height;

	/**
	 * frameXCount and frameYCount must be positive; zero makes the integer division throw. If
	 * loading fails the error is printed and thrown on to the caller.
	 */
	public Sprite(String fileName, int frameXCount, int frameYCount) throws IOException {

		try {
			imageData = TextureLoader.getTexture("PNG", ResourceLoader.getResourceAsStream(fileName));
			width = imageData.getImageWidth();
			height = imageData.getImageHeight();
			this.frameXCount = frameXCount;
			this.frameYCount = frameYCount;
			// Integer division: a 100-pixel width with 3 frames gives frameWidth 33, while the
			// texture coordinates use exactly a third of the image.
			frameHeight = height / frameYCount;
			frameWidth = width / frameXCount;

			frameXY = new Rect[frameXCount][frameYCount];

			float x = 0;
			// The texture is padded to powers of two and the image fills 0..getWidth() and
			// 0..getHeight() of it, so each frame spans 1/frameXCount of that part. Row 0 of the
			// image is at texture y 0, so the frame's top edge goes to the upper corners 2 and 3.
			float dx = imageData.getWidth() / frameXCount;
			float y = 0;
			float dy = imageData.getHeight() / frameYCount;

			System.out.println("Sprite: frame count " + frameXCount + " " + frameYCount);
			for (int fy = 0; fy < frameYCount; fy++) {
				for (int fx = 0; fx < frameXCount; fx++) {
					frameXY[fx][fy] = new Rect();
					frameXY[fx][fy].x0 = x;
					frameXY[fx][fy].y0 = y + dy;
					frameXY[fx][fy].x1 = x + dx;
					frameXY[fx][fy].y1 = y + dy;
					frameXY[fx][fy].x2 = x + dx;
					frameXY[fx][fy].y2 = y;
					frameXY[fx][fy].x3 = x;
					frameXY[fx][fy].y3 = y;
					x += dx;
				}
				y += dy;
				x = 0;
			}
		} catch (IOException e) {
			System.out.println("Sprite(" + fileName + "): ERROR ioexception " + e);
			throw e;
		}
	}
	public int getHeight() {

		return height;
	}
	public int getWidth() {

		return width;
	}
	public int getFrameHeight() {

		return frameHeight;
	}
	public int getFrameWidth() {

		return frameWidth;
	}
	public int getFrameXCount() {

		return frameXCount;
	}
	public int getFrameYCount() {

		return frameYCount;
	}
	/**
	 * frameX and frameY must be below the frame counts; frame (0, 0) is the top-left frame of the
	 * sheet. The quad is drawn upright in screen pixels from (x, y) up and to the right.
	 */
	public void Draw(int x, int y, int frameX, int frameY) {

		imageData.bind();

		glBegin(GL_QUADS);
		glTexCoord2f(frameXY[frameX][frameY].x0, frameXY[frameX][frameY].y0);
		glVertex2f(x, y);
		glTexCoord2f(frameXY[frameX][frameY].x1, frameXY[frameX][frameY].y1);
		glVertex2f(x + frameWidth, y);
		glTexCoord2f(frameXY[frameX][frameY].x2, frameXY[frameX][frameY].y2);
		glVertex2f(x + frameWidth, y + frameHeight);
		glTexCoord2f(frameXY[frameX][frameY].x3, frameXY[frameX][frameY].y3);
		glVertex2f(x, y + frameHeight);
		glEnd();
	}
}
