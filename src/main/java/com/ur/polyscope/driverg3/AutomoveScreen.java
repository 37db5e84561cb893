/*
 * Page object for the automove view: cancel pushes its exit button and hands back the screen it
 * was opened from, and the view counts as showing while that exit button can be found.
 */
package com.ur.polyscope.driverg3;

import com.ur.move.automove.AutoMoveTab;

import org.netbeans.jemmy.util.NameComponentChooser;

public class AutomoveScreen<T> {
	private final UIDriver uiDriver;
	private final T previousScreen;

	public AutomoveScreen(UIDriver uiDriver, T previousScreen) {
		this.uiDriver = uiDriver;
		this.previousScreen = previousScreen;
	}
	
	public T cancel() {
		uiDriver.pushButtonWithName(AutoMoveTab.EXIT_BUTTON);
		return previousScreen;
	}

	public boolean isShowing()
	{
	  return uiDriver.hasComponent(new NameComponentChooser(AutoMoveTab.EXIT_BUTTON));
	}
}
