// Stand-in for the host program's SafetyTab: the installation's safety page and its settings.
package com.ur.safety;

import gui.tools.LanguagePack;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class SafetyTab extends JPanel {

    private final JCheckBox reducedMode = new JCheckBox("Reduced mode");

    public SafetyTab() {
        super(new BorderLayout());
        setName(SafetyTab.class.getName());
        JTabbedPane tabs = new JTabbedPane();
        tabs.addTab("Limits", new JLabel("Joint speed limit 191 °/s"));
        JPanel misc = new JPanel();
        misc.add(reducedMode);
        tabs.addTab(LanguagePack.getTextResource().safetyTabMiscSetup(), misc);
        add(tabs);
    }

    public String getSettings() {
        return "jointSpeedLimit=191;reducedMode=" + reducedMode.isSelected();
    }
}
