/*
 * Opens and cancels the teach-position and teach-orientation panels of the TCP configuration tab
 * by pushing buttons found by component name through UIDriver.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

/**
 * Driver for the main TCP Configuration screen.
 *
 */
public class TCPPositionScreen {

    /**
     * Each component name is a button key, a dot, then the name of the panel that holds the
     * button.
     */
    public static final String TEACH_ORIENTATION = "TEACH_ORIENTATION.TCPConfigurationTab";
    public static final String CANCEL_TEACH_POSITION = "CancelButton.TCPTeachPositionPanel";
    public static final String CANCEL_TEACH_ORIENTATION = "CancelButton.TCPTeachOrientationPanel";
    public static final String TEACH_POSITION = "TEACH_POSITION.TCPConfigurationTab";

    private UIDriver uiDriver;

    public TCPPositionScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    public void openTeachPositionPanel() {
        uiDriver.pushButtonWithName(TEACH_POSITION);
    }

    public void cancelTeachPositionPanel() {
        uiDriver.pushButtonWithName(CANCEL_TEACH_POSITION);
    }

    public void openTeachOrientationPanel() {
        uiDriver.pushButtonWithName(TEACH_ORIENTATION);
    }

    public void cancelTeachOrientationPanel() {
        uiDriver.pushButtonWithName(CANCEL_TEACH_ORIENTATION);
    }

}
