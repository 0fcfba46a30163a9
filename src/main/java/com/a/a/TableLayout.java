/*
 * Holds the toolkit a table layout uses, the shared LayoutToolkit instance by default.
 */
package com.a.a;

/** 表格布局: 持有用于放置cell内容的toolkit */
public class TableLayout {
	public LayoutToolkit toolkit = LayoutToolkit.instance;
}
