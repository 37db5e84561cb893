// Stand-in for the host program's UIInstallationNode: an installation tree node that a URCap contributes.
package com.ur.view.polyscope.module;

import javax.swing.tree.DefaultMutableTreeNode;

public class UIInstallationNode extends DefaultMutableTreeNode {

    private final String id;

    public UIInstallationNode(String id, String title) {
        super(title);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
