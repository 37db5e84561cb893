/*
 * Drives the I/O tab; selectModbusSceen switches to the tab titled with the translated Modbus
 * client text, passing 1.
 */
package com.ur.polyscope.driverg3;

import gui.tools.LanguagePack;

public class IOTabDriver {

	private UIDriver uiDriver;

	public IOTabDriver(UIDriver uiDriver) {
		this.uiDriver = uiDriver;
	}

	public void selectModbusSceen() throws Exception {
		uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().modbusClient(), 1);
	}
}
