// Stand-in for the host program's SafetyChecksumMenuContribution: the checksum of the safety settings.
package com.ur.safety.checksum;

import com.ur.monitor.RobotState;
import com.ur.safety.SafetyTab;
import com.ur.view.constants.dev.RobotMode;

import java.util.zip.CRC32;

public class SafetyChecksumMenuContribution {

    private final SafetyTab safetyTab;

    public SafetyChecksumMenuContribution(SafetyTab safetyTab) {
        this.safetyTab = safetyTab;
    }

    /**
     * Reads ???? while the controller has not confirmed the safety setup.
     */
    public String getText() {
        RobotMode mode = RobotState.getLatestRobotState().robotMode;
        if (mode == RobotMode.NO_CONTROLLER || mode == RobotMode.CONFIRM_SAFETY) {
            return "<html><b>????</b></html>";
        }
        CRC32 crc = new CRC32();
        crc.update(safetyTab.getSettings().getBytes());
        return "<html><b>" + String.format("%08X", crc.getValue()) + "</b></html>";
    }
}
