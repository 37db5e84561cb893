/*
 * Screen object returned when the installation driver selects the default program screen; holds no
 * state.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class DefualtProgramScreen {

    public DefualtProgramScreen(UIDriver uiDriver) {

    }

}
