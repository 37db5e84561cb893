// Stand-in for the host program's RobotState: the robot mode the stand-in controller publishes.
package com.ur.monitor;

import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;

public class RobotState {

    private static volatile RobotState latest = new RobotState(RobotMode.NO_CONTROLLER);

    public final RobotMode robotMode;

    public RobotState(RobotMode robotMode) {
        this.robotMode = robotMode;
    }

    public static RobotState getLatestRobotState() {
        return latest;
    }

    /**
     * Delivers the new state in the calling thread, in registration order. A state that a listener
     * superseded by publishing a newer one is not delivered to the remaining listeners.
     */
    public static void publish(RobotMode robotMode) {
        RobotState state = new RobotState(robotMode);
        latest = state;
        for (RobotStateListener listener : EventNotificationService.listeners(RobotStateListener.class)) {
            if (latest != state) {
                return;
            }
            listener.updateRobotState(state);
        }
    }
}
