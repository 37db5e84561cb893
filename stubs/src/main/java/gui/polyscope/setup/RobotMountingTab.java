// Stand-in for the host program's RobotMountingTab: the installation's mounting page.
package gui.polyscope.setup;

import com.ur.swing.CardPanel;

import gui.tools.LanguagePack;

import javax.swing.JLabel;

public class RobotMountingTab extends CardPanel {

    private static final RobotMountingTab instance = new RobotMountingTab();

    private RobotMountingTab() {
        add(new JLabel(LanguagePack.getText("INSTALLATION_TAB_Mounting")));
    }

    public static RobotMountingTab instance() {
        return instance;
    }
}
