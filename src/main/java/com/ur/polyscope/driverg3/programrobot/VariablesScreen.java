/*
 * Presses the create-new button on the installation Variables tab, found by its component name
 * through UIDriver.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class VariablesScreen {

    private UIDriver uiDriver;

    public VariablesScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    public void pushCreateVariable(){
        uiDriver.pushButtonWithName("InstallationVariablesTab.createNew");
    }
}
