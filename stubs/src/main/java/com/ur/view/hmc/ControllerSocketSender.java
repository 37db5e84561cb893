// Stand-in for the host program's ControllerSocketSender: commands to the stand-in controller.
package com.ur.view.hmc;

import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

public class ControllerSocketSender {

    /**
     * Only a controller waiting for the confirmation takes it; the robot is then powered off.
     */
    public static void sendConfirmtionOfSafetySetup() {
        if (RobotState.getLatestRobotState().robotMode == RobotMode.CONFIRM_SAFETY) {
            RobotState.publish(RobotMode.POWER_OFF);
        }
    }
}
