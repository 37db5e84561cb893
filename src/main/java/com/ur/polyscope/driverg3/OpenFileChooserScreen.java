/*
 * Drives the file chooser: constructing it selects a menu entry that opens the chooser. After
 * that, a file is picked from the named list and the open or cancel button is pushed; helpers find
 * text fields by name and type into them.
 */
package com.ur.polyscope.driverg3;

import com.ur.swing.text.driver.TextPickerOperator;

import java.awt.Component;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JTextField;

import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JTextComponentOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;

public class OpenFileChooserScreen {

	public static final String OPEN_FILE = "openFileButton.URFileChooser";
	public static final String CANCEL = "cancel.URFileChooser";
	public static final String FILE_LIST = "fileList.URFileChooser";
	
	private UIDriver uiDriver;

	/**
	 * Opens the chooser from menu entry 0, as RunScreen does.
	 */
	public OpenFileChooserScreen(UIDriver uiDriver) throws 	InterruptedException, InvocationTargetException  {
		this.uiDriver = uiDriver;
		uiDriver.menuSelector(0);
	}

	/**
	 * Opens the chooser from the menu entry at menuIndex; ProgramScreen passes 1.
	 */
	public OpenFileChooserScreen(UIDriver uiDriver, int menuIndex) throws 	InterruptedException, InvocationTargetException  {
		this.uiDriver = uiDriver;
		uiDriver.menuSelector(menuIndex);
	}
	
	public void selectFile(String fileName) {
	    JListOperator fileList =  uiDriver.getListByName(FILE_LIST);
	    uiDriver.selectItemInList(fileName, fileList);
	  }

	  public void openFile() throws Exception {
	    uiDriver.clickOnComponentNamed(OPEN_FILE);
	  }
	  
	  public void cancel() {
	    uiDriver.pushButtonWithName(CANCEL);
	  }

	  /**
	   * The named component must be a JTextField, otherwise the cast throws ClassCastException.
	   */
	  protected JTextFieldOperator textFieldNamed(String withName) {
	    Component field = uiDriver.getComponentByName(withName);
	    return new JTextFieldOperator((JTextField)field);
	  }


	  protected void type(String text, JTextComponentOperator forTextComponent) {
	    new TextPickerOperator(forTextComponent).type(text);
	  }
}
