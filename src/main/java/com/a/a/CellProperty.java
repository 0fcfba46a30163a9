/*
 * Abstract source of a float constraint, evaluated against either a cell or an actor; getWidth and
 * getHeight pass that raw value through LayoutToolkit.instance's width or height conversion. The
 * static instances are shared by every cell that Cell.setDefaults touches, so they must hold no
 * per-cell state. The six size fields are not final, so reassigning one changes the defaults used
 * by later setDefaults calls.
 */
package com.a.a;

/** 此类包含一些默认实现的被用所填充的Table的内容去计算表内容的最小尺寸. */
public abstract class CellProperty {
    public static final CellProperty ZERO = new ZeroProperty();
    public static CellProperty minWidthProperty = new MinWidthProperty();
    public static CellProperty minHeightProperty = new MinHeightProperty();
    public static CellProperty prefWidthProperty = new PrefWidthProperty();
    public static CellProperty prefHeightProperty = new PrefHeightProperty();
    public static CellProperty maxWidthProperty = new MaxWidthProperty();
    public static CellProperty maxHeightProperty = new MaxHeightProperty();
    	
	public abstract float getValue(final Cell cell);
    public abstract float getValue(final Object actor);
    

	public float getWidth(final Cell cell){return LayoutToolkit.instance.width(getValue(cell));}
    
    public float getWidth(final Object actor){return LayoutToolkit.instance.width( getValue(actor));}

    public float getHeight(final Cell cell){return LayoutToolkit.instance.height( getValue(cell));}
    public float getHeight(final Object actor){return LayoutToolkit.instance.height( getValue(actor));}
    
}
