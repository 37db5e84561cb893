package com.ur.polyscope.driverg3.programrobot;

import com.ur.polyscope.driverg3.UIDriver;

import org.netbeans.jemmy.operators.JListOperator;

/**
 * Driver for the "Load Installation" button in Installation
 * screen, and dialog box to select an installation file to load.
 */
public class LoadSaveScreen {

    public static final String OPEN_FILE = "openFileButton.URFileChooser";
    public static final String FILE_LIST = "fileList.URFileChooser";

    private UIDriver uiDriver;

    public LoadSaveScreen(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    /**
     * Does not press Open. Call openFile afterward to load the selected file.
     */
    public void loadInstallationFile(String fileName) {
        uiDriver.pushButtonWithName("loadbutton.LoadSaveInstallationTab");
        selectFile(fileName);
    }
    
    /**
     * Select the item in the file list with short name fileName
     * @param fileName the name of the file
     */
    public void selectFile(String fileName) {
        // fileName must equal the list entry's short name, not a full path.
        JListOperator fileList = uiDriver.getListByName(FILE_LIST);
        uiDriver.selectItemInList(fileName, fileList);
    }

    public void openFile() throws Exception {
        uiDriver.clickOnComponentNamed(OPEN_FILE);
    }

}
