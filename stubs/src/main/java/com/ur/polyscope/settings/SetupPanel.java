// Stand-in for the host program's SetupPanel: the setup screen, its buttons and its pages.
package com.ur.polyscope.settings;

import com.ur.monitor.RobotState;
import com.ur.urcap.osgi.infrastructure.ManageURCapsView;
import com.ur.view.constants.dev.RobotMode;

import gui.polyscope.DashBoard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class SetupPanel extends JPanel {

    public static final String LANGUAGE_AND_UNITS = "LANGUAGE_AND_UNITS.SetupPanel";
    public static final String UPDATE_ROBOT = "UPDATE_ROBOT.SetupPanel";
    public static final String SET_PASSWORD = "SET_PASSWORD.SetupPanel";
    public static final String CALIBRATE_MONITOR = "CALIBRATE_MONITOR.SetupPanel";
    public static final String SETUP_NETWORK = "SETUP_NETWORK.SetupPanel";
    public static final String SET_TIME = "SET_TIME.SetupPanel";
    private static final String INITIALIZE = "initializeButton.SetupPanel";

    private final CardLayout pages = new CardLayout();
    private final JPanel pagePanel = new JPanel(pages);
    private final JPanel buttons = new JPanel(new GridLayout(0, 1));
    private final JButton on;
    private final JButton off;

    /**
     * Back and the initialization page's OK run leave.
     */
    public SetupPanel(ActionListener leave) {
        super(new BorderLayout());
        JPanel initialization = new JPanel();
        on = DashBoard.button("onButton.RobotInitializationPanel", "ON", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RobotMode mode = RobotState.getLatestRobotState().robotMode;
                RobotState.publish(mode == RobotMode.POWER_OFF ? RobotMode.IDLE : RobotMode.RUNNING);
            }
        });
        off = DashBoard.button("offButton.RobotInitializationPanel", "OFF", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                RobotState.publish(RobotMode.POWER_OFF);
            }
        });
        initialization.add(on);
        initialization.add(off);
        initialization.add(DashBoard.button("okOrExitButton.RobotInitializationPanel", "OK", leave));
        addPage(INITIALIZE, "Initialize Robot", initialization);
        addPage(LANGUAGE_AND_UNITS, "Language and Units", new JLabel("Language and Units"));
        addPage(UPDATE_ROBOT, "Update Robot", new JLabel("Update Robot"));
        addPage(SET_PASSWORD, "Set Password", new JLabel("Set Password"));
        JPanel calibration = new JPanel();
        calibration.add(new JLabel("Calibrate Screen"));
        calibration.add(DashBoard.button("cancel.TouchCalibrationPanel", "Cancel", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pages.show(pagePanel, INITIALIZE);
            }
        }));
        addPage(CALIBRATE_MONITOR, "Calibrate Screen", calibration);
        addPage(SETUP_NETWORK, "Setup Network", new JLabel("Setup Network"));
        addPage(SET_TIME, "Set Time", new JLabel("Set Time"));
        addPage(ManageURCapsView.class.toString(), "URCaps", new ManageURCapsView());
        buttons.add(DashBoard.button("backButton.SetupPanel", "Back", leave));
        add(buttons, BorderLayout.WEST);
        add(pagePanel);
        showRobotMode(RobotState.getLatestRobotState().robotMode);
    }

    private void addPage(final String name, String title, JComponent page) {
        pagePanel.add(page, name);
        buttons.add(DashBoard.button(name, title, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pages.show(pagePanel, name);
            }
        }));
    }

    public void showInitialization() {
        pages.show(pagePanel, INITIALIZE);
    }

    /**
     * ON powers the robot up step by step; it and OFF are enabled only where they apply.
     */
    public void showRobotMode(RobotMode mode) {
        on.setEnabled(mode == RobotMode.POWER_OFF || mode == RobotMode.IDLE);
        off.setEnabled(mode == RobotMode.IDLE || mode == RobotMode.RUNNING);
    }
}
