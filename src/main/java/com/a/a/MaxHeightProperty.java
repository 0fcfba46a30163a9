/*
 * Returns the maximum height LayoutToolkit.instance reports for the cell's actor; a null cell
 * throws and an empty cell yields 0.
 */
package com.a.a;

final class MaxHeightProperty extends CellOnlyProperty {
	@Override
	public float getValue (Cell cell) {
		if (cell == null) throw new RuntimeException("maxHeight can only be set on a cell property.");
		Object a = cell.getActor();
		if (a == null) return 0;
		return LayoutToolkit.instance.getMaxHeight( a );
	}
}
