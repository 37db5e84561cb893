// Stand-in for the host program's URBashscriptRunner: starts and stops the stand-in robot controller.
package com.ur.view.filescripts;

import com.ur.monitor.RobotState;
import com.ur.view.constants.dev.RobotMode;

public class URBashscriptRunner {

    /**
     * A fresh controller's safety setup is unconfirmed.
     */
    public static void startController() {
        RobotState.publish(RobotMode.CONFIRM_SAFETY);
    }

    public static void stopController() {
        RobotState.publish(RobotMode.NO_CONTROLLER);
    }
}
