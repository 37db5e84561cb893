/*
 * Checks the host's start-up path, then the welcome and setup screens, in name order on the one
 * shared host. The class setup starts the host and calls MainScreenInitialization.initialize once.
 * It captures what the driver printed through Jemmy's output, so b can look for the safety
 * message. The welcome screen made in c is kept in a static field and reused by d, e, f and z. z
 * disposes the frame, so it must sort after every test that needs the GUI.
 */
package com.ur.polyscope.driverg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.injection.Builder;
import com.ur.polyscope.driver.api.MainScreenInitialization;
import com.ur.polyscope.driverg3.setup.InitializeRobotScreen;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.filescripts.URBashscriptRunner;

import gui.tools.URDialogCreator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.TestOut;

/**
 * The host's start, the welcome screen and the setup screen, in this order on one host.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    private static Builder builder;
    private static String startOutput;
    /**
     * Null until c sets it. The later tests depend on the name order that runs c first.
     */
    private static WelcomeScreen welcome;

    @BeforeClass
    public static void startHost() throws Exception {
        builder = Host.start();
        // The output of this first initialize is kept for b, which compares it with a second run.
        startOutput = initialize();
    }

    /**
     * What the driver printed through Jemmy's output while the host initialized it.
     */
    private static String initialize() {
        // The current Jemmy output is saved and restored in finally, so a failing initialize still
        // leaves later tests printing to the old output.
        TestOut output = JemmyProperties.getCurrentOutput();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Only the normal output goes to the buffer, with autoflush on so each print lands there
        // at once. Errors still go to System.err.
        JemmyProperties.setCurrentOutput(new TestOut(System.in, new PrintStream(printed, true), System.err));
        try {
            builder.getInstance(MainScreenInitialization.class).initialize();
        } finally {
            JemmyProperties.setCurrentOutput(output);
        }
        // ByteArrayOutputStream.toString decodes the bytes with the platform's default charset.
        return printed.toString();
    }

    @Test
    public void a_pluginStartBindsInitializationAndInjectsTheController() {
        // The binder registered by the activator must map MainScreenInitialization to
        // MainScreenInitializationImpl.
        assertTrue(builder.getInstance(MainScreenInitialization.class) instanceof MainScreenInitializationImpl);
        assertTrue(new WelcomeScreen.ControllerIsRunning().itHappened());
    }

    @Test
    public void b_initializeConfirmsTheStartupSafetyDialogOnce() {
        // The first initialize confirmed the startup safety dialog, leaving the robot powered off
        // with no dialog open. A second initialize finds nothing to confirm and reports the skip.
        // startOutput is also the assertion message, so a failure prints it.
        assertTrue(startOutput, startOutput.contains("Safety confirmed"));
        assertEquals(RobotMode.POWER_OFF, Host.mode());
        assertFalse(URDialogCreator.isShowingADialog());
        assertTrue(initialize().contains("Safety confirmation skipped"));
    }

    @Test
    public void c_setupScreenInitializesAndPowersOffTheRobot() throws Exception {
        welcome = new WelcomeScreen(0, true);
        InitializeRobotScreen initialize = welcome.openSetupScreen().openInitializeRobot();
        initialize.autoInitializeRobot();
        assertEquals(RobotMode.RUNNING, Host.mode());
        initialize.powerOff();
        assertEquals(RobotMode.POWER_OFF, Host.mode());
        initialize.exitScreen();
        assertTrue(Host.showing(welcome.getUiDriver(), "programRobot.WelcomPanel"));
        welcome.openSetupScreen().exitScreen();
        assertTrue(Host.showing(welcome.getUiDriver(), "programRobot.WelcomPanel"));
    }

    @Test
    public void d_setupPagesShow() throws Exception {
        UIDriver uiDriver = welcome.getUiDriver();
        InitializeRobotScreen setup = welcome.openSetupScreen().openInitializeRobot();
        setup.selectLanguageScreen();
        assertTrue(Host.showsLabel(uiDriver, "Language and Units"));
        setup.selectUpdateRobotScreen();
        assertTrue(Host.showsLabel(uiDriver, "Update Robot"));
        setup.selectSetPassword();
        assertTrue(Host.showsLabel(uiDriver, "Set Password"));
        setup.selectSetupNetworkScreen();
        assertTrue(Host.showsLabel(uiDriver, "Setup Network"));
        setup.selectSetTime();
        assertTrue(Host.showsLabel(uiDriver, "Set Time"));
        setup.selectUrCapSetup();
        assertTrue(Host.showsLabel(uiDriver, "URCaps"));
        setup.selectCalibrateScreen().cancel();
        assertTrue(Host.showing(uiDriver, "onButton.RobotInitializationPanel"));
        setup.exitScreen();
    }

    @Test
    public void e_autoInitializeFailsWhileTheControllerIsStopped() throws Exception {
        InitializeRobotScreen initialize = welcome.openSetupScreen().openInitializeRobot();
        // Stopping the controller makes autoInitializeRobot give up with IllegalStateException.
        // finally restarts the controller and exits the screen, so the next tests start from the
        // welcome panel even when an assertion here fails.
        URBashscriptRunner.stopController();
        try {
            initialize.autoInitializeRobot();
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Failed to initialize robot in time.", e.getMessage());
        } finally {
            URBashscriptRunner.startController();
            initialize.exitScreen();
        }
    }

    @Test
    public void f_welcomeScreenRestartsTheControllerAndConfirmsSafety() throws Exception {
        welcome.openSetupScreen().openInitializeRobot().autoInitializeRobot();
        // f first brings the robot to running. After the no-argument WelcomeScreen, the robot must
        // be powered off, with no dialog left open and the welcome panel showing.
        WelcomeScreen restarted = new WelcomeScreen();
        assertEquals(RobotMode.POWER_OFF, Host.mode());
        assertFalse(URDialogCreator.isShowingADialog());
        assertTrue(Host.showing(restarted.getUiDriver(), "programRobot.WelcomPanel"));
    }

    @Test
    public void z_shutdownDisposesTheFrame() {
        // shutdown disposes the frame, so it is no longer displayable afterwards.
        welcome.shutdown();
        assertFalse(welcome.getUiDriver().getFrame().isDisplayable());
    }
}
