package com.ur.polyscope.driverg3;

import com.ur.injection.Builder;
import com.ur.monitor.RobotState;
import com.ur.swing.JemmyUtils;
import com.ur.util.Waiting;
import com.ur.view.constants.dev.RobotMode;

import example.ExampleHost;

import gui.main.URGUI;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.swing.JLabel;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.Operator;
import org.netbeans.jemmy.util.DefaultVisualizer;

/**
 * Starts the host once per JVM, as the example does, on a programs folder of its own that holds
 * demo.urp and demo.installation.
 */
public class Host {

    public static final File PROGRAMS = new File(System.getProperty("java.io.tmpdir"), "programs-" + ProcessHandle.current().pid());
    private static Builder builder;

    public static synchronized Builder start() throws Exception {
        if (builder == null) {
            PROGRAMS.mkdirs();
            Files.write(new File(PROGRAMS, "demo.urp").toPath(), "demo".getBytes());
            Files.write(new File(PROGRAMS, "demo.installation").toPath(), "demo".getBytes());
            System.setProperty(URGUI.PROGRAMS_FOLDER, PROGRAMS.getPath());
            // Xvfb has no window manager: windows are activated by events, not by a robot's click.
            Operator.setDefaultComponentVisualizer(new DefaultVisualizer());
            builder = ExampleHost.start();
        }
        return builder;
    }

    /**
     * Records the presses on a component: where the last one was, how long it was held, and the
     * clicks.
     */
    public static final class Presses extends MouseAdapter {
        public final Point at = new Point(-1, -1);
        public long heldMillis;
        public int clicks;
        private long pressedWhen;

        public Presses(Component component) {
            component.addMouseListener(this);
        }

        public void mousePressed(MouseEvent e) {
            at.setLocation(e.getPoint());
            pressedWhen = e.getWhen();
        }

        public void mouseReleased(MouseEvent e) {
            heldMillis = e.getWhen() - pressedWhen;
        }

        public void mouseClicked(MouseEvent e) {
            clicks++;
        }

        /**
         * Waits for the mouse events that the driver queued to be handled.
         */
        public Presses handled() {
            JemmyUtils.waitForIdle(1, TimeUnit.SECONDS);
            return this;
        }
    }

    public static RobotMode mode() {
        return RobotState.getLatestRobotState().robotMode;
    }

    /**
     * Whether it happens within 2 seconds: buttons clicked by name are pushed without blocking.
     */
    public static boolean soon(Waiting.ItHappens itHappens) {
        return Waiting.until(itHappens, 2, TimeUnit.SECONDS);
    }

    public static boolean showing(final UIDriver uiDriver, final String name) {
        return soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return uiDriver.getComponentByName(name).isShowing();
            }
        });
    }

    public static boolean showsLabel(final UIDriver uiDriver, final String text) {
        final ComponentChooser label = new ComponentChooser() {
            public boolean checkComponent(Component component) {
                return component instanceof JLabel && text.equals(((JLabel) component).getText()) && component.isShowing();
            }

            public String getDescription() {
                return "Showing label " + text;
            }
        };
        return soon(new Waiting.ItHappens() {
            public boolean itHappened() {
                return uiDriver.hasComponent(label);
            }
        });
    }
}
