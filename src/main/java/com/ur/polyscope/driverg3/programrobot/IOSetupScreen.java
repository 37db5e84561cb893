/*
 * Selects a single row in the input I/O names table through UIDriver.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class IOSetupScreen {

    public static final String INPUT_IOS = "inputIos.IONamesTab";

    private final UIDriver uiDriver;

    public IOSetupScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    /**
     * pin is a zero-based row index; the interval pin..pin selects just that row, so pin 2 selects
     * the third.
     */
    public void selectInput(int pin) {
        uiDriver.getTableByName(INPUT_IOS).setRowSelectionInterval(pin, pin);
    }

}
