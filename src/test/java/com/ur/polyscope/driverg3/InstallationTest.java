/*
 * Tests the installation tab's page drivers against the running host. One class-level setup starts
 * the shared host, opens the program screen from a new welcome screen and selects the installation
 * tab. Every test then works from the InstallationTabDriver kept in a static field. The tests
 * share one GUI and have no fixed order, so each test selects its own page before checking it. The
 * checks read the selected tree node, showing components, table rows or combo contents through the
 * same UIDriver. Host.start builds the host only once per JVM, so this class can run after other
 * test classes in the same JVM.
 */
package com.ur.polyscope.driverg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.driverg3.programrobot.ConveyorTrackingScreen;
import com.ur.polyscope.driverg3.programrobot.FeaturesScreen;
import com.ur.polyscope.driverg3.programrobot.InstallationTabDriver;
import com.ur.polyscope.driverg3.programrobot.LoadSaveScreen;
import com.ur.polyscope.driverg3.programrobot.SafetyScreen;
import com.ur.polyscope.driverg3.programrobot.TCPPositionScreen;

import com.ur.util.Waiting;

import gui.polyscope.setup.RobotMountingTab;

import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * The installation tab of the program screen and its pages.
 */
public class InstallationTest {

    /**
     * Shared by all tests and set once in openInstallationTab, which JUnit runs before any test in
     * this class.
     */
    private static UIDriver uiDriver;
    private static ProgramScreen program;
    private static InstallationTabDriver installation;

    @BeforeClass
    public static void openInstallationTab() throws Exception {
        // If another test class already started the host, Host.start returns the existing builder,
        // so the pages reached below belong to that same GUI.
        Host.start();
        WelcomeScreen welcome = new WelcomeScreen(0, true);
        uiDriver = welcome.getUiDriver();
        program = welcome.openProgramScreen();
        // Tests reuse this driver without selecting the tab again. A test that leaves the tab, as
        // the features test does through Change Point, must select it again before it ends.
        installation = program.selectInstallationTab();
    }

    /**
     * Returns the label of the node now selected in the named tree. The page selections are read
     * from installationTree, while the features page has its own featuresTree.
     */
    private static String selected(String tree) {
        return uiDriver.getSelectedNodeInTree(tree).toString();
    }

    @Test
    public void everyScreenSelectsItsNode() {
        installation.openTCPPosition();
        assertEquals("TCP Configuration", selected("installationTree"));
        installation.selectMountingScreen();
        assertTrue(RobotMountingTab.instance().isShowing());
        installation.selectIOSetupScreen();
        assertEquals("I/O Setup", selected("installationTree"));
        installation.selectSafetyTab();
        assertEquals("Safety", selected("installationTree"));
        installation.selectVariablesScreen();
        assertEquals("Variables", selected("installationTree"));
        installation.selectMODBUSClientSetup();
        assertEquals("MODBUS client", selected("installationTree"));
        installation.selectFeaturesScreen();
        assertEquals("Features", selected("installationTree"));
        installation.selectConveyorTrackingSetupScreen();
        assertEquals("Conveyor Tracking", selected("installationTree"));
        installation.selectDefaultProgramScreen();
        assertEquals("Default Program", selected("installationTree"));
        installation.selectSmoothTransitionScreen();
        assertEquals("Smooth Transition", selected("installationTree"));
        installation.selectLoadSaveScreen();
        // The Load/Save node's text holds HTML markup for its line break, so the comparison uses
        // the raw string.
        assertEquals("<html>Load/<br>Save</html>", selected("installationTree"));
        // An unknown page name makes selectScreenByName return false and must leave the current
        // selection in place, which the next assertion checks.
        assertFalse(installation.selectScreenByName("Nowhere"));
        assertEquals("<html>Load/<br>Save</html>", selected("installationTree"));
        // Pages can also be chosen by URCap id: the id ConveyorTracking leads to the Conveyor
        // Tracking node.
        assertTrue(installation.selectScreenByURCapId("ConveyorTracking"));
        assertEquals("Conveyor Tracking", selected("installationTree"));
    }

    @Test
    public void tcpTeachPanelsOpenAndCancel() {
        TCPPositionScreen tcp = installation.openTCPPosition();
        tcp.openTeachPositionPanel();
        // The cancel button may show only after the click has returned, so Host.showing polls for
        // it for up to two seconds.
        assertTrue(Host.showing(uiDriver, TCPPositionScreen.CANCEL_TEACH_POSITION));
        tcp.cancelTeachPositionPanel();
        tcp.openTeachOrientationPanel();
        assertTrue(Host.showing(uiDriver, TCPPositionScreen.CANCEL_TEACH_ORIENTATION));
        tcp.cancelTeachOrientationPanel();
        // After both panels are cancelled, the page's plain teach-position button is showing
        // again.
        assertTrue(Host.showing(uiDriver, TCPPositionScreen.TEACH_POSITION));
    }

    @Test
    public void ioSetupSelectsTheInputRow() {
        // The input index given to selectInput is the table's row index: 3 selects selected row 3.
        installation.selectIOSetupScreen().selectInput(3);
        assertEquals(3, uiDriver.getTableByName("inputIos.IONamesTab").getSelectedRow());
    }

    @Test
    public void safetyTabHoldsTheMiscPanel() {
        SafetyScreen safety = installation.selectSafetyTab();
        assertTrue(safety.getSafetyTabPanel().isShowing());
        assertTrue(safety.isMiscSetupPanelVisible());
    }

    @Test
    public void featuresAddSelectRenameChangeAndDelete() throws Exception {
        FeaturesScreen features = installation.selectFeaturesScreen();
        // A new point is named Point_1 and is selected as soon as it is added.
        features.clickAddPoint();
        assertEquals("Point_1", selected("featuresTree"));
        features.clickAddLine();
        features.clickAddPlane();
        final JTreeOperator tree = uiDriver.getTree("featuresTree");
        // The row count is polled because the add buttons may return before the tree updates. Five
        // rows is the count expected after the point, line and plane adds.
        assertTrue(Host.soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return tree.getRowCount() == 5;
            }
        }));
        features.selectPoint("Point_1");
        assertEquals("Point_1", selected("featuresTree"));
        features.clickRename();
        assertTrue(Host.soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return tree.isEditing();
            }
        }));
        // Editing is cancelled so that the rename leaves Point_1's name unchanged before it is
        // deleted.
        tree.cancelEditing();
        features.clickDelete();
        // Delete asks for confirmation. After it is confirmed, row 2 holds Line_1, which followed
        // the deleted point.
        uiDriver.pressConfirmDialogConfirm();
        assertEquals("[Features, Line_1]", tree.getPathForRow(2).toString());
        // Change Point leaves the installation tab for the move tab's translate tool. The last
        // line of this test selects the installation tab again for the tests that share the
        // driver.
        features.clickChangePoint();
        assertTrue(Host.showing(uiDriver, "moveTabTranslateToolLabel"));
        program.selectInstallationTab();
    }

    @Test
    public void conveyorInputsNeedTrackingWithAnIncrementalEncoderAndCountTheVariables() {
        ConveyorTrackingScreen conveyor = installation.selectConveyorTrackingSetupScreen();
        // allDisabled asserts that the encoder inputs are disabled. With tracking off, it must
        // pass.
        conveyor.allDisabled();
        // The counter-variable count is read first, so the final check compares against it rather
        // than against a fixed number.
        int variables = conveyor.numberOfEncoderCounterVariables();
        conveyor.pushConveyorTracking();
        conveyor.selectEncoderType("Incremental");
        conveyor.selectIncrementalMode("Quadrature");
        assertTrue(conveyor.isAInputEnabled() && conveyor.isBInputEnabled());
        // With a quadrature incremental encoder the A input is enabled, so allDisabled fails first
        // on A_INPUT. fail() also throws AssertionError, but its message is null, so the
        // assertEquals in the catch still fails if allDisabled wrongly passed.
        try {
            conveyor.allDisabled();
            fail();
        } catch (AssertionError e) {
            assertEquals("A_INPUT should be disabled", e.getMessage());
        }
        // Switching to an absolute encoder disables the inputs again.
        conveyor.selectEncoderType("Absolute");
        conveyor.allDisabled();
        // Creating one variable on the Variables page must add exactly one entry to the conveyor
        // page's counter list, which is read again after that page is reselected.
        installation.selectVariablesScreen().pushCreateVariable();
        assertEquals(variables + 1, installation.selectConveyorTrackingSetupScreen().numberOfEncoderCounterVariables());
    }

    @Test
    public void loadSaveLoadsTheInstallationFile() throws Exception {
        // Host.start writes demo.installation into the folder it sets as the host's programs
        // folder, so the file chooser can find it there.
        LoadSaveScreen loadSave = installation.selectLoadSaveScreen();
        loadSave.loadInstallationFile("demo.installation");
        loadSave.openFile();
        assertTrue(Host.showsLabel(uiDriver, "demo.installation"));
    }
}
