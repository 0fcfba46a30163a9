/*
 * Resolves Android resource ids by reflection on a package's generated R class, so callers need no
 * compile-time R reference. Any failure, such as a missing class or field, is printed and returns
 * 0, which callers must treat as "not found".
 */
package com.a.a.j;

public class ResourceUtil {
	/*获得layout的id,上下文的基R中的chass出的布局id值  */
	public static int getLayoutId(String contextClassName,String id){
		return getResourceId(contextClassName, "layout", id);
	}
	public static int getResourceId(String contextClassName,String type,String id){
		int resultId = 0;
		try {
			// Example: ("com.cylaza.flight", "layout", "main") loads com.cylaza.flight.R$layout
			// and reads its static int field main; the argument to getInt is ignored for a static
			// field.
			Class<?> c = Class.forName(contextClassName+".R$"+type);
			resultId = c.getField(id).getInt(c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultId;
	}
	/**从上下文的基R中的chass出的id值  */
	public static int getIdOf(String contextClassName,String idName){
		return getResourceId(contextClassName, "id", idName);
	}
	
	
}
