/*
 * Drives the save-as dialog, opened in the constructor from the menu entry named
 * saveAsProgram.PolyscopPanel. A file name is typed in and saved, or an existing entry is picked
 * from the file list.
 */
package com.ur.polyscope.driverg3;

import com.ur.util.Waiting;

import java.util.concurrent.TimeUnit;

import org.netbeans.jemmy.JemmyException;
import org.netbeans.jemmy.operators.JListOperator;

public class SaveAsProgramScreen {

	private final UIDriver uiDriver;
	public static final String FILE_LIST = "fileList.URFileChooser";
	public static final String HOME_DIRECTORY = "homeDirectory.URFileChooser";
	public static final String SAVE_AS_PROGRAM = "saveAsProgram.PolyscopPanel";
	public static final String FILE_NAME_INPUT_FIELD = "FileNameField.URFileChooser";
	public static final String SAVE_FILE = "saveFileButton.URFileChooser";

	public SaveAsProgramScreen(UIDriver uiDriver) throws Exception {
		this.uiDriver = uiDriver;
		uiDriver.menuSelectorByName(SAVE_AS_PROGRAM);
	}

	public void typeInFileName(String fileName) throws InterruptedException{
		uiDriver.clearAndTypeInJTextFieldNamed(FILE_NAME_INPUT_FIELD, fileName);
	}

	public void doSaveFile() throws Exception {
		uiDriver.clickOnComponentNamed(SAVE_FILE);
	}

	public void goToHomeDirectory(){
		uiDriver.pushButtonWithName(HOME_DIRECTORY);
	}

  public void selectFile(String programToLoad) {
    final JListOperator listNamed = uiDriver.getListByName(FILE_LIST);
    // Throws a JemmyException naming the entry if it cannot be selected within the wait.
    if(!selectItem(programToLoad, listNamed)){
      throw new JemmyException("Unable to find element '" + programToLoad + "'");
    }
  }

  /**
   * Tries to select the item for up to 2 s. Each failed attempt pushes the home directory button,
   * so the next attempt looks in the list after returning home.
   */
  private boolean selectItem(final String programToLoad,final JListOperator listNamed) {
    return Waiting.until(new Waiting.ItHappens() {
      @Override
      public boolean itHappened() {
        try{
          listNamed.selectItem(programToLoad);
          return true;
        }catch(Exception e){
          uiDriver.pushButtonWithName(HOME_DIRECTORY);
          return false;
        }      
      }
    }, 2, TimeUnit.SECONDS);
  }
}
