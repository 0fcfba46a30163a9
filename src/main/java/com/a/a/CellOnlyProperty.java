/*
 * Base for properties that apply only to cells: its actor overload throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
package com.a.a;

/** 在表格布局中只对Cells(非actor)起作用的属性 */
public abstract class CellOnlyProperty extends CellProperty {
	@Override
	public float getValue (Object actor) {
		throw new UnsupportedOperationException("This value can only be used for a cell property.");
	}
}
