/*
 * Boots the application for UI tests and hands out screen objects that share one UIDriver. The
 * constructor runs a fixed order: it waits for the first frame and for the main GUI to initialize,
 * then restarts the controller. Along the way it optionally registers a robot-state listener that
 * answers the apply-safety dialog, dismisses dialogs for allowDialogs rounds and pushes the robot
 * initialization OK button. The static injected controllerInterface backs the ControllerIsRunning
 * and ControllerIsNotRunning conditions and must be set before construction, since the constructor
 * polls it. The listener reads autoSafetyConfirmation on each state update, so
 * disableAutoSafetyConfirmation stops later confirmations.
 */
package com.ur.polyscope.driverg3;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.polyscope.controllerinterface.ControllerInterface;
import com.ur.swing.JemmyUtils;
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

import javax.inject.Inject;
import javax.swing.JDialog;
import javax.swing.JFrame;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

public class WelcomeScreen {

    @Inject
    private static ControllerInterface controllerInterface;
    private UIDriver uiDriver;

    /**
     * Defaults to true; the listener checks it on every state update.
     */
    private boolean autoSafetyConfirmation = true;

    /**
     * Allows three dialog-clearing rounds and handles apply-safety dialogs.
     */
    public WelcomeScreen() {
        this(3, true);
    }

    /**
     * The listener is registered before the controller starts, so a CONFIRM_SAFETY state reported
     * during startup is caught. Waiting.until results are not checked, so startup continues after
     * the 5-second stop wait or the 15-second start wait times out. Each allowDialogs round waits
     * up to 3 seconds for a dialog, then clears all dialogs whether one appeared or not; with the
     * default 3 that is at most 9 seconds.
     */
    public WelcomeScreen(int allowDialogs, boolean handleApplySafetyDialogs) {


        showSplashScreen();
        waitForMainFrame();

        URBashscriptRunner.stopController();
        Waiting.until(new ControllerIsNotRunning(), 5, TimeUnit.SECONDS);

        if (handleApplySafetyDialogs) {
            createListenerForApplySafetyOrCancelDialog();
        }

        URBashscriptRunner.startController();
        Waiting.until(new ControllerIsRunning(), 15, TimeUnit.SECONDS);

        for (int i = 0; i < allowDialogs; i++) {
           Waiting.until(new Waiting.ItHappens() {
               @Override
               public boolean itHappened() {
                   return URDialogCreator.isShowingADialog();
               }
           }, 3, TimeUnit.SECONDS);
            URDialogCreator.forTestingClearAll();
        }

        waitForInitializeRobot();

    }

    /**
     * Matches a visible JDialog whose title equals title exactly; a null title matches nothing.
     * The JDialogOperator constructor waits for such a dialog under Jemmy's timeout.
     */
    private static JDialogOperator getDialogByTitle(final String title) {
        return new JDialogOperator(new ComponentChooser() {

            public boolean checkComponent(Component component) {

                if (title == null){
                    return false;
                }

                if (!(component instanceof JDialog)) {
                    return false;
                }

                JDialogOperator dialogOperator = new JDialogOperator((JDialog) component);


                if (!title.equals(dialogOperator.getTitle())) {
                    return false;
                }

                return dialogOperator.isVisible();
            }


            public String getDescription() {
                return "Get dialog by title = " + title;
            }
        });
    }

    private void createListenerForApplySafetyOrCancelDialog() {
        final String dialogTitle = LanguagePack.getTextResource().confirmApplySafetySettingsOrCancelTitle();
        EventNotificationService.register(this, RobotStateListener.class, new RobotStateListener() {
            public void updateRobotState(RobotState robotState) {

                Log.info("RobotState: " + robotState.robotMode);

                // Only CONFIRM_SAFETY with auto confirmation on acts. After waiting up to 10
                // seconds it pushes the confirm button of the dialog bearing the localized title.
                // The finally block sends the safety confirmation to the controller even when
                // finding or pushing the button fails.
                if (robotState.robotMode == RobotMode.CONFIRM_SAFETY && autoSafetyConfirmation) {

                    try {
                        Log.info("Confirmed safety!!");
                        Waiting.until(new Waiting.ItHappens() {
                            @Override
                            public boolean itHappened() {
                                return getDialogByTitle(dialogTitle) != null;
                            }
                        }, 10, TimeUnit.SECONDS);

                        JDialogOperator dialog = getDialogByTitle(dialogTitle);

                        JemmyUtils.pushButtonWithName(dialog, "confirm.confirmMessageDialog");

                    } catch (Exception e) {
                        Log.error("Confirmed safety fails!!", e);
                    } finally {

                        ControllerSocketSender.sendConfirmtionOfSafetySetup();

                    }



                }
            }
        });
    }

    private void showSplashScreen() {
        // Jemmy waits for the first frame, index 0, to appear; the operator itself is discarded.
        new JFrameOperator(0);
    }

    /**
     * For up to 15 seconds, clears pending dialogs on every poll until URGUI reports
     * initialization, then clears once more. It then wraps the frame named urgui.URGUI, waiting
     * for it if needed, in the shared UIDriver.
     */
    private void waitForMainFrame() {
        Waiting.until(new Waiting.ItHappens() {
            @Override
            public boolean itHappened() {
                if (!URGUI.isInitialized()) URDialogCreator.forTestingClearAll();
                return URGUI.isInitialized();
            }
        }, 15, TimeUnit.SECONDS);

        URDialogCreator.forTestingClearAll();



        uiDriver = new UIDriver((JFrame) new JFrameOperator(new NameComponentChooser("urgui.URGUI")).getSource());
    }

    /**
     * Pushes the OK-or-exit button on the robot initialization panel, the last startup step.
     */
    private void waitForInitializeRobot() {
        final String OK_BUTTON = "okOrExitButton.RobotInitializationPanel";
        uiDriver.pushButtonWithName(OK_BUTTON);
    }

    public RunScreen openRunScreen() throws Exception {
        return new RunScreen(uiDriver);
    }

    public ProgramScreen openProgramScreen() throws Exception {
        return new ProgramScreen(uiDriver);
    }

    public SetupScreen openSetupScreen() throws Exception {
        return new SetupScreen(this, uiDriver);
    }

    public UIDriver getUiDriver() {
        return  uiDriver;
    }

    /**
     * Disposes the main frame only; the robot-state listener registered at startup is not
     * unregistered here.
     */
    public void shutdown() {
        uiDriver.getFrame().dispose();
    }

    public void disableAutoSafetyConfirmation() {
        autoSafetyConfirmation = false;
    }

    /**
     * Both conditions poll the static controllerInterface around the controller stop and start in
     * the constructor.
     */
    public static final class ControllerIsRunning implements Waiting.ItHappens {

        public boolean itHappened() {
            return controllerInterface.isControllerAvailable();
        }
    }

    public static final class ControllerIsNotRunning implements Waiting.ItHappens {

        public boolean itHappened() {
            return !controllerInterface.isControllerAvailable();
        }
    }
}
