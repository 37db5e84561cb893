/*
 * Drives the Move tab. homeButton clicks the named home button and returns an automove driver.
 * Each move method holds a press at a fixed point on the component named moveTabTranslateToolLabel
 * for the given number of milliseconds, through the shared UIDriver; clickOK clicks the dashboard
 * OK button.
 */
package com.ur.polyscope.driverg3;

import com.ur.polyscope.driverg3.programrobot.AutomoveTabDriver;
import com.ur.swing.JemmyUtils;

public class MoveTabDriver {

	/**
	 * Each pair is the x, y point pressed on the translate tool label for that direction; for
	 * example, moveUp presses at x 68, y 43, and moveDown at x 185, y 45.
	 */
	private static final int [] moveUp = new int [] {68,43};
	private static final int [] moveDown = new int []{185,45};
	private static final int [] moveLeft = new int []{39,142};
	private static final int [] moveRight = new int []{192,142};
	private static final int [] moveFront = new int []{128,114};
	private static final int [] moveBack = new int []{128,193};
	private final UIDriver uiDriver;
	
	public MoveTabDriver(UIDriver uiDriver) {
		this.uiDriver = uiDriver;
	}
	
	/**
	 * The button is looked up by name in the main frame and clicked with the mouse before the
	 * automove driver is built on the same UIDriver.
	 */
	public AutomoveTabDriver homeButton() 
	{
		JemmyUtils.getButtonByName(uiDriver.getFrame(), "MoveTab.homeButton").clickMouse();
		return new AutomoveTabDriver(uiDriver);
	}

	public void moveUpForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveUp, numberOfMs);
	}

	public void moveDownForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveDown, numberOfMs);
	}

	public void moveLeftForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveLeft, numberOfMs);
	}

	public void moveRightForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveRight, numberOfMs);
	}

	public void moveFrontForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveFront, numberOfMs);
	}

	public void moveBackForMs(long numberOfMs) throws InterruptedException{
	  uiDriver.pressComponentOnCoordinatesForMilliSeconds("moveTabTranslateToolLabel", moveBack, numberOfMs);
	}
	

	public void clickOK() throws Exception{
	    uiDriver.clickOnComponentNamed("okButton.dashBoard");
	}

}
