/*
 * Drives the Program tab; emptyProgram pushes the button named emptyProgram.NewProgramPanel.
 */
package com.ur.polyscope.driverg3;

public class ProgramTabDriver {
  private final UIDriver uiDriver;

  public ProgramTabDriver(UIDriver uiDriver) {
    this.uiDriver = uiDriver;
  }

  public void emptyProgram() {
    uiDriver.pushButtonWithName("emptyProgram.NewProgramPanel");
  }
}
