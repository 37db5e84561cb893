// Stand-in for the host program's URDialogCreator: opens the stand-in's confirm dialogs and keeps them.
package gui.tools;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class URDialogCreator {

    private static final List<JDialog> dialogs = new ArrayList<JDialog>();
    private static volatile boolean ignorePopups;

    /**
     * A non-modal dialog with a confirm and a cancel button; both close it, confirm runs onConfirm
     * first. Called on the event thread.
     */
    public static JDialog open(Frame owner, String name, String title, final Runnable onConfirm) {
        final JDialog dialog = new JDialog(owner, title, false);
        dialog.setName(name);
        JPanel buttons = new JPanel();
        buttons.add(button(dialog, "confirm.confirmMessageDialog", "OK", onConfirm));
        buttons.add(button(dialog, "cancel.confirmMessageDialog", "Cancel", null));
        dialog.add(buttons);
        dialog.pack();
        dialog.setLocationRelativeTo(owner);
        synchronized (dialogs) {
            dialogs.add(dialog);
        }
        dialog.setVisible(true);
        return dialog;
    }

    private static JButton button(final JDialog dialog, String name, String text, final Runnable action) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                close(dialog);
                if (action != null) {
                    action.run();
                }
            }
        });
        return button;
    }

    public static void close(JDialog dialog) {
        synchronized (dialogs) {
            dialogs.remove(dialog);
        }
        dialog.dispose();
    }

    public static boolean isShowingADialog() {
        synchronized (dialogs) {
            for (JDialog dialog : dialogs) {
                if (dialog.isShowing()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void forTestingClearAll() {
        List<JDialog> open;
        synchronized (dialogs) {
            open = new ArrayList<JDialog>(dialogs);
        }
        for (JDialog dialog : open) {
            close(dialog);
        }
    }

    public static boolean isIgnorePopups() {
        return ignorePopups;
    }

    public static void forTestingIgnorePopups(boolean ignore) {
        ignorePopups = ignore;
    }
}
