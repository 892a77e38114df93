/*
 * Grid path finder that spreads a wave out from the destination. A cell holds -1 for a wall, 0 for
 * free and not yet numbered, or else its step count from the destination, which holds 1. Calculate
 * numbers the grid and puts the cursor on the source. Each Next then moves the cursor one cell
 * toward the destination, until Next returns false on reaching it. Walls are set with SetWall and
 * SetFree before Calculate.
 */
package common;

public class Path {

	private int[][] path;
	private int XCount;
	private int YCount;
	private int currentX, currentY;
	private boolean gotWay;
	private boolean diagonal = false;
	
	public Path(int XCount, int YCount) {
		
		this.XCount = XCount;
		this.YCount = YCount;
		if (XCount < 3) this.XCount = 3;
		if (YCount < 3) this.YCount = 3;

		path = new int[this.XCount][this.YCount];
		for (int x = 0; x < XCount; x++) {
			for (int y = 0; y < YCount; y++) {
				path[x][y] = 0;
			}
		}
		
		currentX = 0;
		currentY = 0;
		gotWay = false;
	}
	
	/**
	 * Cells numbered by an earlier call are not 0 and keep their numbers, so a new search needs
	 * them freed first. If source equals destination, this returns true on the first pass with the
	 * source holding 1.
	 */
	public boolean Calculate(int srcX, int srcY, int destX, int destY) {

		int step = 1;
		path[destX][destY] = step;

		boolean end = false;
		while (!end) {
			for (int xi = 0; xi < XCount; xi++) {
				for (int yi = 0; yi < YCount; yi++) {
					// Each pass grows only from cells holding the current step, so every reachable
					// free cell gets its breadth-first distance plus one.
					if (path[xi][yi] != step) continue;
					if ((xi - 1 >= 0) && (path[xi - 1][yi] == 0)) path[xi - 1][yi] = step + 1;
					if ((xi + 1 < XCount) && (path[xi + 1][yi] == 0)) path[xi + 1][yi] = step + 1;
					if ((yi - 1 >= 0) && (path[xi][yi - 1] == 0)) path[xi][yi - 1] = step + 1;
					if ((yi + 1 < YCount) && (path[xi][yi + 1] == 0)) path[xi][yi + 1] = step + 1;
					if (diagonal) {
						if ((xi - 1 >= 0) && (yi - 1 >= 0) && (path[xi - 1][yi - 1] == 0)) path[xi - 1][yi - 1] = step + 1;
						if ((xi + 1 < XCount) && (yi + 1 < YCount) && (path[xi + 1][yi + 1] == 0)) path[xi + 1][yi + 1] = step + 1;
						if ((xi - 1 >= 0) && (yi + 1 < YCount) && (path[xi - 1][yi + 1] == 0)) path[xi - 1][yi + 1] = step + 1;
						if ((xi + 1 < XCount) && (yi - 1 >= 0) && (path[xi + 1][yi - 1] == 0)) path[xi + 1][yi - 1] = step + 1;
					}
				}
			}

			if (path[srcX][srcY] == step) {
				gotWay = true;
				currentX = srcX;
				currentY = srcY;
				return true;
			}

			step++;
			// No route can be longer than the number of cells, which ends the loop when the source
			// can't be reached.
			if (step >= XCount * YCount) end = true;
		}
		gotWay = false;
		return false;
	}
	public int GetX() {
		
		return currentX;
	}
	public int GetY() {

		return currentY;
	}
	public int GetXCount() {
		
		return XCount;
	}
	public int GetYCount() {

		return YCount;
	}
	public boolean GotWay() {
		
		return gotWay;
	}
	public boolean GetCell(int x, int y) {
		
		if (path[x][y] == -1) return false;
		return true;
	}
	public void SetFree(int x, int y) {
		
		path[x][y] = 0;
	}
	public void SetWall(int x, int y) {
		
		path[x][y] = -1;
	}
	public void SetDiagonal(boolean d) {
		
		diagonal = d;
	}
	public boolean Next() {

		if (path[currentX][currentY] == 1 || gotWay == false) {
			gotWay = false;
			return false;
		}

		int step = path[currentX][currentY] - 1;
		// Diagonals are tried first. On a grid freshly numbered without diagonals, a diagonal
		// neighbour differs by an even amount and never matches, so the walk moves only along rows
		// and columns.
		if ((currentX - 1 >= 0) && (currentY - 1 >= 0) && (path[currentX - 1][currentY - 1] == step)) {
			currentX--; currentY--;
		} else if ((currentX + 1 < XCount) && (currentY + 1 < YCount) && (path[currentX + 1][currentY + 1] == step)) {
			currentX++; currentY++;
		} else if ((currentX - 1 >= 0) && (currentY + 1 < YCount) && (path[currentX - 1][currentY + 1] == step)) {
			currentX--; currentY++;
		} else if ((currentX + 1 < XCount) && (currentY - 1 >= 0) && (path[currentX + 1][currentY - 1] == step)) {
			currentX++; currentY--;
		} else if ((currentX - 1 >= 0) && (path[currentX - 1][currentY] == step)) {
			currentX--;
		} else if ((currentX + 1 < XCount) && (path[currentX + 1][currentY] == step)) {
			currentX++;
		} else if ((currentY - 1 >= 0) && (path[currentX][currentY - 1] == step)) {
			currentY--;
		} else if ((currentY + 1 < YCount) && (path[currentX][currentY + 1] == step)) {
			currentY++;
		}
		return true;
	}
}
