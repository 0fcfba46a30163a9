/*
 * Holds one table cell's layout constraints and its resolved bounds. Constraint fields are
 * nullable: null means "not set", which lets mergeFrom overlay only the values another cell sets.
 * copyFrom copies them all, nulls included, setDefaults fills every constraint except uniformX and
 * uniformY with baseline values, and clearProperties empties them. setBounds stores the final
 * geometry. reset drops the actor, layout and index but keeps constraints and bounds, so fully
 * recycling a cell takes both reset and clearProperties.
 */
package com.a.a;

public class Cell {
	int column, row;
	float resolvedTop, resolvedLeft, resolvedBottom, resolvedRight;
	/**
	 * Size constraints are CellProperty objects rather than numbers, so a value can be fixed or
	 * computed from the actor each time it is read.
	 */
	CellProperty minWidth, minHeight;
	CellProperty prefWidth, prefHeight;
	CellProperty maxWidth, maxHeight;
	CellProperty spaceTop, spaceLeft, spaceBottom, spaceRight;
	CellProperty padTop, padLeft, padBottom, padRight;
	Float fillX, fillY;
	Integer align;
	Integer expandX;
	Integer expandY;
	Boolean uniform;
	Integer colspan;
	Boolean uniformX, uniformY;
	Object actor;
	/**
	 * Final geometry, written only through setBounds and setY and read back by the getters.
	 */
	float x;
	float y;
	float width;
	float height;
	boolean enabled;
	/**
	 * Must be set through setLayout before setActor is called, and is cleared again by reset.
	 */
	private TableLayout layout;


	/**
	 * Does not assign actor itself; it hands the cell and the new actor to
	 * layout.toolkit.setWidget, so calling it with no layout set throws NullPointerException.
	 */
	public Cell setActor(Object newActor) {
		layout.toolkit.setWidget(layout, this, newActor);
		return this;
	}
	
	public Object getActor() {
		return actor;
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setLayout(TableLayout layout) {
		this.layout = layout;
	}

	/**
	 * Copies every constraint field, nulls included, so an unset value in the source also clears
	 * it here; column, row, actor, layout, index and bounds are not copied.
	 */
	void copyFrom(Cell cell) {
		expandX = cell.expandX;
		expandY = cell.expandY;

		minWidth = cell.minWidth;
		minHeight = cell.minHeight;
		prefWidth = cell.prefWidth;
		prefHeight = cell.prefHeight;
		maxWidth = cell.maxWidth;
		maxHeight = cell.maxHeight;
		padTop = cell.padTop;
		padLeft = cell.padLeft;
		padBottom = cell.padBottom;
		padRight = cell.padRight;
		spaceTop = cell.spaceTop;
		spaceLeft = cell.spaceLeft;
		spaceBottom = cell.spaceBottom;
		spaceRight = cell.spaceRight;
		fillX = cell.fillX;
		fillY = cell.fillY;
		align = cell.align;
		colspan = cell.colspan;
		uniform = cell.uniform;
		uniformX = cell.uniformX;
		uniformY = cell.uniformY;
	}

	/** 表格拉伸 */
	public Cell expand() {
		// Weight 1 on both axes; returns this so calls can be chained.
		this.expandX = 1;
		this.expandY = 1;
		return this;
	}

	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Overlays only the constraints that are non-null on the source and leaves the rest untouched.
	 * For example, merging a cell that sets only padTop changes padTop alone; a null source does
	 * nothing.
	 */
	void mergeFrom(Cell cell) {
		if (cell == null)
			return;
		if (cell.minWidth != null)
			minWidth = cell.minWidth;
		if (cell.minHeight != null)
			minHeight = cell.minHeight;
		if (cell.prefWidth != null)
			prefWidth = cell.prefWidth;
		if (cell.prefHeight != null)
			prefHeight = cell.prefHeight;
		if (cell.maxWidth != null)
			maxWidth = cell.maxWidth;
		if (cell.maxHeight != null)
			maxHeight = cell.maxHeight;
		if (cell.padTop != null)
			padTop = cell.padTop;
		if (cell.padLeft != null)
			padLeft = cell.padLeft;
		if (cell.padBottom != null)
			padBottom = cell.padBottom;
		if (cell.padRight != null)
			padRight = cell.padRight;
		if (cell.spaceTop != null)
			spaceTop = cell.spaceTop;
		if (cell.spaceLeft != null)
			spaceLeft = cell.spaceLeft;
		if (cell.spaceBottom != null)
			spaceBottom = cell.spaceBottom;
		if (cell.spaceRight != null)
			spaceRight = cell.spaceRight;
		if (cell.expandX != null)
			expandX = cell.expandX;
		if (cell.expandY != null)
			expandY = cell.expandY;
		if (cell.align != null)
			align = cell.align;
		if (cell.colspan != null)
			colspan = cell.colspan;
		if (cell.fillX != null)
			fillX = cell.fillX;
		if (cell.fillY != null)
			fillY = cell.fillY;
		if (cell.uniform != null)
			uniform = cell.uniform;
		if (cell.uniformX != null)
			uniformX = cell.uniformX;
		if (cell.uniformY != null)
			uniformY = cell.uniformY;
	}

	/**
	 * Sets both fill fractions to 1 and returns this for chaining.
	 */
	public Cell fill() {
		this.fillX = 1f;
		this.fillY = 1f;
		return this;
	}

	public boolean isUniform() {
		// An unset (null) value counts as false.
		return uniform != null && uniform;
	}

	/**
	 * -1 is the value reset restores.
	 */
	int index = -1;

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Nulls all 23 constraint fields so that a later mergeFrom or setDefaults starts from nothing;
	 * the actor, layout and bounds stay as they are.
	 */
	public void clearProperties() {
		minWidth = null;
		minHeight = null;
		prefWidth = null;
		prefHeight = null;
		maxWidth = null;
		maxHeight = null;
		padTop = null;
		padLeft = null;
		padBottom = null;
		padRight = null;
		spaceTop = null;
		spaceLeft = null;
		spaceBottom = null;
		spaceRight = null;
		expandX = null;
		expandY = null;
		align = null;
		colspan = null;
		fillX = null;
		fillY = null;
		uniform = null;
		uniformX = null;
		uniformY = null;
	}

	/**
	 * Clears ownership and the enabled flag but leaves constraints and bounds in place.
	 */
	public void reset() {
		actor = null;
		layout = null;
		enabled = false;
		index = -1;
	}

	/**
	 * The min, pref and max sizes point at the shared CellProperty singletons, so they read from
	 * whatever actor the cell holds; padding and spacing use the shared ZERO instance; uniformX
	 * and uniformY stay unset.
	 */
	void setDefaults() {
		minWidth = CellProperty.minWidthProperty;
		minHeight = CellProperty.minHeightProperty;
		prefWidth = CellProperty.prefWidthProperty;
		prefHeight = CellProperty.prefHeightProperty;
		maxWidth = CellProperty.maxWidthProperty;
		maxHeight = CellProperty.maxHeightProperty;
		padTop = CellProperty.ZERO;
		padLeft = CellProperty.ZERO;
		padBottom = CellProperty.ZERO;
		padRight = CellProperty.ZERO;
		spaceTop = CellProperty.ZERO;
		spaceLeft = CellProperty.ZERO;
		spaceBottom = CellProperty.ZERO;
		spaceRight = CellProperty.ZERO;
		expandX = 0;
		expandY = 0;
		align = 1;
		colspan = 1;
		fillX = 0f;
		fillY = 0f;
		uniform = false;
		uniformX = null;
		uniformY = null;
	}

	public Cell setSpace(float space) {
		// The check runs before any field changes, so a negative value leaves all four sides as
		// they were; zero is accepted.
		if (space < 0)
			throw new IllegalArgumentException("space cannot be < 0.");
		// One instance is shared by all four sides.
		CellProperty value = new FixedProperty(space);
		spaceTop = value;
		spaceLeft = value;
		spaceBottom = value;
		spaceRight = value;

		return this;
	}
}
