/*
 * Drives the setup screen, which the constructor opens by clicking the setup button on the welcome
 * panel, then looks up the initialize button by name. openInitializeRobot clicks that button and
 * returns its screen, and exitScreen clicks the back button.
 */
package com.ur.polyscope.driverg3;

import com.ur.polyscope.driverg3.setup.InitializeRobotScreen;

public class SetupScreen {

  private UIDriver uiDriver;

  public SetupScreen(WelcomeScreen welcomeScreen, UIDriver uiDriver) throws Exception {
    this.uiDriver = uiDriver;
    uiDriver.clickOnComponentNamed("setupGui.WelcomPanel");
    uiDriver.getComponentByName("initializeButton.SetupPanel");
  }
  
  public InitializeRobotScreen openInitializeRobot() throws Exception {
      uiDriver.clickOnComponentNamed("initializeButton.SetupPanel");
      return new InitializeRobotScreen(uiDriver);
  }
  
  public void exitScreen() throws Exception {
      uiDriver.clickOnComponentNamed("backButton.SetupPanel");
  }
  
}
