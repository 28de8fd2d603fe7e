package com.rentaRio.cibn_otttv.utils;

/**
 * Where an item sits in its row of a grid with numColumns columns.
 */
public class GridViewItemOrderUtil {

	/** The item starts a row */
	public static boolean isAnyLineFirst(int count, int numColumns, int position) {
		return position % numColumns == 0;
	}

	/** The item ends a row, or is the last item */
	public static boolean isAnyLineLast(int count, int numColumns, int position) {
		// With 10 items in 4 columns, position 9 ends the short last row. A numColumns of 0 throws
		// ArithmeticException.
		return position % numColumns == numColumns - 1 || position == count - 1;
	}
}
