/*
 * Drives the Auto Move tab by locating its Auto Move button in the application frame by component
 * name with Jemmy; the constructor performs that lookup once and discards the result.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.driverg3.UIDriver;
import com.ur.swing.JemmyUtils;

import org.netbeans.jemmy.operators.JButtonOperator;

public class AutomoveTabDriver {

    private final UIDriver uiDriver;

    public AutomoveTabDriver(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
        getAutoMoveButton();
    }

    private JButtonOperator getAutoMoveButton() {
        return JemmyUtils.getButtonByName(uiDriver.getFrame(), AutoMoveTab.AUTO_MOVE_BUTTON);
    }

}
