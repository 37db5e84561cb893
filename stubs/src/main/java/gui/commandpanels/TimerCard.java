// Stand-in for the host program's TimerCard: the command card of a program's Timer node.
package gui.commandpanels;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class TimerCard extends JPanel {

    public static final String START_TIMER = "START_TIMER.TimerCard";
    public static final String STOP_TIMER = "STOP_TIMER.TimerCard";
    public static final String RESET_TIMER = "RESET_TIMER.TimerCard";
    public static final String VARIABLE_SELECTOR = "VARIABLE_SELECTOR.TimerCard";

    public TimerCard() {
        ButtonGroup group = new ButtonGroup();
        String[][] options = {{START_TIMER, "Start"}, {STOP_TIMER, "Stop"}, {RESET_TIMER, "Reset"}};
        for (String[] option : options) {
            JRadioButton radio = new JRadioButton(option[1]);
            radio.setName(option[0]);
            group.add(radio);
            add(radio);
        }
        JComboBox<String> timers = new JComboBox<String>(new String[] {"timer_1"});
        timers.setName(VARIABLE_SELECTOR);
        add(timers);
    }
}
