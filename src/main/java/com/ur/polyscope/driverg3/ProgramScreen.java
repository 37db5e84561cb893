/*
 * Drives the program screen opened from the welcome panel. The constructor pushes the program
 * button and waits for the UI to go idle, and the select methods switch tabs by translated title
 * and return a driver for the tab. It also runs and steps programs, opens the file chooser and
 * exits through the menu.
 */
package com.ur.polyscope.driverg3;

import com.ur.polyscope.driverg3.programrobot.InstallationTabDriver;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;

import gui.polyscope.DashBoard;
import gui.tools.LanguagePack;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

public class ProgramScreen {
  /**
   * Seconds to wait for the UI to go idle after the screen is opened, and for a program to play.
   */
  static final int DEFAULT_TIMEOUT = 5;
  
  private final UIDriver uiDriver;

  public ProgramScreen(UIDriver uiDriver) {
    this.uiDriver = uiDriver;
    // Creating this object changes the visible screen, and the idle wait of up to DEFAULT_TIMEOUT
    // seconds completes before any tab can be selected.
    uiDriver.pushButtonWithName("programRobot.WelcomPanel");
    JemmyUtils.waitForIdle(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
  }
  
  /**
   * Each tab is given by its translated title plus a number: Program 0, Installation 1, Move 2, IO
   * 3, Log 4, while Structure and Command below pass 2 and 0.
   */
  public ProgramTabDriver selectProgramTab() throws Exception {
    uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabProgram(), 0);
    return new ProgramTabDriver(uiDriver);
  }

  public InstallationTabDriver selectInstallationTab() throws Exception {
    uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabInstallation(), 1);
    return new InstallationTabDriver(uiDriver);
  }

  public MoveTabDriver selectMoveTab() throws Exception {
    uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabMove(), 2);
    return new MoveTabDriver(uiDriver);
  }

  public IOTabDriver selectIOTab() throws Exception {
    uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabIo(), 3);
    return new IOTabDriver(uiDriver);
  }
  
  public void selectLogTab() throws Exception {
    uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabLog(), 4);
  }

  /**
   * Returns false if the program does not report playing within DEFAULT_TIMEOUT seconds after run
   * is pushed.
   */
  public boolean pressPlay()
  {
    uiDriver.pushButtonWithName("program_run");
    return Waiting.until(new DashBoard.ProgramIsPlaying(), DEFAULT_TIMEOUT, TimeUnit.SECONDS);
  }

  public void pressStep()
  {
    uiDriver.pushButtonWithName("program_step.DashBoard");
  }

  /**
   * Same as openFileChooser, which opens the chooser from menu entry 1.
   */
  public OpenFileChooserScreen loadProgram()  throws 	InterruptedException, InvocationTargetException
  {
    return openFileChooser();
  }

  public OpenFileChooserScreen openFileChooser()  throws 	InterruptedException, InvocationTargetException{
    return new OpenFileChooserScreen(uiDriver, 1);
  }

  public void exitScreen() throws Exception {
    uiDriver.menuSelectorByName("exit.PolyscopPanel");
  }
  
  public void openStructureTab() throws Exception{
      uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabStructure(), 2);    	
  }
  
  
  public void openCommandTab() throws Exception{
      uiDriver.switchToTranslatedTab(LanguagePack.getTextResource().tabCommand(), 0);    	
  }
  
}
