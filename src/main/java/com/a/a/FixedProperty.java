/*
 * Constant property: both overloads return the value given at construction, so it works for cells
 * and actors alike.
 */
package com.a.a;

/** 对于所有cell值的固定属性 */
public class FixedProperty extends CellProperty {
	private float value;

	public FixedProperty (float value) {
		this.value = value;
	}

	@Override
	public float getValue (Cell cell) {
		return value;
	}

	@Override
	public float getValue (Object actor) {
		return value;
	}
}
