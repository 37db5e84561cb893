/*
 * Drives the program and run screens on a robot that the class setup auto-initializes to running.
 * One welcome screen and one UIDriver serve every test. JUnit runs the tests in name order, and
 * the order matters: d saves saved.urp into the programs folder, and f later loads that file on
 * the run screen. Each test opens its screen from the welcome screen and exits back to it, so the
 * next test finds the welcome panel. Opening the run screen and pressing play or stop can return
 * before the GUI changes, so the helpers poll with Host.soon instead of checking once.
 */
package com.ur.polyscope.driverg3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.driverg3.programrobot.TimerScreen;
import com.ur.util.Waiting;

import gui.polyscope.DashBoard;

import java.awt.Component;
import java.awt.Point;
import java.io.File;

import javax.swing.JTabbedPane;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.netbeans.jemmy.JemmyException;

/**
 * The program and run screens, on a robot that is running.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProgramRunTest {

    /**
     * Set once in the setup. Every test opens its screens from it.
     */
    private static WelcomeScreen welcome;
    private static UIDriver uiDriver;

    @BeforeClass
    public static void startRunningRobot() throws Exception {
        Host.start();
        welcome = new WelcomeScreen(0, true);
        uiDriver = welcome.getUiDriver();
        // Auto-initializing through the setup screen leaves the robot running for every test in
        // this class.
        welcome.openSetupScreen().openInitializeRobot().autoInitializeRobot();
    }

    /**
     * The run screen opens by a click that does not wait for it.
     */
    private static RunScreen openRunScreen() throws Exception {
        // The run button is looked up before the click because it is hidden afterwards. Its
        // disappearance is taken as the sign that the run screen is open.
        final Component runButton = uiDriver.getComponentByName("runRobot.WelcomPanel");
        RunScreen run = welcome.openRunScreen();
        assertTrue(Host.soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return !runButton.isShowing();
            }
        }));
        return run;
    }

    /**
     * Waits up to two seconds for the dashboard's playing state to equal the argument. For false
     * it wraps the same check and negates it, so playing(false) holds as soon as the program is no
     * longer playing.
     */
    private static boolean playing(boolean playing) {
        final DashBoard.ProgramIsPlaying programIsPlaying = new DashBoard.ProgramIsPlaying();
        return Host.soon(playing ? programIsPlaying : new Waiting.ItHappens() {
            public boolean itHappened() {
                return !programIsPlaying.itHappened();
            }
        });
    }

    @Test
    public void a_playNeedsALoadedProgramThenPlaysAndSteps() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        // With no program loaded, pressPlay reports false. After emptyProgram creates an empty
        // program, it reports true.
        assertFalse(program.pressPlay());
        program.selectProgramTab().emptyProgram();
        assertTrue(program.pressPlay());
        // After a step, the program must not be playing, as read through the dashboard.
        program.pressStep();
        assertTrue(playing(false));
        program.exitScreen();
    }

    @Test
    public void b_tabsSwitchByTranslatedTitle() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        // The tab indexes follow the tab order: Program 0, Installation 1, Move 2, I/O 3, Log 4.
        // Each select must leave its own index selected.
        JTabbedPane tabs = (JTabbedPane) uiDriver.getComponentByName("programScreenTabs");
        program.selectInstallationTab();
        assertEquals(1, tabs.getSelectedIndex());
        program.selectMoveTab();
        assertEquals(2, tabs.getSelectedIndex());
        program.selectIOTab();
        assertEquals(3, tabs.getSelectedIndex());
        program.selectLogTab();
        assertEquals(4, tabs.getSelectedIndex());
        program.selectProgramTab();
        assertEquals(0, tabs.getSelectedIndex());
        program.openStructureTab();
        assertTrue(Host.showsLabel(uiDriver, "Structure"));
        program.openCommandTab();
        assertTrue(Host.showing(uiDriver, "emptyProgram.NewProgramPanel"));
        program.exitScreen();
    }

    @Test
    public void c_loadProgramShowsItOnTheRunScreen() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        OpenFileChooserScreen chooser = program.loadProgram();
        chooser.selectFile("demo.urp");
        chooser.openFile();
        assertTrue(Host.showing(uiDriver, "programScreenTabs"));
        // An anonymous subclass with an instance initializer types into the file name field and
        // reads the text back through the chooser's own helpers. The initializer runs inside the
        // constructor, so all of this happens before cancel closes the dialog.
        new OpenFileChooserScreen(uiDriver, 2) {
            {
                type("typed", textFieldNamed(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD));
                assertEquals("typed", textFieldNamed(SaveAsProgramScreen.FILE_NAME_INPUT_FIELD).getText());
            }
        }.cancel();
        program.exitScreen();
        RunScreen run = openRunScreen();
        // The run screen shows the loaded program's file name as a label.
        assertTrue(Host.showsLabel(uiDriver, "demo.urp"));
        run.exitScreen();
    }

    @Test
    public void d_saveAsWritesTheProgramAndSelectsOnlyListedFiles() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        // Saving writes saved.urp into Host.PROGRAMS. The file is polled for because saving may
        // finish after the click returns, and f loads this file later.
        SaveAsProgramScreen save = new SaveAsProgramScreen(uiDriver);
        save.typeInFileName("saved.urp");
        save.doSaveFile();
        final File saved = new File(Host.PROGRAMS, "saved.urp");
        assertTrue(Host.soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return saved.isFile();
            }
        }));
        assertTrue(Host.showing(uiDriver, "programScreenTabs"));
        save = new SaveAsProgramScreen(uiDriver);
        save.goToHomeDirectory();
        save.selectFile("saved.urp");
        // selectFile throws JemmyException for a name that is not in the list, so only listed
        // files can be selected.
        try {
            save.selectFile("missing.urp");
            fail();
        } catch (JemmyException e) {
            assertEquals("Unable to find element 'missing.urp'", e.getMessage());
        }
        // The chooser is closed by its cancel button before the program screen is left.
        uiDriver.pushButtonWithName(OpenFileChooserScreen.CANCEL);
        program.exitScreen();
    }

    @Test
    public void e_exitScreenNeedsTheExitItem() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        program.exitScreen();
        assertTrue(Host.showing(uiDriver, "programRobot.WelcomPanel"));
        // Once back on the welcome screen there is no file menu, so a second exitScreen on the
        // same program screen throws with this message.
        try {
            program.exitScreen();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot find file menu", e.getMessage());
        }
        // The run screen also exits back to the welcome panel.
        openRunScreen().exitScreen();
        assertTrue(Host.showing(uiDriver, "programRobot.WelcomPanel"));
    }

    @Test
    public void f_runScreenPlaysStopsAndLeavesAutomove() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        program.selectMoveTab().homeButton();
        program.exitScreen();
        RunScreen run = openRunScreen();
        OpenFileChooserScreen chooser = run.openFileChooser();
        chooser.selectFile("saved.urp");
        chooser.openFile();
        assertTrue(Host.showsLabel(uiDriver, "saved.urp"));
        // Play and stop are each checked by polling the dashboard state for up to two seconds.
        run.pressPlay();
        assertTrue(playing(true));
        run.pressStop();
        assertTrue(playing(false));
        // After stop, the run screen's automove screen is showing. cancel returns the same
        // RunScreen object, and the screen is polled until it hides.
        final AutomoveScreen<RunScreen> automove = run.getAutomoveScreen();
        assertTrue(automove.isShowing());
        assertSame(run, automove.cancel());
        assertTrue(Host.soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return !automove.isShowing();
            }
        }));
        run.exitScreen();
    }

    @Test
    public void g_moveTabPressesTheTranslateLabelAndReturns() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        program.selectInstallationTab();
        MoveTabDriver move = program.selectMoveTab();
        // The listener records each press on the translate label in the label's own coordinates.
        // handled waits for the queued events before the fields are read.
        Host.Presses presses = new Host.Presses(uiDriver.getComponentByName("moveTabTranslateToolLabel"));
        move.moveUpForMs(300);
        // Each direction presses its own fixed point on the label. Up presses at (68, 43), and the
        // press must last at least the 300 ms asked for, measured from the events' timestamps.
        assertEquals(new Point(68, 43), presses.handled().at);
        assertTrue(presses.heldMillis >= 300);
        move.moveDownForMs(10);
        assertEquals(new Point(185, 45), presses.handled().at);
        move.moveLeftForMs(10);
        assertEquals(new Point(39, 142), presses.handled().at);
        move.moveRightForMs(10);
        assertEquals(new Point(192, 142), presses.handled().at);
        move.moveFrontForMs(10);
        assertEquals(new Point(128, 114), presses.handled().at);
        move.moveBackForMs(10);
        assertEquals(new Point(128, 193), presses.handled().at);
        // Home opens the auto-move tab, which is left by its exit button. clickOK then returns to
        // the installation tree.
        move.homeButton();
        assertTrue(Host.showing(uiDriver, AutoMoveTab.AUTO_MOVE_BUTTON));
        uiDriver.pushButtonWithName(AutoMoveTab.EXIT_BUTTON);
        move.clickOK();
        assertTrue(Host.showing(uiDriver, "installationTree"));
        program.exitScreen();
    }

    @Test
    public void h_ioTabSelectsModbus() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        program.selectIOTab().selectModbusSceen();
        assertTrue(Host.showsLabel(uiDriver, "MODBUS client"));
        program.exitScreen();
    }

    @Test
    public void i_timerCardSelectsOneOption() throws Exception {
        ProgramScreen program = welcome.openProgramScreen();
        program.selectProgramTab();
        program.openCommandTab();
        // The timer options behave as one group: selecting one clears the one before. The
        // attribute combo shows timer_1 as selected.
        TimerScreen timer = new TimerScreen(uiDriver);
        timer.selectStart();
        assertTrue(timer.isStartSelected());
        timer.selectStop();
        assertTrue(timer.isStopSelected());
        assertFalse(timer.isStartSelected());
        timer.selectReset();
        assertTrue(timer.isResetSelected());
        assertFalse(timer.isStopSelected());
        assertEquals("timer_1", timer.getAttributesCombobox().getSelectedItem());
        program.exitScreen();
    }
}
