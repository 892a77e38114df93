/*
 * Static 2D helpers for angles in degrees, unit direction vectors, distance between points and
 * rectangle hit tests; the methods share no state.
 */
package common;

public class Geometry {

	private static int sign(int x) {
		return (x > 0) ? 1 : (x < 0) ? -1 : 0;
	}

	public static float GetAngle(float x, float y) {
		if (x == 0) return 90.0f;
		// Multiplying by 57.295776 turns atan's radians into degrees. The result stays within
		// -90..90, so (-1, 1) and (1, -1) both give -45, and a zero x gives 90 whatever y is.
		return (float)Math.atan(y / x) * 57.295776f;
	}
	public static float GetAngle(float x1, float y1, float x2, float y2) {
	    if (y1 == y2) return 0.0f;
	    if (x1 == x2) return 90.0f;
		return (float)Math.atan((y2 - y1) / (x2 - x1)) * 57.295776f;
	}
	public static float GetDX(float angle) {
		return (float)Math.cos(angle * Math.PI / 180.0);
	}
	public static float GetDY(float angle) {
		return (float)Math.sin(angle * Math.PI / 180.0);
	}
	public static float Range(float x1, float y1, float x2, float y2) {
		return (float)Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	
	public static boolean InSquare(int x, int y, int squareX, int squareY, int squareWidth, int squareHeight) {
		// Edges count as inside: with squareX 10 and width 5, any x from 10 to 15 passes.
		if (x >= squareX && x <= (squareX + squareWidth) && y >= squareY && y <= (squareY + squareHeight))
		    return true;
		return false;
	}
	public static boolean InSquare(int x1, int y1, int width1, int height1, int x2, int y2, int width2, int height2) {
	    // True when any of the four corners of the first rectangle lies in the second; only
	    // corners are tested.
	    return InSquare(x1 , y1 , x2 , y2 , width2 , height2) 
	    		  ||
	    		  InSquare(x1 + width1, y1, x2, y2, width2, height2) 
	    		                   ||
	    		  InSquare(x1 + width1, y1 + height1, x2, y2, width2, height2) 
	    		                   ||
	    		  InSquare(x1, y1 + height1, x2, y2, width2, height2);
	                
	}
}
