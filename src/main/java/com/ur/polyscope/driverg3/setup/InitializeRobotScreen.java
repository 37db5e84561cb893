/*
 * Drives the robot initialization panel by pushing named buttons through a UIDriver: setup-panel
 * navigation, power off, exit and an automatic power-up. autoInitializeRobot builds a fresh
 * AutoInitializer, which captures the on button and the current robot mode when constructed. It
 * then presses that button repeatedly while polling RobotState, until the mode reads RUNNING or
 * ten attempts pass. selectCalibrateScreen returns a page object that shares this driver.
 */
package com.ur.polyscope.driverg3.setup;

import com.ur.monitor.RobotState;
import com.ur.polyscope.driverg3.UIDriver;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.urcap.osgi.infrastructure.ManageURCapsView;
import com.ur.util.Waiting;
import com.ur.view.constants.dev.RobotMode;

import java.util.concurrent.TimeUnit;

import javax.swing.JButton;

public class InitializeRobotScreen {
	
	private String ON_BUTTON = "onButton.RobotInitializationPanel";

	private final UIDriver uiDriver;

	public InitializeRobotScreen(UIDriver uiDriver) throws Exception {
		this.uiDriver = uiDriver;
	}
	
	public void autoInitializeRobot() throws Exception {
		new AutoInitializer().run();
	}

	public void powerOff() throws Exception {
		final String OFF_BUTTON = "offButton.RobotInitializationPanel";


		uiDriver.pushButtonWithName(OFF_BUTTON);
		// Fixed 200 ms pause before returning; the method does not check whether power actually
		// went off.
		Waiting.pause(200, TimeUnit.MILLISECONDS);
	}

	public void selectLanguageScreen() {
		uiDriver.pushButtonWithName(SetupPanel.LANGUAGE_AND_UNITS);
	}

	public void selectUpdateRobotScreen() {
		uiDriver.pushButtonWithName(SetupPanel.UPDATE_ROBOT);
	}

	public void selectSetPassword() {
		uiDriver.pushButtonWithName(SetupPanel.SET_PASSWORD);
	}

	public void exitScreen() throws Exception {
		final String OK_BUTTON = "okOrExitButton.RobotInitializationPanel";
		uiDriver.pushButtonWithName(OK_BUTTON);
	}

	public CalibrateScreenScreen selectCalibrateScreen() {
		uiDriver.pushButtonWithName(SetupPanel.CALIBRATE_MONITOR);
		return new CalibrateScreenScreen(uiDriver);
	}


	public void selectSetupNetworkScreen() {
		uiDriver.pushButtonWithName(SetupPanel.SETUP_NETWORK);
	}

	public void selectSetTime() {
		uiDriver.pushButtonWithName(SetupPanel.SET_TIME);
	}

	public void selectUrCapSetup() {
		// The button is looked up by the class's toString form, which is "class " followed by the
		// fully qualified name of ManageURCapsView.
		uiDriver.pushButtonWithName(ManageURCapsView.class.toString());
	}

	
	/**
	 * Single-use: the loop and the mode tracking rely on state captured at construction, so
	 * autoInitializeRobot creates a new one on each call.
	 */
	private class AutoInitializer implements Runnable {

		private static final int MAXIMUM_BUTTON_PRESS_COUNT = 10;
		private final JButton onButton;
		private final Waiting.ItHappens buttonIsEnabled;
		private final Waiting.ItHappens robotModeChanges;
		private RobotMode lastSeenRobotMode;

		public AutoInitializer() {
			onButton = (JButton)uiDriver.getComponentByName(ON_BUTTON);
			lastSeenRobotMode = RobotState.getLatestRobotState().robotMode;

			buttonIsEnabled = new Waiting.ItHappens() {
				@Override
				public boolean itHappened() {
					return onButton.isEnabled();
				}
			};

			robotModeChanges = new Waiting.ItHappens() {
				@Override
					public boolean itHappened() {
					// Polling has a side effect: each check stores the latest mode into
					// lastSeenRobotMode, which is the value that run's loop condition and final
					// check read.
					boolean result = (lastSeenRobotMode != RobotState.getLatestRobotState().robotMode);
					lastSeenRobotMode = RobotState.getLatestRobotState().robotMode;
					return result;
				}
			};
		}

		@Override
		public void run() {
			int buttonPressedTimes = 0;

			// If the robot is already RUNNING at construction, the loop body never runs and no
			// button is pushed.
			while (lastSeenRobotMode != RobotMode.RUNNING) {
				if (buttonPressedTimes >= MAXIMUM_BUTTON_PRESS_COUNT) {
					break;
				}

				try {
					Waiting.until(buttonIsEnabled, 1, TimeUnit.SECONDS);
					uiDriver.pushButtonWithName(ON_BUTTON);
					Waiting.until(robotModeChanges, 1, TimeUnit.SECONDS);
					buttonPressedTimes++;
				} catch (IllegalStateException ignored) {
					buttonPressedTimes++;
				} catch (Throwable e) {
					buttonPressedTimes++;
					throw e;
				}
			}

			// Reached either after RUNNING was seen or after ten attempts; only the latter throws.
			if (lastSeenRobotMode != RobotMode.RUNNING) {
				throw new IllegalStateException("Failed to initialize robot in time.");
			}
		}
	}
	
}
