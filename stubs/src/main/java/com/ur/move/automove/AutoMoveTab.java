// Stand-in for the host program's AutoMoveTab: the panel that moves the robot to a position; exit closes it.
package com.ur.move.automove;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class AutoMoveTab extends JPanel {

    public static final String AUTO_MOVE_BUTTON = "AUTO_MOVE_BUTTON.AutoMoveTab";
    public static final String EXIT_BUTTON = "EXIT_BUTTON.AutoMoveTab";

    public AutoMoveTab() {
        JButton autoMove = new JButton("Auto");
        autoMove.setName(AUTO_MOVE_BUTTON);
        add(autoMove);
        JButton exit = new JButton("Cancel");
        exit.setName(EXIT_BUTTON);
        exit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Container parent = getParent();
                parent.remove(AutoMoveTab.this);
                parent.revalidate();
                parent.repaint();
            }
        });
        add(exit);
    }
}
