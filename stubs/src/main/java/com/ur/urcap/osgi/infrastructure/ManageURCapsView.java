// Stand-in for the host program's ManageURCapsView: the setup page listing the installed URCaps.
package com.ur.urcap.osgi.infrastructure;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class ManageURCapsView extends JPanel {

    public ManageURCapsView() {
        add(new JLabel("URCaps"));
    }
}
