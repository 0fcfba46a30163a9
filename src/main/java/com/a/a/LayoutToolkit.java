/*
 * Gives a table layout the sizes of a cell's widget and stores widgets in cells. Each size getter
 * asks the scene2d Layout interface when the widget implements it, and otherwise falls back to the
 * actor's current size. Max sizes fall back to 0 instead. width and height return their value
 * unchanged.
 */
package com.a.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

/** 表格布局用的scene2d工具: 读取actor的尺寸, 把actor放进cell */
public class LayoutToolkit {
	/**
	 * Shared instance that TableLayout uses by default.
	 */
	public static LayoutToolkit instance = new LayoutToolkit();

	public void setWidget(TableLayout layout, Cell cell, Object widget) {
		cell.actor = widget;
	}

	public float width(float value) {
		return value;
	}

	public float height(float value) {
		return value;
	}

	public float getMinWidth(Object widget) {
		// A widget that is not a Layout must be an Actor, or the cast throws ClassCastException.
		return widget instanceof Layout ? ((Layout) widget).getMinWidth() : ((Actor) widget).getWidth();
	}

	public float getMinHeight(Object widget) {
		return widget instanceof Layout ? ((Layout) widget).getMinHeight() : ((Actor) widget).getHeight();
	}

	public float getPrefWidth(Object widget) {
		return widget instanceof Layout ? ((Layout) widget).getPrefWidth() : ((Actor) widget).getWidth();
	}

	public float getPrefHeight(Object widget) {
		return widget instanceof Layout ? ((Layout) widget).getPrefHeight() : ((Actor) widget).getHeight();
	}

	public float getMaxWidth(Object widget) {
		// A plain actor reports 0, which scene2d layouts read as no maximum.
		return widget instanceof Layout ? ((Layout) widget).getMaxWidth() : 0;
	}

	public float getMaxHeight(Object widget) {
		return widget instanceof Layout ? ((Layout) widget).getMaxHeight() : 0;
	}
}
