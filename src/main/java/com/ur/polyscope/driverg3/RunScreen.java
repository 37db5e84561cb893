/*
 * Drives the run screen, which the constructor opens by clicking the run robot button on the
 * welcome panel. From it the file chooser opens from menu entry 0, programs are played and
 * stopped, and an automove screen is created that returns this screen when cancelled.
 */
package com.ur.polyscope.driverg3;

import java.lang.reflect.InvocationTargetException;

public class RunScreen {
  private final UIDriver uiDriver;

  public RunScreen(UIDriver uiDriver) throws Exception {
    this.uiDriver = uiDriver;
    uiDriver.clickOnComponentNamed("runRobot.WelcomPanel");
  }

  public OpenFileChooserScreen openFileChooser()  throws 	InterruptedException, InvocationTargetException
  {
    return new OpenFileChooserScreen(uiDriver);
  }
  
  public void pressStop() throws Exception {
    uiDriver.clickOnComponentNamed("stopButton.Dashboard");
  }
  
  public void pressPlay() throws Exception {
    uiDriver.clickOnComponentNamed("program_run");
  }

  public void exitScreen() throws Exception {
    uiDriver.menuSelectorByName("exit.PolyscopPanel");
  }

  public AutomoveScreen<RunScreen> getAutomoveScreen() {
    return new AutomoveScreen<RunScreen>(uiDriver, this);
  }
}
