/*
 * Inspects the safety installation tab: finds the SafetyTab component in the frame and checks
 * whether its tabbed pane offers a misc setup tab.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;
import com.ur.safety.SafetyTab;
import com.ur.swing.JemmyUtils;

import gui.tools.LanguagePack;

import org.netbeans.jemmy.operators.JTabbedPaneOperator;

public class SafetyScreen {

    private final UIDriver uiDriver;

    public SafetyScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    public SafetyTab getSafetyTabPanel() {
        // The SafetyTab is found as the component named with its fully qualified class name, and
        // the Jemmy operator's source is cast back to SafetyTab.
        return (SafetyTab) JemmyUtils.
                getComponentByName(uiDriver.getFrame(), SafetyTab.class.getName()).getSource();
    }

    public boolean isMiscSetupPanelVisible() {
        SafetyTab safetyTab = getSafetyTabPanel();
        JTabbedPaneOperator tabOp = JemmyUtils.getTabbedPaneByName(safetyTab, null);
        // Compares each tab title with the localized misc setup label; the first match returns
        // true, and false means no tab matched, including when there are zero tabs.
        for (int i = 0; i < tabOp.getTabCount(); i++) {
            boolean isMiscTitle = tabOp.getTitleAt(i).equals(LanguagePack.getTextResource().safetyTabMiscSetup());
            if (isMiscTitle) {
                return true;
            }
        }
        return false;
    }

}
