/*
 * Drives a Swing application from tests through the Jemmy library, resolving components relative
 * to the JFrame held in the frame field. Many actions first locate a component with a
 * ComponentChooser via getComponent, which wraps a container in a ContainerOperator so Jemmy waits
 * for the match. They then act on it through a Jemmy operator or, for tree rows and menu items, by
 * running a small Runnable on the event dispatch thread with invokeAndWait. Readiness checks such
 * as tab visibility and enablement go through Waiting.until with a condition and a timeout, and a
 * false result becomes a RuntimeException. The frame must be set, by constructor or setFrame,
 * before any lookup that reads it.
 */
package com.ur.polyscope.driverg3;

import com.ur.safety.checksum.SafetyChecksumMenuContribution;
import com.ur.swing.ComponentDriver;
import com.ur.swing.JemmyUtils;
import com.ur.swing.SwingThreadFlushes;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.Waiting;
import com.ur.util.logging.Log;

import gui.installation.services.LookupServiceFacade;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.JemmyProperties;
import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.FrameOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JDialogOperator;
import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.operators.JListOperator;
import org.netbeans.jemmy.operators.JMenuItemOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTableOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JTreeOperator;
import org.netbeans.jemmy.operators.Operator;
import org.netbeans.jemmy.util.NameComponentChooser;

public class UIDriver  {

    /**
     * Root for every lookup that takes no explicit container; the no-argument constructor leaves
     * it null, so methods calling frame.getContentPane() throw a NullPointerException until
     * setFrame is called.
     */
    private JFrame frame;

    public UIDriver() {

    }

    public UIDriver(JFrame frame) {
        this.frame = frame;
    }

    public JFrame getFrame() {
        return frame;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    /**
     * Forces the field editable if needed so clearText and typeText can change it, then replaces
     * the whole content. The lookup waits under Jemmy's component timeout, and a named component
     * that is not a JTextField fails the cast.
     */
    public void clearAndTypeInJTextFieldNamed(String name, String text) throws InterruptedException {
        JTextFieldOperator operator = new JTextFieldOperator((JTextField) getComponent(new NameComponentChooser(name)));
        if (!operator.isEditable()) operator.setEditable(true);
        operator.clearText();
        operator.typeText(text);
    }

    /**
     * Unlike clearAndTypeInJTextFieldNamed, keeps the existing text and types at the caret after
     * requesting focus. Typing "5" into a field holding "12" with the caret at the end yields
     * "125".
     */
    public void typeInJTextFieldNamed(String name, String text) throws InterruptedException {
        JTextFieldOperator operator = new JTextFieldOperator((JTextField) getComponent(new NameComponentChooser(name)));
        operator.requestFocus();
        if (!operator.isEditable()) operator.setEditable(true);
        operator.typeText(text);
    }

    /**
     * Finds the tabbed pane by component name and selects the tab whose title matches
     * translatedText; the private overload holds the matching rule and the failure handling.
     */
    public Component switchToTranslatedTab(String translatedText, String tabPanelName) throws Exception {
        return switchToTranslatedTab(frame.getContentPane(), new JTabbedPaneOperator.JTabbedPaneFinder(new NameComponentChooser(tabPanelName)), translatedText);
    }

    /**
     * Finds a tabbed pane whose tab at the given index matches translatedText, then selects that
     * title in it.
     */
    public Component switchToTranslatedTab(String translatedText, int index) throws Exception {
        return switchToTranslatedTab(frame.getContentPane(), new JTabbedPaneOperator.JTabbedPaneByItemFinder(translatedText, index), translatedText);
    }

    /**
     * Waits up to 5 seconds for the SwingThreadFlushes(10) condition before selecting, then up to
     * 2 seconds for the chosen page to become visible. The comparator compares exactly and
     * case-sensitively, so "Home" selects neither "Home Screen" nor "home". Every failure,
     * including the visibility timeout thrown inside the try, is caught and rethrown as one
     * "Cannot find tab component" RuntimeException without the original cause.
     */
    private Component switchToTranslatedTab(Container container, ComponentChooser tabbedPaneFinder, String translatedText) throws Exception {

        try {
            JTabbedPane jtp = getComponent(tabbedPaneFinder, container);
            Waiting.until(new SwingThreadFlushes(10), 5, TimeUnit.SECONDS);
            Component result = new JTabbedPaneOperator(jtp).selectPage(translatedText, new Operator.DefaultStringComparator(true, true));

            if (!Waiting.until(new PageIsVisibleInTab(result),2, TimeUnit.SECONDS)) {
                throw new RuntimeException("Failed to show tab " + translatedText);
            }

            System.out.println("has selected tab " + translatedText);

            return result;
        }  catch (Exception e) {
            throw new RuntimeException("Cannot find tab component with '" + translatedText + "'");
        }

    }

    public boolean clickOnTreeNode(String translatedText) {
        return clickOnTreeNode(frame.getContentPane(), translatedText, false);
    }

    public boolean clickOnTreeNodeExact(String translatedText) {
        return clickOnTreeNode(frame.getContentPane(), translatedText, true);
    }

    /**
     * Polls until Jemmy's WaitComponentTimeout elapses. Each pass tries rows 0 to 99 of any tree
     * under container, so later rows are never matched. A non-exact search uses a case-sensitive
     * contains comparison on at most the first 13 characters: "Configure I/O Settings" is searched
     * as "Configure I/O", while a text of 13 characters or fewer is used whole. The first match
     * selects that row and returns true; on timeout it throws. A lookup exception is logged and
     * rethrown at once rather than retried.
     */
    public boolean clickOnTreeNode(Container container, String translatedText, boolean exactMatch) {

        // Search only by the first 13 characters of the text, unless it must match exactly
        String searchText = exactMatch || translatedText.length() <=13? translatedText : translatedText.substring(0,13);

        Component c = null;

        for (long endTime = System.currentTimeMillis() + JemmyProperties.getCurrentTimeout( "ComponentOperator.WaitComponentTimeout"); endTime > System.currentTimeMillis();) {

            for (int i=0; i < 100; i++) {

                try {
                    ComponentChooser cc = new JTreeOperator.JTreeByItemFinder(searchText,i,new Operator.DefaultStringComparator(exactMatch, true));
                    c = FrameOperator.findComponent(container, cc);
                    if (c != null) {

                        System.out.println("selecting row " + i + " of tree " + c);

                        // Must use EDT to do the selecting
                        SwingUtilities.invokeAndWait(new SelectRowInTree((JTree) c, i));
                        return true;
                    }


                }  catch (Exception e) {
                    Log.error("TREE NODE Error: ", e);
                    throw new RuntimeException(e);
                }
            }
            // Pauses only between full 100-row passes, giving a tree that is still filling in time
            // before the next scan.
            if (c == null) Waiting.pause(50, TimeUnit.MILLISECONDS);

        }

        if (c == null) {
            throw new RuntimeException("Failed to find node " + translatedText);
        }

        return false;

    }


    /**
     * Clicks the item at index in the menu named topLeftFileMenu. invokeAndWait blocks until the
     * doClick has run on the event dispatch thread.
     */
    public void menuSelector(int index) throws InterruptedException, InvocationTargetException {
        JMenu menu = getComponent(new NameComponentChooser("topLeftFileMenu"));
        System.err.println("clicking at index " + index + " of menu " + menu);

        SwingUtilities.invokeAndWait(new ClickOnItemFromMenu(menu, index));

    }

    /**
     * Matches the menu's direct children by component name, not by visible text, and clicks the
     * first match; submenus are not searched. Any failure, including a missing item or a child
     * that is not a JMenuItem, surfaces as a RuntimeException with the cause attached.
     */
    public void menuSelectorByName(String name) throws Exception {

        try {
            JMenu menu = getComponent(new NameComponentChooser("topLeftFileMenu"));

            JMenuItem foundItem = null;

            for(int i = 0; i < menu.getMenuComponentCount(); i++) {
                if (name.equals(menu.getMenuComponent(i).getName())) {
                    foundItem = (JMenuItem) menu.getMenuComponent(i);
                    break;
                }
            }

            if (foundItem == null) {
                Log.error("CANNOT FIND THE FILE MENU", new Exception());
                throw new RuntimeException("Cannot find file menu");
            }

            Log.info("clicking on " + name + " item in menu " + foundItem);

            new JMenuItemOperator(foundItem).doClick();
        }  catch (Exception e) {
            throw new RuntimeException("Cannot find file menu", e );
        }

    }

    /**
     * Finds a component by label text through JButtonByLabelFinder and gives it up to 2 seconds to
     * become enabled. A JButton is pushed with pushNoBlock, so a modal dialog opened by the press
     * does not block this thread; any other component gets a mouse click.
     */
    public void translatedClick(String translatedText) throws InterruptedException {
        System.out.println("Looking for component " + translatedText);
        Component found = getComponent(new JButtonByLabelFinder(translatedText));
        System.out.println("Found component " + translatedText);
        if (found instanceof JButton) {
            JButtonOperator foundOperator = new JButtonOperator((JButton) found);
            if (!Waiting.until(new ComponentIsEnabled(foundOperator), 2, TimeUnit.SECONDS)) {
                throw new RuntimeException("Failed to click component with '" + translatedText + "', was disabled");
            }
            foundOperator.pushNoBlock();
        } else {
            ComponentOperator foundOperator = new ComponentOperator(found);
            if (!Waiting.until(new ComponentIsEnabled(foundOperator), 2, TimeUnit.SECONDS)) {
                throw new RuntimeException("Failed to click component with '" + translatedText + "', was disabled");
            }
            foundOperator.clickMouse();
        }
    }

    public Component getComponentByName(String componentName) {
       return getComponent(new NameComponentChooser(componentName));
    }

    public JTreeOperator getTree(String name) {
        return JemmyUtils.getTreeByName(frame, name);
    }

    public void clickOnComponentNamed(String name) throws Exception {
        clickOnComponentNamed(frame.getContentPane(), name);
    }

    /**
     * Uses the same dispatch as translatedClick but matches by component name and skips the
     * enabled wait. Every failure, including a lookup timeout, is wrapped with the name.
     */
    public void clickOnComponentNamed(Container container, String name) throws Exception {

        try {
            Component found = getComponent(new NameComponentChooser(name), container);
            if (found instanceof JButton) {
                new JButtonOperator((JButton) found).pushNoBlock();
            } else {
                new ComponentOperator(found).clickMouse();
            }

            System.out.println("clicked on component: " + name);

        } catch (Exception e) {
            throw new RuntimeException("Cannot find clickable component named: " + name, e);
        }
    }

    /**
     * Presses at offset (0,0), the component's top-left corner, because a new int[2] holds zeros.
     */
    public void pressComponentForMilliSeconds(String componentName, long ms) throws InterruptedException {
        int[] coords0x0 = new int[2];
        pressComponentOnCoordinatesForMilliSeconds(componentName, coords0x0, ms);
    }

    /**
     * coords must hold at least two values, x then y relative to the component. The press is held
     * by sleeping the calling thread for ms, then released at the same point.
     */
    public void pressComponentOnCoordinatesForMilliSeconds(String componentName, int[] coords, long ms) throws InterruptedException {
        Component c = getComponent(new NameComponentChooser(componentName));
        new ComponentOperator(c).pressMouse(coords[0], coords[1]);
        Thread.sleep(ms);
        new ComponentOperator(c).releaseMouse(coords[0], coords[1]);
    }

    public void selectInCombobox(String comboBoxName, String itemText) {
        JemmyUtils.getComboBoxByName(frame, comboBoxName).selectItem(itemText);
    }

    public JComboBoxOperator getComboBoxOperator(String comboBoxName) {
        return JemmyUtils.getComboBoxByName(frame, comboBoxName);
    }

    public JRadioButtonOperator getJRadioButtonOperator(String radioButtonName) {
        return JemmyUtils.getRadioButtonByName(frame, radioButtonName);
    }

    public int itemCountInCombobox(String comboBoxName) {
        return JemmyUtils.getComboBoxByName(frame, comboBoxName).getItemCount();
    }

    public void takePhoto(String fileName) {
        takePhoto(frame.getContentPane(), fileName);
    }

    /**
     * Refuses to photograph while the shown safety checksum reads "????"; the check runs before
     * the capture, so no image is written in that state.
     */
    public void takePhoto(Component component, String fileName) {
        verifyShownChecksum(fileName);
        JemmyUtils.takePhoto(component, fileName);
    }

    private void verifyShownChecksum(String fileName) {
        if ("????".equalsIgnoreCase(getShownCRC())) {
            throw new IllegalStateException("Safety checksum is '????' when taking photo for: " + fileName);
        }
    }

    /**
     * Strips HTML tags from the menu contribution's text, so "<html><b>????</b></html>" becomes
     * "????" for the comparison in verifyShownChecksum.
     */
    private String getShownCRC() {
        SafetyChecksumMenuContribution safetyChecksumMenuContribution = (SafetyChecksumMenuContribution) LookupServiceFacade.get(SafetyChecksumMenuContribution.class);
        return safetyChecksumMenuContribution.getText().replaceAll( "<[^>]*>", "" );
    }

    public void pushButtonWithName(String COMPONENT_NAME) {
        JemmyUtils.pushButtonWithName(frame, COMPONENT_NAME);
    }

    public void pushCheckBoxWithName(String COMPONENT_NAME) {
        JemmyUtils.pushCheckboxWithName(frame, COMPONENT_NAME);
    }

    public void pushLabelWithName(String COMPONENT_NAME) {
        JemmyUtils.pushLabelWithName(frame, COMPONENT_NAME);
    }

    /**
     * Between pushes, waits up to 1 second for the SwingThreadFlushes(2) condition so each push is
     * handled before the next. Zero or negative xTimes pushes nothing.
     */
    public void pushButtonWithNameXTimes(String COMPONENT_NAME, int xTimes) {

        for (int i=0; i < xTimes; i++) {

            JemmyUtils.pushButtonWithName(frame, COMPONENT_NAME);
            Waiting.until(new SwingThreadFlushes(2), 1, TimeUnit.SECONDS);
        }

    }

    public void pushTextFieldByName(String COMPONENT_NAME) {
        JemmyUtils.getTextFieldByName(frame, COMPONENT_NAME).clickMouse();
    }

    public void pushToggleButtonWithName(String name) {
        JemmyUtils.getToggleButtonByName(frame, name).push();
    }

    public Object getSelectedNodeInTree(String name) {
        JTreeOperator tree = JemmyUtils.getTreeByName(frame, name);
        return tree.getLastSelectedPathComponent();
    }

    /**
     * Locates the dialog by component name, then the button by name inside it. The confirm and
     * cancel helpers below differ only in the names they pass.
     */
    private JButtonOperator buttonInDialogWithName(String buttonName, String dialogName) {
        JDialogOperator dialogDriver = new JDialogOperator(ComponentDriver.withName(dialogName));
        return new JButtonOperator(dialogDriver, ComponentDriver.aComponent(buttonName));
    }

    private JButtonOperator buttonInConfirmMessageDialog(String withName) {
        return buttonInDialogWithName(withName, URDialogType.CONFIRM.getDialogName());
    }

    private JButtonOperator buttonInMultiPaneDialog(String withName) {
        return buttonInDialogWithName(withName, URDialogType.MULTI_PANE_MESSAGE.getDialogName());
    }

    public void pressConfirmDialogCancel() {
        buttonInConfirmMessageDialog("cancel.confirmMessageDialog").doClick();
    }

    public void pressConfirmDialogConfirm() {
        buttonInConfirmMessageDialog("confirm.confirmMessageDialog").doClick();
    }

    public void confirmSafetyConfigurationMessage() {
        buttonInMultiPaneDialog("confirm.confirmMessageDialog").doClick();
    }

    /**
     * Gives the chooser only 50 ms to match under the content pane and reports any exception as
     * false. It therefore answers for components already present rather than waiting for them.
     */
    public boolean hasComponent(ComponentChooser cc) {
        try {
            return Waiting.until(new ComponentIsFound(cc, frame.getContentPane()), 50, TimeUnit.MILLISECONDS);
        } catch (Exception e ) {
            return false;
        }
    }

    public <T> T getComponent(ComponentChooser cc) {
        return getComponent(cc,frame.getContentPane());
    }

    /**
     * Casts the found source to the caller's type without a check, so asking for a JTextField when
     * the chooser matches a JButton fails with ClassCastException at the call site.
     */
    public  <T> T getComponent(ComponentChooser cc, Container container) {
        return (T) getComponentOperator(cc, container).getSource();
    }

    /**
     * Jemmy's constructor waits until a match appears under container or the component wait
     * timeout expires.
     */
    public ComponentOperator getComponentOperator(ComponentChooser cc, Container container) {
        return new ComponentOperator(new ContainerOperator(container), cc);
    }

    /**
     * Matches only a showing component with this name, so a list on a hidden tab is skipped.
     */
    public JListOperator getListByName(String name) {
        JFrameOperator frameOperator = new JFrameOperator(frame);
        return new JListOperator(frameOperator, ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }

    public void  selectItemInList(String item, JListOperator listNamed) {
        listNamed.selectItem(item);
    }

    public JTableOperator getTableByName(String name) {
        JFrameOperator frameOperator = new JFrameOperator(frame);
        return new JTableOperator(frameOperator, ComponentDriver.aComponent(name, ComponentDriver.showing()));
    }

    /**
     * Runs on the event dispatch thread via menuSelector; index counts the menu's items as
     * numbered by getItem.
     */
    private final class ClickOnItemFromMenu implements Runnable {
        private final JMenu menu;
        private final int index;

        private ClickOnItemFromMenu(JMenu menu, int index) {
            this.menu = menu;
            this.index = index;
        }

        public void run() {
            menu.getItem(this.index).doClick();
        }
    }

    /**
     * Scrolls first so the row is on screen, then selects it; runs on the event dispatch thread
     * via clickOnTreeNode.
     */
    private final class SelectRowInTree implements Runnable {
        private final JTree tree;
        private final int index;

        private SelectRowInTree(JTree tree, int index) {
            this.tree = tree;
            this.index = index;
        }

        public void run() {
            tree.scrollRowToVisible(index);
            tree.setSelectionRow(index);
        }
    }

    /**
     * Visibility condition for switchToTranslatedTab; a null page never counts as visible, so the
     * wait times out.
     */
    private final class PageIsVisibleInTab implements Waiting.ItHappens {
        private final Component page;

        private PageIsVisibleInTab(Component page) {
            this.page = page;
        }

        public boolean itHappened() {
            if (page == null) return false;
            return page.isVisible();
        }
    }
}
