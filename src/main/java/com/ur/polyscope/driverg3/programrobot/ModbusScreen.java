/*
 * Screen object returned by the installation driver's MODBUS client selection; holds no state.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class ModbusScreen {

    public ModbusScreen(UIDriver uiDriver) {
    }

}
