// Stand-in for the host program's URGUI: the main frame with its screens, started by the host.
package gui.main;

import com.ur.monitor.RobotState;
import com.ur.monitor.RobotStateListener;
import com.ur.move.automove.AutoMoveTab;
import com.ur.polyscope.settings.SetupPanel;
import com.ur.safety.SafetyTab;
import com.ur.safety.checksum.SafetyChecksumMenuContribution;
import com.ur.swing.dialog.URDialogType;
import com.ur.util.event.EventNotificationService;
import com.ur.view.constants.dev.RobotMode;
import com.ur.view.filescripts.URBashscriptRunner;
import com.ur.view.geometric.feature.EditGeomFeatureCardPanel;
import com.ur.view.hmc.ControllerSocketSender;
import com.ur.view.polyscope.module.UIInstallationNode;

import gui.commandpanels.TimerCard;
import gui.installation.services.LookupServiceFacade;
import gui.polyscope.DashBoard;
import gui.polyscope.setup.RobotMountingTab;
import gui.tools.LanguagePack;
import gui.tools.URDialogCreator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class URGUI {

    /**
     * The setting that names the programs folder.
     */
    public static final String PROGRAMS_FOLDER = "programs.folder";

    private static volatile boolean initialized;

    private final LanguagePack texts = LanguagePack.getTextResource();
    private final JFrame frame = new JFrame("Robot");
    private final CardLayout screens = new CardLayout();
    private final JPanel screenPanel = new JPanel(screens);
    private final JMenu fileMenu = new JMenu("File");
    private final DashBoard dashBoard;
    private final SetupPanel setupPanel;
    private final SafetyTab safetyTab = new SafetyTab();
    private final JTabbedPane programTabs = new JTabbedPane();
    private final AutoMoveTab autoMoveTab = new AutoMoveTab();
    private final JLabel runProgram = new JLabel("No program loaded");
    private final JLabel installation = new JLabel("default.installation");
    private final DefaultComboBoxModel<String> variables = new DefaultComboBoxModel<String>();
    private final DefaultListModel<String> files = new DefaultListModel<String>();
    private final JList<String> fileList = new JList<String>(files);
    private final JTextField fileName = new JTextField(20);
    private final JButton openFile;
    private final JButton saveFile;
    private final Map<String, Integer> featureCounts = new HashMap<String, Integer>();
    private String screen;
    private String chooserReturn;
    private boolean chooserForInstallation;
    private int tabBeforeMove;
    private JDialog safetyDialog;

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The host's start: shows the main frame, then starts the controller, whose unconfirmed safety
     * setup raises the safety dialog.
     */
    public static void start() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new URGUI();
            }
        });
        URBashscriptRunner.startController();
    }

    private URGUI() {
        ActionListener toWelcome = show("welcome");
        JPanel welcome = new JPanel();
        welcome.add(DashBoard.button("programRobot.WelcomPanel", "Program Robot", show("program")));
        welcome.add(DashBoard.button("runRobot.WelcomPanel", "Run Program", show("run")));
        welcome.add(DashBoard.button("setupGui.WelcomPanel", "Setup Robot", show("setup")));
        screenPanel.add(welcome, "welcome");
        setupPanel = new SetupPanel(toWelcome);
        screenPanel.add(setupPanel, "setup");
        screenPanel.add(createProgramScreen(), "program");
        screenPanel.add(runProgram, "run");
        openFile = DashBoard.button("openFileButton.URFileChooser", "Open", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String selected = fileList.getSelectedValue();
                if (selected != null) {
                    if (chooserForInstallation) {
                        installation.setText(selected);
                    } else {
                        loadProgram(selected);
                    }
                    showScreen(chooserReturn);
                }
            }
        });
        saveFile = DashBoard.button("saveFileButton.URFileChooser", "Save", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                File folder = programsFolder();
                try {
                    folder.mkdirs();
                    Files.write(new File(folder, fileName.getText()).toPath(), fileName.getText().getBytes());
                } catch (IOException exception) {
                    throw new IllegalStateException(exception);
                }
                loadProgram(fileName.getText());
                showScreen(chooserReturn);
            }
        });
        screenPanel.add(createFileChooser(), "chooser");

        JPanel header = new JPanel(new BorderLayout());
        JMenuBar menuBar = new JMenuBar();
        fileMenu.setName("topLeftFileMenu");
        menuBar.add(fileMenu);
        header.add(menuBar, BorderLayout.WEST);
        dashBoard = new DashBoard(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                programTabs.setSelectedIndex(tabBeforeMove);
            }
        });
        frame.setName("urgui.URGUI");
        frame.add(header, BorderLayout.NORTH);
        frame.add(screenPanel);
        frame.add(dashBoard, BorderLayout.SOUTH);
        frame.setSize(1024, 768);
        showScreen("setup");

        LookupServiceFacade.register(SafetyChecksumMenuContribution.class, new SafetyChecksumMenuContribution(safetyTab));
        EventNotificationService.register(this, RobotStateListener.class, new RobotStateListener() {
            public void updateRobotState(final RobotState robotState) {
                onEventThread(new Runnable() {
                    public void run() {
                        setupPanel.showRobotMode(robotState.robotMode);
                        showSafetyDialog(robotState.robotMode == RobotMode.CONFIRM_SAFETY);
                    }
                });
            }
        });
        frame.setVisible(true);
        initialized = true;
    }

    private static void onEventThread(Runnable runnable) {
        if (SwingUtilities.isEventDispatchThread()) {
            runnable.run();
            return;
        }
        try {
            SwingUtilities.invokeAndWait(runnable);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Shown while the controller waits for the safety setup to be confirmed.
     */
    private void showSafetyDialog(boolean confirming) {
        if (confirming && (safetyDialog == null || !safetyDialog.isDisplayable())) {
            safetyDialog = URDialogCreator.open(frame, URDialogType.MULTI_PANE_MESSAGE.getDialogName(),
                    texts.confirmApplySafetySettingsOrCancelTitle(), new Runnable() {
                        public void run() {
                            ControllerSocketSender.sendConfirmtionOfSafetySetup();
                        }
                    });
        } else if (!confirming && safetyDialog != null) {
            URDialogCreator.close(safetyDialog);
            safetyDialog = null;
        }
    }

    private ActionListener show(final String name) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showScreen(name);
            }
        };
    }

    /**
     * Shows the screen and fills the file menu with its items.
     */
    private void showScreen(String name) {
        if (name.equals("setup")) {
            setupPanel.showInitialization();
        }
        screen = name;
        screens.show(screenPanel, name);
        fileMenu.removeAll();
        if (name.equals("program")) {
            fileMenu.add(menuItem(null, "New Program", new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    programTabs.setSelectedIndex(0);
                }
            }));
        }
        if (name.equals("program") || name.equals("run")) {
            fileMenu.add(menuItem(null, "Load Program", chooser(false, false)));
        }
        if (name.equals("program")) {
            fileMenu.add(menuItem("saveAsProgram.PolyscopPanel", "Save As…", chooser(true, false)));
        }
        if (name.equals("program") || name.equals("run")) {
            fileMenu.add(menuItem("exit.PolyscopPanel", "Exit", show("welcome")));
        }
    }

    private static JMenuItem menuItem(String name, String text, ActionListener action) {
        JMenuItem item = new JMenuItem(text);
        item.setName(name);
        item.addActionListener(action);
        return item;
    }

    private void loadProgram(String program) {
        dashBoard.setProgram(program);
        runProgram.setText(program);
    }

    private JComponent createProgramScreen() {
        programTabs.setName("programScreenTabs");
        JTabbedPane programTab = new JTabbedPane();
        JPanel command = new JPanel();
        command.add(DashBoard.button("emptyProgram.NewProgramPanel", "Empty Program", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadProgram("<unnamed>");
            }
        }));
        command.add(new TimerCard());
        programTab.addTab(texts.tabCommand(), command);
        programTab.addTab(LanguagePack.getText("tabGraphics"), new JLabel("Graphics"));
        programTab.addTab(texts.tabStructure(), new JLabel("Structure"));
        programTabs.addTab(texts.tabProgram(), programTab);
        programTabs.addTab(texts.tabInstallation(), createInstallationTab());
        JPanel move = new JPanel();
        move.add(DashBoard.button("MoveTab.homeButton", "Home", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (autoMoveTab.getParent() == null) {
                    frame.add(autoMoveTab, BorderLayout.EAST);
                    frame.getContentPane().revalidate();
                }
            }
        }));
        JLabel translate = new JLabel("Move tool");
        translate.setName("moveTabTranslateToolLabel");
        translate.setBorder(BorderFactory.createEtchedBorder());
        translate.setPreferredSize(new Dimension(240, 240));
        move.add(translate);
        programTabs.addTab(texts.tabMove(), move);
        JTabbedPane io = new JTabbedPane();
        io.addTab(LanguagePack.getText("tabRobot"), new JLabel("Robot"));
        io.addTab(texts.modbusClient(), new JLabel("MODBUS client"));
        programTabs.addTab(texts.tabIo(), io);
        programTabs.addTab(texts.tabLog(), new JLabel("Log"));
        programTabs.addChangeListener(new ChangeListener() {
            private int selected;

            public void stateChanged(ChangeEvent e) {
                tabBeforeMove = selected;
                selected = programTabs.getSelectedIndex();
            }
        });
        return programTabs;
    }

    /**
     * A tree of the installation's pages; selecting a node shows its page.
     */
    private JComponent createInstallationTab() {
        final CardLayout pages = new CardLayout();
        final JPanel pagePanel = new JPanel(pages);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(texts.tabInstallation());
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.installationTabTcpPosition()), createTcpPage());
        addPage(root, pagePanel, new DefaultMutableTreeNode(LanguagePack.getText("INSTALLATION_TAB_Mounting")), RobotMountingTab.instance());
        DefaultTableModel inputs = new DefaultTableModel(new String[] {"Input", "Name"}, 0);
        for (int pin = 0; pin < 8; pin++) {
            inputs.addRow(new Object[] {"digital_in[" + pin + "]", "default"});
        }
        JTable inputTable = new JTable(inputs);
        inputTable.setName("inputIos.IONamesTab");
        addPage(root, pagePanel, new DefaultMutableTreeNode(LanguagePack.getText("INSTALLATION_TAB_IO_Setup")), new JScrollPane(inputTable));
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.installationTabSafety()), safetyTab);
        JPanel variablesPage = new JPanel();
        variablesPage.add(DashBoard.button("InstallationVariablesTab.createNew", "Create New", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                variables.addElement("var_" + (variables.getSize() + 1));
            }
        }));
        variablesPage.add(new JList<String>(variables));
        addPage(root, pagePanel, new DefaultMutableTreeNode(LanguagePack.getText("INSTALLATION_TAB_Variables")), variablesPage);
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.modbusClient()), new JLabel("MODBUS client"));
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.Features()), createFeaturesPage());
        addPage(root, pagePanel, new UIInstallationNode("ConveyorTracking", LanguagePack.getText("conveyorTracking")), createConveyorPage());
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.installationTabDefProgram()), new JLabel("Default Program"));
        addPage(root, pagePanel, new DefaultMutableTreeNode(texts.smoothTransitionTitle()), new JLabel("Smooth Transition"));
        JPanel loadSave = new JPanel();
        loadSave.add(installation);
        loadSave.add(DashBoard.button("loadbutton.LoadSaveInstallationTab", "Load", chooser(false, true)));
        addPage(root, pagePanel, new DefaultMutableTreeNode("<html>" + texts.installationTabLoadSave() + "</html>"), loadSave);

        final JTree tree = new JTree(root);
        tree.setName("installationTree");
        tree.setRootVisible(false);
        tree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                pages.show(pagePanel, e.getPath().getLastPathComponent().toString());
            }
        });
        JPanel tab = new JPanel(new BorderLayout());
        tab.add(new JScrollPane(tree), BorderLayout.WEST);
        tab.add(pagePanel);
        return tab;
    }

    private static void addPage(DefaultMutableTreeNode root, JPanel pagePanel, DefaultMutableTreeNode node, Component page) {
        root.add(node);
        pagePanel.add(page, node.toString());
    }

    /**
     * The TCP page and its two teach pages, each left by its cancel button.
     */
    private JComponent createTcpPage() {
        final CardLayout cards = new CardLayout();
        final JPanel tcp = new JPanel(cards);
        JPanel main = new JPanel();
        tcp.add(main, "main");
        String[][] teachPages = {{"TEACH_POSITION.TCPConfigurationTab", "Position", "CancelButton.TCPTeachPositionPanel"},
                {"TEACH_ORIENTATION.TCPConfigurationTab", "Orientation", "CancelButton.TCPTeachOrientationPanel"}};
        for (final String[] teach : teachPages) {
            main.add(DashBoard.button(teach[0], "Teach " + teach[1], new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cards.show(tcp, teach[1]);
                }
            }));
            JPanel page = new JPanel();
            page.add(new JLabel("Teach TCP " + teach[1]));
            page.add(DashBoard.button(teach[2], "Cancel", new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cards.show(tcp, "main");
                }
            }));
            tcp.add(page, teach[1]);
        }
        return tcp;
    }

    private JComponent createFeaturesPage() {
        final DefaultMutableTreeNode root = new DefaultMutableTreeNode(texts.Features());
        root.add(new DefaultMutableTreeNode("Base"));
        root.add(new DefaultMutableTreeNode("Tool"));
        final DefaultTreeModel model = new DefaultTreeModel(root);
        final JTree tree = new JTree(model);
        tree.setName("featuresTree");
        tree.setRootVisible(false);
        tree.setEditable(true);
        JPanel page = new JPanel(new BorderLayout());
        JPanel add = new JPanel();
        for (final String kind : new String[] {"Point", "Line", "Plane"}) {
            add.add(DashBoard.button("add" + kind + "FeatureButton", kind, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    int count = featureCounts.containsKey(kind) ? featureCounts.get(kind) + 1 : 1;
                    featureCounts.put(kind, count);
                    DefaultMutableTreeNode feature = new DefaultMutableTreeNode(kind + "_" + count);
                    model.insertNodeInto(feature, root, root.getChildCount());
                    tree.setSelectionPath(new TreePath(feature.getPath()));
                }
            }));
        }
        EditGeomFeatureCardPanel edit = new EditGeomFeatureCardPanel();
        edit.add(DashBoard.button("GeomCardRenameFeatureButton", "Rename", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tree.startEditingAtPath(tree.getSelectionPath());
            }
        }));
        edit.add(DashBoard.button("GeomCardDeleteFeatureButton", "Delete", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                final TreePath selected = tree.getSelectionPath();
                if (selected != null) {
                    URDialogCreator.open(frame, URDialogType.CONFIRM.getDialogName(), "Delete " + selected.getLastPathComponent() + "?",
                            new Runnable() {
                                public void run() {
                                    model.removeNodeFromParent((DefaultMutableTreeNode) selected.getLastPathComponent());
                                }
                            });
                }
            }
        }));
        edit.add(DashBoard.button(EditGeomFeatureCardPanel.SET_THIS_POINT, "Set this point", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                programTabs.setSelectedIndex(2);
            }
        }));
        page.add(add, BorderLayout.NORTH);
        page.add(new JScrollPane(tree));
        page.add(edit, BorderLayout.SOUTH);
        return page;
    }

    /**
     * The A and B inputs apply only while tracking is on with an incremental encoder.
     */
    private JComponent createConveyorPage() {
        final JCheckBox enable = new JCheckBox("Enable conveyor tracking");
        enable.setName("enableConveyorTracking");
        final JComboBox<String> encoderType = combo("encoderTypeDropdown", new DefaultComboBoxModel<String>(new String[] {"Incremental", "Absolute"}));
        JComboBox<String> mode = combo("incrementalMode", new DefaultComboBoxModel<String>(new String[] {"Rising", "Falling", "Rise and Fall", "Quadrature"}));
        String[] pins = new String[8];
        for (int pin = 0; pin < pins.length; pin++) {
            pins[pin] = "digital_in[" + pin + "]";
        }
        final JComboBox<String> aInput = combo("aInput", new DefaultComboBoxModel<String>(pins));
        final JComboBox<String> bInput = combo("bInput", new DefaultComboBoxModel<String>(pins));
        ActionListener inputsApply = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                boolean apply = enable.isSelected() && "Incremental".equals(encoderType.getSelectedItem());
                aInput.setEnabled(apply);
                bInput.setEnabled(apply);
            }
        };
        enable.addActionListener(inputsApply);
        encoderType.addActionListener(inputsApply);
        inputsApply.actionPerformed(null);
        JPanel page = new JPanel();
        for (JComponent component : new JComponent[] {enable, encoderType, mode, aInput, bInput, combo("absoluteCount", variables)}) {
            page.add(component);
        }
        return page;
    }

    private static JComboBox<String> combo(String name, DefaultComboBoxModel<String> model) {
        JComboBox<String> combo = new JComboBox<String>(model);
        combo.setName(name);
        return combo;
    }

    private JComponent createFileChooser() {
        fileList.setName("fileList.URFileChooser");
        fileName.setName("FileNameField.URFileChooser");
        JPanel buttons = new JPanel();
        buttons.add(DashBoard.button("homeDirectory.URFileChooser", "Home", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                listFiles();
            }
        }));
        buttons.add(fileName);
        buttons.add(openFile);
        buttons.add(saveFile);
        buttons.add(DashBoard.button("cancel.URFileChooser", "Cancel", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showScreen(chooserReturn);
            }
        }));
        JPanel chooser = new JPanel(new BorderLayout());
        chooser.add(new JScrollPane(fileList));
        chooser.add(buttons, BorderLayout.SOUTH);
        return chooser;
    }

    private ActionListener chooser(final boolean save, final boolean forInstallation) {
        return new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chooserReturn = screen;
                chooserForInstallation = forInstallation;
                fileName.setVisible(save);
                saveFile.setVisible(save);
                openFile.setVisible(!save);
                listFiles();
                showScreen("chooser");
            }
        };
    }

    private static File programsFolder() {
        return new File(System.getProperty(PROGRAMS_FOLDER, System.getProperty("user.home") + File.separator + "programs"));
    }

    private void listFiles() {
        files.clear();
        String[] names = programsFolder().list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                files.addElement(name);
            }
        }
    }
}
