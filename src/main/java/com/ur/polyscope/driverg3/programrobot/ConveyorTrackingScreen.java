/*
 * Drives the conveyor tracking installation screen through UIDriver, addressing every widget by a
 * fixed component name: toggling tracking, choosing encoder type and incremental mode from combo
 * boxes, counting encoder counter entries, and checking that the A and B inputs are disabled.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

public class ConveyorTrackingScreen {

    private final static String ENABLE_CONVEYOR_TRACKING = "enableConveyorTracking";
    private final static String ENCODER_TYPE_DROPDOWN = "encoderTypeDropdown";
    private final static String INCREMENTAL_MODE = "incrementalMode";
    private final static String A_INPUT = "aInput";
    private final static String B_INPUT = "bInput";
    private final static String ABSOLUTE_COUNT = "absoluteCount";

    private final UIDriver uiDriver;

    public ConveyorTrackingScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }


    public void pushConveyorTracking(){
        uiDriver.pushCheckBoxWithName(ENABLE_CONVEYOR_TRACKING);
    }

    public void selectEncoderType(String type){
        uiDriver.selectInCombobox(ENCODER_TYPE_DROPDOWN, type);
    }

    public void selectIncrementalMode(String modeType){
        uiDriver.selectInCombobox(INCREMENTAL_MODE, modeType);
    }

    /**
     * Counts the entries in the absolute count combo box, so an empty box yields 0.
     */
    public int numberOfEncoderCounterVariables() {
        return uiDriver.itemCountInCombobox(ABSOLUTE_COUNT);
    }

    /**
     * Checks A before B, so when both inputs are enabled the AssertionError names only A_INPUT;
     * returns normally when both are disabled.
     */
    public void allDisabled() {
        if (isAInputEnabled()) {
            throw new AssertionError("A_INPUT should be disabled");
        }
        if (isBInputEnabled()) {
            throw new AssertionError("B_INPUT should be disabled");
        }
    }

    public boolean isAInputEnabled(){
        return uiDriver.getComponentByName(A_INPUT).isEnabled();
    }

    public boolean isBInputEnabled(){
        return uiDriver.getComponentByName(B_INPUT).isEnabled();
    }
}
