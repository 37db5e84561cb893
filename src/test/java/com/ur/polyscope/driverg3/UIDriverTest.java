/*
 * Exercises UIDriver's own calls directly. The UIDriver is built from the frame of the host's
 * MainScreen instead of being taken from a welcome screen. Tests run in name order and depend on
 * it: a creates the welcome screen that later tests use. From c onwards, each test opens a screen
 * and leaves it through the exit menu item, so the next one starts at the welcome panel. The Jemmy
 * waits for components and states are cut to three seconds, so lookups that must fail, such as a
 * missing tree node or tab, end quickly.
 */
package com.ur.polyscope.driverg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.driver.api.MainScreen;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.filescripts.URBashscriptRunner;

import gui.commandpanels.TimerCard;

import java.awt.Component;
import java.awt.Point;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

/**
 * UIDriver's own calls, on a host whose safety setup no listener confirms at start.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UIDriverTest {

    private static UIDriver uiDriver;
    private static WelcomeScreen welcome;

    @BeforeClass
    public static void startHost() throws Exception {
        // The MainScreen's source is cast to JFrame, and every lookup by this UIDriver searches
        // that frame.
        uiDriver = new UIDriver((JFrame) Host.start().getInstance(MainScreen.class).getSource());
        // Jemmy timeouts are in milliseconds, so 3000 allows three seconds.
        JemmyProperties.setCurrentTimeout("ComponentOperator.WaitComponentTimeout", 3000);
        JemmyProperties.setCurrentTimeout("ComponentOperator.WaitStateTimeout", 3000);
    }

    @Test
    public void a_photoNeedsTheSafetyChecksumThatTheWelcomeScreenConfirms() throws Exception {
        // takePhoto throws IllegalStateException until a WelcomeScreen has confirmed the safety
        // setup. After that, it writes a PNG as wide as the frame's content pane.
        File photo = File.createTempFile("photo", ".png");
        try {
            uiDriver.takePhoto(photo.getPath());
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("????"));
        }
        welcome = new WelcomeScreen(0, true);
        assertEquals(RobotMode.POWER_OFF, Host.mode());
        uiDriver.takePhoto(photo.getPath());
        assertEquals(uiDriver.getFrame().getContentPane().getWidth(), ImageIO.read(photo).getWidth());
    }

    @Test
    public void b_withoutAutoConfirmationTheCallerConfirmsTheSafetyDialog() {
        // With auto confirmation off, restarting the controller leaves the robot in
        // CONFIRM_SAFETY. Only the explicit confirmation moves it to POWER_OFF.
        welcome.disableAutoSafetyConfirmation();
        URBashscriptRunner.stopController();
        URBashscriptRunner.startController();
        assertEquals(RobotMode.CONFIRM_SAFETY, Host.mode());
        uiDriver.confirmSafetyConfigurationMessage();
        assertEquals(RobotMode.POWER_OFF, Host.mode());
    }

    @Test
    public void c_textEntryClearsOrAppends() throws Exception {
        welcome.openProgramScreen();
        uiDriver.menuSelectorByName(SaveAsProgramScreen.SAVE_AS_PROGRAM);
        // clearAndType replaces the field's text, so "one" is gone after "two". typeIn appends,
        // giving "twothree". Pushing the field leaves the text unchanged.
        uiDriver.clearAndTypeInJTextFieldNamed(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD, "one");
        uiDriver.clearAndTypeInJTextFieldNamed(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD, "two");
        uiDriver.typeInJTextFieldNamed(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD, "three");
        uiDriver.pushTextFieldByName(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD);
        assertEquals("twothree", ((JTextField) uiDriver.getComponentByName(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD)).getText());
        uiDriver.pushButtonWithName(OpenFileChooserScreen.CANCEL);
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
    }

    @Test
    public void d_clicksFindTheirComponents() throws Exception {
        welcome.openSetupScreen().openInitializeRobot();
        try {
            // The OFF button is disabled at this point, so translatedClick throws instead of
            // clicking.
            uiDriver.translatedClick("OFF");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed to click component with 'OFF', was disabled", e.getMessage());
        }
        uiDriver.pushButtonWithName("okOrExitButton.RobotInitializationPanel");
        uiDriver.translatedClick("Program Robot");
        assertTrue(Host.showing(uiDriver, "programScreenTabs"));
        // The combo is counted before and after two pushes of create new. Each push must add one
        // entry to absoluteCount.
        int variables = uiDriver.itemCountInCombobox("absoluteCount");
        uiDriver.pushButtonWithNameXTimes("InstallationVariablesTab.createNew", 2);
        assertEquals(variables + 2, uiDriver.itemCountInCombobox("absoluteCount"));
        // Ticking conveyor tracking enables the aInput combo.
        uiDriver.pushCheckBoxWithName("enableConveyorTracking");
        assertTrue(uiDriver.getComboBoxOperator("aInput").isEnabled());
        uiDriver.pushToggleButtonWithName(TimerCard.STOP_TIMER);
        assertTrue(uiDriver.getJRadioButtonOperator(TimerCard.STOP_TIMER).isSelected());
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
        // Clicking run shows "No program loaded". Menu item 1 depends on the screen: here it
        // leaves the run screen, while in f, on the program screen, it opens the file list.
        uiDriver.clickOnComponentNamed("runRobot.WelcomPanel");
        assertTrue(Host.showsLabel(uiDriver, "No program loaded"));
        uiDriver.menuSelector(1);
        assertTrue(Host.showing(uiDriver, "programRobot.WelcomPanel"));
    }

    @Test
    public void e_treesAndTabsSelectByText() throws Exception {
        welcome.openProgramScreen();
        uiDriver.switchToTranslatedTab("Installation", "programScreenTabs");
        // clickOnTreeNode matches partial text, so "Featu" selects Features, while
        // clickOnTreeNodeExact needs the whole text. Both return true on success. A missing node
        // or tab title throws RuntimeException with the messages checked below.
        assertTrue(uiDriver.clickOnTreeNode("Featu"));
        assertEquals("Features", uiDriver.getSelectedNodeInTree("installationTree").toString());
        assertTrue(uiDriver.clickOnTreeNodeExact("Safety"));
        assertEquals("Safety", uiDriver.getTree("installationTree").getLastSelectedPathComponent().toString());
        assertTrue(uiDriver.clickOnTreeNodeExact("Smooth Transition"));
        assertEquals("Smooth Transition", uiDriver.getSelectedNodeInTree("installationTree").toString());
        try {
            uiDriver.clickOnTreeNode("Nowhere");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Failed to find node Nowhere", e.getMessage());
        }
        try {
            uiDriver.switchToTranslatedTab("Nowhere", "programScreenTabs");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot find tab component with 'Nowhere'", e.getMessage());
        }
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
    }

    @Test
    public void f_listsTablesAndCombosSelect() throws Exception {
        welcome.openProgramScreen();
        uiDriver.menuSelector(1);
        // demo.urp is listed because Host.start writes it into the programs folder.
        JListOperator files = uiDriver.getListByName(OpenFileChooserScreen.FILE_LIST);
        uiDriver.selectItemInList("demo.urp", files);
        assertEquals("demo.urp", files.getSelectedValue());
        uiDriver.pushButtonWithName(OpenFileChooserScreen.CANCEL);
        uiDriver.switchToTranslatedTab("Installation", "programScreenTabs");
        uiDriver.clickOnTreeNodeExact("I/O Setup");
        // The input names table on the I/O Setup page has 8 rows.
        assertEquals(8, uiDriver.getTableByName("inputIos.IONamesTab").getRowCount());
        uiDriver.clickOnTreeNode("Conveyor");
        uiDriver.selectInCombobox("encoderTypeDropdown", "Absolute");
        assertEquals("Absolute", uiDriver.getComboBoxOperator("encoderTypeDropdown").getSelectedItem());
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
    }

    @Test
    public void g_pressAndHoldAtTheCorner() throws Exception {
        welcome.openProgramScreen();
        uiDriver.switchToTranslatedTab("Move", "programScreenTabs");
        Host.Presses presses = new Host.Presses(uiDriver.getComponentByName("moveTabTranslateToolLabel"));
        // A timed press lands at the component's corner (0, 0) and is held for at least 200 ms.
        // After the label push, clicks is 1.
        uiDriver.pressComponentForMilliSeconds("moveTabTranslateToolLabel", 200);
        assertEquals(new Point(0, 0), presses.handled().at);
        assertTrue(presses.heldMillis >= 200);
        uiDriver.pushLabelWithName("moveTabTranslateToolLabel");
        assertEquals(1, presses.handled().clicks);
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
    }

    @Test
    public void h_cancelledConfirmDialogKeepsTheFeature() throws Exception {
        welcome.openProgramScreen();
        uiDriver.switchToTranslatedTab("Installation", "programScreenTabs");
        uiDriver.clickOnTreeNodeExact("Features");
        uiDriver.pushButtonWithName("addPointFeatureButton");
        uiDriver.pushButtonWithName("GeomCardDeleteFeatureButton");
        // Cancelling the confirm dialog keeps Point_1 selected and leaves the features tree at
        // three rows.
        uiDriver.pressConfirmDialogCancel();
        assertEquals("Point_1", uiDriver.getSelectedNodeInTree("featuresTree").toString());
        assertEquals(3, uiDriver.getTree("featuresTree").getRowCount());
        uiDriver.menuSelectorByName("exit.PolyscopPanel");
    }

    @Test
    public void i_lookupsFindShowingComponentsByChooser() {
        // hasComponent returns false for a missing name instead of throwing. getComponent,
        // getComponentByName and getComponentOperator within the content pane all resolve to the
        // same component object.
        NameComponentChooser program = new NameComponentChooser("programRobot.WelcomPanel");
        assertTrue(uiDriver.hasComponent(program));
        assertFalse(uiDriver.hasComponent(new NameComponentChooser("Nowhere")));
        Component button = uiDriver.getComponent(program);
        assertSame(button, uiDriver.getComponentByName("programRobot.WelcomPanel"));
        assertSame(button, uiDriver.getComponentOperator(program, uiDriver.getFrame().getContentPane()).getSource());
    }
}
