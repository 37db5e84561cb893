// Stand-in for the host program's ControllerInterface: reads the stand-in controller.
package com.ur.polyscope.controllerinterface;

import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

public class ControllerInterface {

    public boolean isControllerAvailable() {
        return RobotState.getLatestRobotState().robotMode != RobotMode.NO_CONTROLLER;
    }
}
