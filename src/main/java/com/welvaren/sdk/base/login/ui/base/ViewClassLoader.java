/*
 * Subclasses supply candidate class names; loadFirstAvailableClass returns the first that loads,
 * or null when none do or the list is empty.
 */
package com.welvaren.sdk.base.login.ui.base;

public abstract class ViewClassLoader {

	protected Class loadFirstAvailableClass() {
		Class viewClaz = null;
		String[] viewClasses = getClassNames();
		for (String className : viewClasses) {
			try {
				viewClaz = Class.forName(className);
				break;
			} catch (ClassNotFoundException e) {
			}
		}
		return viewClaz;
	}
	
	protected abstract String[] getClassNames();
	
}
