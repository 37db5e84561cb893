// Stand-in for the host program's RobotMode: the robot modes the stand-in controller goes through.
package com.ur.view.constants.dev;

public enum RobotMode {
    NO_CONTROLLER, CONFIRM_SAFETY, POWER_OFF, IDLE, RUNNING
}
