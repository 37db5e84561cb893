/*
 * Screen object returned by the installation driver's smooth transition selection; holds no state.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class SmoothTransitionScreen {
    public SmoothTransitionScreen(UIDriver uiDriver) {
    }
}
