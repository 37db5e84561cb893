/*
 * Runs the safety confirmation when the main screen is initialized, with popups ignored for the
 * duration. The earlier popup setting is restored afterwards, and whether confirmation happened is
 * printed to Jemmy's current output.
 */
package com.ur.polyscope.driverg3;

import com.ur.injection.Builder;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.polyscope.driver.api.MainScreenInitialization;

import gui.tools.URDialogCreator;

import javax.inject.Inject;

import org.netbeans.jemmy.JemmyProperties;

public class MainScreenInitializationImpl extends MainScreen implements  MainScreenInitialization  {

  private MainScreen mainScreen;

  @Inject
  public MainScreenInitializationImpl(Builder builder, MainScreen mainScreen) {
    super(builder);
    this.mainScreen = mainScreen;
  }

  @Override
  public void initialize() {
    // The old setting is saved and restored in finally, so a failing confirmation still leaves
    // popup handling as it was.
    boolean ignorePopups = URDialogCreator.isIgnorePopups();
    URDialogCreator.forTestingIgnorePopups(true);

    try {
      if (confirmSafety()) {
        JemmyProperties.getCurrentOutput().printLine("Safety confirmed");
      }
      else {
        JemmyProperties.getCurrentOutput().printLine("Safety confirmation skipped");
      }
    } finally {
      URDialogCreator.forTestingIgnorePopups(ignorePopups);
    }
  }

  private boolean confirmSafety() {
    G3ConfirmMultiPaneMessageDialogPanelDriver confirmDriver = new G3ConfirmMultiPaneMessageDialogPanelDriver(mainScreen);
    // Checks for the dialog twice, with no pause between checks. The first time it is showing it
    // is confirmed and true is returned; otherwise false.
    for (int i = 0; i < 2; i++) {
      JemmyProperties.getCurrentOutput().printLine("Confirmation of safety attempt: " + i);
      if (confirmDriver.isShowing()) {
        confirmDriver.confirm();
        return true;
      }
    }
    return false;
  }
}
