/*
 * Lets a host be told which BackHandledFragment is currently selected.
 */
package com.app.activitys;

public interface BackHandledInterface {
	public abstract void setSelectedFragment(BackHandledFragment selectedFragment);
}
