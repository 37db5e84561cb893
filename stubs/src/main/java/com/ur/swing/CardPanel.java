// Stand-in for the host program's CardPanel: a page shown as one card of a CardLayout.
package com.ur.swing;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
}
