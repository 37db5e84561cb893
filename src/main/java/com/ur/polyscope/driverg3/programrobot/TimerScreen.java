package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

import gui.commandpanels.TimerCard;

import org.netbeans.jemmy.operators.JComboBoxOperator;

/**
 * Driver for the details panel of the "Timer" node in the Program screen.
 */
public class TimerScreen {

    private UIDriver uiDriver;

    public TimerScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    /**
     * Choose "Start" to start the timer with the selected name.
     */
    public void selectStart() throws Exception {
        // Clicks the radio button found by the same TimerCard constant that the is...Selected
        // checks below read.
        uiDriver.clickOnComponentNamed(TimerCard.START_TIMER);
    }

    /**
     * Choose "Stop" to stop the timer with the selected name.
     */
    public void selectStop() throws Exception {
        uiDriver.clickOnComponentNamed(TimerCard.STOP_TIMER);
    }

    /**
     * Choose "Reset" to reset the timer with the selected name.
     */
    public void selectReset() throws Exception {
        uiDriver.clickOnComponentNamed(TimerCard.RESET_TIMER);
    }

    /**
     * Returns true if the "Stop" option is selected.
     */
    public boolean isStopSelected() {
        // Reads the radio button's state. Nothing is clicked, so the selection stays unchanged.
        return uiDriver.getJRadioButtonOperator(TimerCard.STOP_TIMER).isSelected();
    }

    /**
     * Returns true if the "Start" option is selected.
     */
    public boolean isStartSelected() {
        return uiDriver.getJRadioButtonOperator(TimerCard.START_TIMER).isSelected();
    }

    /**
     * Returns true if the "Reset" option is selected.
     */
    public boolean isResetSelected() {
        return uiDriver.getJRadioButtonOperator(TimerCard.RESET_TIMER).isSelected();
    }

    /**
     * Return the combo box operator used to select a timer.
     */
    public JComboBoxOperator getAttributesCombobox() {
        // This combo box picks which timer the start, stop or reset choice applies to.
        return uiDriver.getComboBoxOperator(TimerCard.VARIABLE_SELECTOR);
    }

}
