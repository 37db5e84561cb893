/*
 * Page object for the touch calibration panel; its only action pushes that panel's cancel button
 * through the shared UI driver.
 */
package com.ur.polyscope.driverg3.setup;

import com.ur.polyscope.driverg3.UIDriver;

public class CalibrateScreenScreen {

	public static final String CANCEL = "cancel.TouchCalibrationPanel";
	private UIDriver uiDriver;
	
	public CalibrateScreenScreen(UIDriver uiDriver) {
		this.uiDriver = uiDriver;
	}
	
	public void cancel() {
		uiDriver.pushButtonWithName(CANCEL);
	}

}
