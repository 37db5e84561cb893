// Stand-in for the host program's EditGeomFeatureCardPanel: the card that edits the selected feature.
package com.ur.view.geometric.feature;

import javax.swing.JPanel;

public class EditGeomFeatureCardPanel extends JPanel {

    public static final String SET_THIS_POINT = "SET_THIS_POINT.EditGeomFeatureCardPanel";
}
