/*
 * Navigates the Installation screen by selecting nodes in its Swing tree and returns a driver for
 * the chosen screen, sharing this driver's UIDriver. Most screens are matched by a node's
 * displayed text, with HTML tags stripped, against a localized LanguagePack label; conveyor
 * tracking is matched by its UIInstallationNode id instead. Each lookup wraps the frame's tree in
 * a fresh JTreeOperator and walks the model in preorder, so the first matching node wins.
 */
package com.ur.polyscope.driverg3.programrobot;

import com.ur.lang.EqualsUtil;
import com.ur.polyscope.driverg3.UIDriver;
import com.ur.swing.CardPanel;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;
import com.ur.view.polyscope.module.UIInstallationNode;

import gui.polyscope.setup.RobotMountingTab;
import gui.tools.LanguagePack;

import java.util.Enumeration;
import java.util.concurrent.TimeUnit;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.netbeans.jemmy.operators.JTreeOperator;

/**
 * Driver for the Installation screen
 * <p/>
 * This driver assumes the user is on the Installation Screen prior to use.
 */
public class InstallationTabDriver {

    private final UIDriver uiDriver;

    public InstallationTabDriver(UIDriver uiDriver) {
        this.uiDriver = uiDriver;
    }

    public TCPPositionScreen openTCPPosition() {
        selectScreenByName(LanguagePack.getTextResource().installationTabTcpPosition());
        return new TCPPositionScreen(uiDriver);
    }

    public MountingScreen selectMountingScreen() {
        selectScreenByName(LanguagePack.getText("INSTALLATION_TAB_Mounting"));
        // Selecting the tree node does not by itself show the mounting card, so this waits up to
        // five seconds for RobotMountingTab to become visible before handing back the driver.
        waitingUntilTabIsShowing(RobotMountingTab.instance());
        return new MountingScreen(uiDriver);
    }

    public IOSetupScreen selectIOSetupScreen() {
        selectScreenByName(LanguagePack.getText("INSTALLATION_TAB_IO_Setup"));
        return new IOSetupScreen(uiDriver);
    }

    public SafetyScreen selectSafetyTab() {
        selectScreenByName(LanguagePack.getTextResource().installationTabSafety());
        return new SafetyScreen(uiDriver);
    }

    public VariablesScreen selectVariablesScreen() {
        selectScreenByName(LanguagePack.getText("INSTALLATION_TAB_Variables"));
        return new VariablesScreen(uiDriver);
    }

    public ModbusScreen selectMODBUSClientSetup() {
        selectScreenByName(LanguagePack.getTextResource().modbusClient());
        return new ModbusScreen(uiDriver);
    }

    public FeaturesScreen selectFeaturesScreen() {
        selectScreenByName(LanguagePack.getTextResource().Features());
        return new FeaturesScreen(uiDriver);
    }

    public ConveyorTrackingScreen selectConveyorTrackingSetupScreen(){
        // Matched by the fixed node id "ConveyorTracking" rather than by displayed text, so no
        // localized label is involved.
        selectScreenByURCapId("ConveyorTracking");
        return new ConveyorTrackingScreen(uiDriver);
    }

    public DefualtProgramScreen selectDefaultProgramScreen() {
        selectScreenByName(LanguagePack.getTextResource().installationTabDefProgram());
        return new DefualtProgramScreen(uiDriver);
    }

    public SmoothTransitionScreen selectSmoothTransitionScreen(){
        selectScreenByName(LanguagePack.getTextResource().smoothTransitionTitle());
        return new SmoothTransitionScreen(uiDriver);
    }

    /**
     * Blocks for at most five seconds while Waiting.until checks that the panel reports itself
     * visible.
     */
    private void waitingUntilTabIsShowing(final CardPanel panel) {
        Waiting.until(new Waiting.ItHappens() {
            public boolean itHappened() {
                return panel.isVisible();
            }
        }, 5, TimeUnit.SECONDS);
    }

    public LoadSaveScreen selectLoadSaveScreen() {
        // The localized Load/Save label may hold <br> breaks; removing them makes it comparable
        // with node names, which getNodeName strips of tags.
        selectScreenByName(LanguagePack.getTextResource().installationTabLoadSave().replace("<br>", ""));
        return new LoadSaveScreen(uiDriver);
    }

    /**
     * Returns true only when a node with that name was found and selected; with no match nothing
     * is selected and false is returned.
     */
    public boolean selectScreenByName(String name) {
        JTreeOperator treeOperator = new JTreeOperator(
                JemmyUtils.getContainer(uiDriver.getFrame()));
        DefaultMutableTreeNode node = findNodeByName(treeOperator, name);
        selectNode(treeOperator, node);
        return node != null;
    }

    /**
     * Walks the tree in preorder, root first then depth-first, returning the first non-root node
     * whose tag-stripped text equals name; if the root and a child are both labelled "Safety", the
     * child is returned. Null when nothing matches.
     */
    private DefaultMutableTreeNode findNodeByName(JTreeOperator treeOperator, String name) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeOperator.getModel().getRoot();
        Enumeration nodes = root.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (EqualsUtil.equals(name, getNodeName(node))) {
                // never return the root node
                if (!(node == root)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * Removes every <...> tag without replacement, so "<html>Load</html>" compares as "Load" and
     * "A<br>B" as "AB"; a null toString stays null.
     */
    private String getNodeName(DefaultMutableTreeNode node) {
        String nodeString = node.toString();
        if (nodeString != null) {
            nodeString = nodeString.replaceAll("<[^>]*>", "");
        }
        return nodeString;
    }

    /**
     * A null node is ignored, so a failed lookup selects nothing; otherwise the full root-to-node
     * path is selected.
     */
    private void selectNode(JTreeOperator treeOperator, DefaultMutableTreeNode node) {
        if (node != null) {
            treeOperator.selectPath(new TreePath(node.getPath()));
        }
    }

    /**
     * Works like selectScreenByName but matches UIInstallationNode ids; when no id matches,
     * selectNode ignores the null and nothing is selected.
     */
    public boolean selectScreenByURCapId(String urCapId) {
        JTreeOperator treeOperator = new JTreeOperator(
                JemmyUtils.getContainer(uiDriver.getFrame()));
        DefaultMutableTreeNode node = findNodeByURCapId(treeOperator, urCapId);
        selectNode(treeOperator, node);
        return true;
    }

    /**
     * Only UIInstallationNode instances are compared, so other node types are skipped whatever
     * their text; the first id match in preorder is returned, or null.
     */
    private DefaultMutableTreeNode findNodeByURCapId(JTreeOperator treeOperator, String urCapId) {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeOperator.getModel().getRoot();
        Enumeration nodes = root.preorderEnumeration();
        while (nodes.hasMoreElements()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) nodes.nextElement();
            if (node instanceof UIInstallationNode) {
                UIInstallationNode uiNode = (UIInstallationNode) node;
                if (uiNode.getId().equals(urCapId)) {
                    return node;
                }
            }
        }
        return null;
    }

}
