/*
 * Returns 0 for both cells and actors, overriding the inherited actor overload that would
 * otherwise throw.
 */
package com.a.a;

/** 
 * 创建一些固定ZERO表的cell属性
 */
final class ZeroProperty extends CellOnlyProperty {
	@Override
	public float getValue (Object actor) {
               	return 0;
        }

	@Override
        public float getValue (Cell cell) {
               	return 0;
        }
}
