package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.MoveTabDriver;
import com.ur.polyscope.driverg3.UIDriver;
import com.ur.view.geometric.feature.EditGeomFeatureCardPanel;

/**
 * Driver for the "Plane", "Line" and "Point" tree nodes in the
 * Installation screen (Features Setup)
 */
public class FeaturesScreen {

    private UIDriver uiDriver;

    public FeaturesScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    /**
     * Click the "Add point..." button.
     */
    public void clickAddPoint() {
        // Pushes by name, unlike the other buttons here, which use clickOnComponentNamed.
        uiDriver.pushButtonWithName("addPointFeatureButton");
    }

    /**
     * Click the "Add line..." button.
     */
    public void clickAddLine() throws Exception {
        uiDriver.clickOnComponentNamed("addLineFeatureButton");
    }

    /**
     * Click the "Add plane..." button.
     */
    public void clickAddPlane() throws Exception{
        uiDriver.clickOnComponentNamed("addPlaneFeatureButton");
    }

    /**
     * Click the "Delete..." button.
     */
    public void clickDelete() throws Exception {
        uiDriver.clickOnComponentNamed("GeomCardDeleteFeatureButton");
    }

    /**
     * Click the "Change point" button in the "Move to point" card.
     */
    public MoveTabDriver clickChangePoint() throws Exception {
        // The returned MoveTabDriver shares this screen's UIDriver, so both act on the same frame.
        uiDriver.clickOnComponentNamed(EditGeomFeatureCardPanel.SET_THIS_POINT);
        return new MoveTabDriver(this.uiDriver);
    }

    /**
     * Click the "Rename" button in the "Edit point" card.
     */
    public void clickRename() throws Exception {
        uiDriver.clickOnComponentNamed("GeomCardRenameFeatureButton");
    }

    /**
     * Select the tree node selected by point name
     *
     * @param point the name of the point
     */
    public void selectPoint(String point) {
        // The node is found by its label, so the point name must match the shown text.
        uiDriver.clickOnTreeNode(point);
    }


}
