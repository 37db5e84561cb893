/*
 * Screen object returned by the installation driver once the mounting card shows; holds no state.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class MountingScreen {
    public MountingScreen(UIDriver uiDriver) {
        
    }
}
