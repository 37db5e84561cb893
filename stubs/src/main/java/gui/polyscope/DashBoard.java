// Stand-in for the host program's DashBoard: plays, steps and stops the loaded program.
package gui.polyscope;

import com.ur.monitor.RobotState;
import com.ur.util.Waiting;
import com.ur.view.constants.dev.RobotMode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

public class DashBoard extends JPanel {

    private static volatile boolean playing;
    private String program;

    public DashBoard(ActionListener ok) {
        add(button("program_run", "Play", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                playing = program != null && RobotState.getLatestRobotState().robotMode == RobotMode.RUNNING;
            }
        }));
        // A step runs one line and leaves the program paused.
        add(button("program_step.DashBoard", "Step", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                playing = false;
            }
        }));
        add(button("stopButton.Dashboard", "Stop", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                playing = false;
            }
        }));
        add(button("okButton.dashBoard", "OK", ok));
    }

    public static JButton button(String name, String text, ActionListener action) {
        JButton button = new JButton(text);
        button.setName(name);
        button.addActionListener(action);
        return button;
    }

    public void setProgram(String program) {
        this.program = program;
        playing = false;
    }

    public static final class ProgramIsPlaying implements Waiting.ItHappens {
        public boolean itHappened() {
            return playing;
        }
    }
}
