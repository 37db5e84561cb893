/*
 * Drives the startup safety confirmation: confirm waits for the main frame, restarts the
 * controller and finally pushes the robot initialization panel's OK button. A RobotStateListener
 * registered before the restart answers the dialog that appears once the robot reports
 * CONFIRM_SAFETY. It finds the dialog by its translated title, pushes its confirm button and then
 * sends the safety confirmation over the controller socket.
 */
package com.ur.polyscope.driverg3;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.driver.api.BaseDriver;
import com.ur.polyscope.driver.api.MainScreen;
import com.ur.swing.JemmyUtils;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.Waiting;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.filescripts.URBashscriptRunner;
import com.ur.view.hmc.ControllerSocketSender;

import gui.main.URGUI;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.Component;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JFrameOperator;

public class G3ConfirmMultiPaneMessageDialogPanelDriver extends BaseDriver{

  /**
   * Name of the button on the main screen that is pushed to finish robot initialization after the
   * safety dialog is handled.
   */
  String OK_BUTTON = "okOrExitButton.RobotInitializationPanel";
  private final String dialogName  = URDialogType.MULTI_PANE_MESSAGE.getDialogName();
  private MainScreen screen;

  G3ConfirmMultiPaneMessageDialogPanelDriver(MainScreen screen)
  {
    super(screen, "confirm.confirmMessageDialog");
    this.screen = screen;
  }

  @Override
  public boolean isShowing()
  {
    return isShowing(dialogName, "confirm.confirmMessageDialog");
  }


  /**
   * The listener is registered after the stop and before the start, so it is already in place when
   * the restarted controller reports CONFIRM_SAFETY. The results of Waiting.until are ignored
   * here, so a timeout does not end the sequence.
   */
  public void confirm()
  {
    //Wait on the JFrame to be visible
    waitForSplashScreen();
    waitForMainFrame();

    URBashscriptRunner.stopController(); //stop controller
    Waiting.until(new WelcomeScreen.ControllerIsNotRunning(), 15, TimeUnit.SECONDS);  //wait until it stopp
    createListenerForApplySafetyOrCancelDialog();  //Event to catch upcoming confirm safety for start of controller
    URBashscriptRunner.startController();
    Waiting.until(new WelcomeScreen.ControllerIsRunning(), 18, TimeUnit.SECONDS);

    //Wait for a dialog to appear
    Waiting.until(new Waiting.ItHappens()
    {
      @Override
      public boolean itHappened()
      {
        return URDialogCreator.isShowingADialog();
      }
    }, 15, TimeUnit.SECONDS);
    // Dialogs that are still tracked are cleared before the initialization panel's OK button is
    // pushed.
    URDialogCreator.forTestingClearAll();
    waitForInitializeRobot();
  }
  /**
   * Waits for the first frame to appear.
   * @return the JFrameOperator
   */
  private JFrameOperator waitForSplashScreen()
  {
    // Jemmy's JFrameOperator constructor with index 0 searches for the first frame and waits for
    // it; confirm discards the returned operator.
    return new JFrameOperator(0);
  }

  private void waitForMainFrame()
  {
    Waiting.until(new Waiting.ItHappens()
    {
      @Override
      public boolean itHappened()
      {
        // Dialogs are cleared on every poll until the GUI reports initialized, and once more after
        // the wait, so popups raised during startup are dropped.
        if(!URGUI.isInitialized())
          URDialogCreator.forTestingClearAll();

        return URGUI.isInitialized();
      }
    }, 15, TimeUnit.SECONDS);

    URDialogCreator.forTestingClearAll();
  }


  /**
   * Confirms the safety settings dialog once the robot enters CONFIRM_SAFETY mode.
   */
  private void createListenerForApplySafetyOrCancelDialog()
  {
    EventNotificationService.register(this, RobotStateListener.class, new RobotStateListener()
    { 
      public void updateRobotState(RobotState robotState)
      {
        Log.info("RobotState: "+ robotState.robotMode);
        if(robotState.robotMode == RobotMode.CONFIRM_SAFETY) {
          try{

            Log.info( "Confirmed safety!!");
            final String title = LanguagePack.getTextResource().confirmApplySafetySettingsOrCancelTitle();
            // Polls up to 15 s for a visible dialog with the translated title, then looks it up
            // again and pushes its confirm button if found.
            Waiting.until(new Waiting.ItHappens() {
              @Override
              public boolean itHappened() {
                return getDialogByTitle(title) != null;
              }
            }, 15, TimeUnit.SECONDS);

            final JDialogOperator dialog = getDialogByTitle(title);
            if(dialog != null){ //Push ok
              JemmyUtils.pushButtonWithName(dialog, "confirm.confirmMessageDialog");
            }
          }
          catch(Exception e)
          {
            Log.error("Confirmed safety fails!!", e);
          }
          finally{
            // Sent in finally, so the controller gets the safety confirmation whether or not the
            // dialog step succeeded.
            ControllerSocketSender.sendConfirmtionOfSafetySetup();
          }
        }
      }
    });
  }

  private void waitForInitializeRobot()
  {
    JemmyUtils.pushButtonWithName(screen, OK_BUTTON);
  }

  /**
   * Matches only a visible JDialog whose title equals title exactly; a null title matches nothing,
   * and Jemmy's constructor searches and waits for the match.
   */
  private static JDialogOperator getDialogByTitle(final String title)
  {
    return new JDialogOperator(new ComponentChooser() {
      @Override
      public boolean checkComponent(Component component) {
        if(title != null && component instanceof JDialog)
        {
          JDialogOperator dialog = new JDialogOperator( (JDialog)component);
          if(!title.equals(dialog.getTitle()))
            return false;

          return dialog.isVisible();
        }
        return false;
      }

      @Override
      public String getDescription() {
        return "Get dialog by title = " + title;
      }
    });
  }

}
