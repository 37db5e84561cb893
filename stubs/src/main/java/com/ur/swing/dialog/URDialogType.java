// Stand-in for the host program's URDialogType: the names of the host program's dialogs.
package com.ur.swing.dialog;

public enum URDialogType {
    CONFIRM, MULTI_PANE_MESSAGE;

    public String getDialogName() {
        return "URDialog." + name();
    }
}
