// Stand-in for the host program's RobotStateListener: told of each robot state the controller publishes.
package com.ur.monitor;

public interface RobotStateListener {
    void updateRobotState(RobotState robotState);
}
