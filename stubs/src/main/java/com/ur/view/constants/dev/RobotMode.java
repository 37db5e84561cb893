// Stand-in for the host program's RobotMode.
package com.ur.view.constants.dev;

public enum RobotMode {
    NO_CONTROLLER, CONFIRM_SAFETY, POWER_OFF, IDLE, RUNNING
}
