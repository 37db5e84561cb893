// Stand-in for the host program's JemmyUtils: Jemmy operators on components found by name.
package com.ur.swing;

import com.ur.util.Waiting;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.netbeans.jemmy.operators.ComponentOperator;
import org.netbeans.jemmy.operators.ContainerOperator;
import org.netbeans.jemmy.operators.JButtonOperator;
import org.netbeans.jemmy.operators.JCheckBoxOperator;
import org.netbeans.jemmy.operators.JComboBoxOperator;
import org.netbeans.jemmy.operators.JLabelOperator;
import org.netbeans.jemmy.operators.JRadioButtonOperator;
import org.netbeans.jemmy.operators.JTabbedPaneOperator;
import org.netbeans.jemmy.operators.JTextFieldOperator;
import org.netbeans.jemmy.operators.JToggleButtonOperator;
import org.netbeans.jemmy.operators.JTreeOperator;

public class JemmyUtils {

    public static ContainerOperator getContainer(Container container) {
        return new ContainerOperator(container);
    }

    public static JTreeOperator getTreeByName(Container container, String name) {
        return new JTreeOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JComboBoxOperator getComboBoxByName(Container container, String name) {
        return new JComboBoxOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JRadioButtonOperator getRadioButtonByName(Container container, String name) {
        return new JRadioButtonOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JTextFieldOperator getTextFieldByName(Container container, String name) {
        return new JTextFieldOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JToggleButtonOperator getToggleButtonByName(Container container, String name) {
        return new JToggleButtonOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JButtonOperator getButtonByName(Container container, String name) {
        return new JButtonOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static ComponentOperator getComponentByName(Container container, String name) {
        return new ComponentOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static JTabbedPaneOperator getTabbedPaneByName(Container container, String name) {
        return new JTabbedPaneOperator(getContainer(container), ComponentDriver.aComponent(name));
    }

    public static void pushButtonWithName(Container container, String name) {
        pushButtonWithName(getContainer(container), name);
    }

    /**
     * A disabled button is not pushed: IllegalStateException.
     */
    public static void pushButtonWithName(ContainerOperator container, String name) {
        JButtonOperator button = new JButtonOperator(container, ComponentDriver.aComponent(name));
        if (!button.isEnabled()) {
            throw new IllegalStateException("Button " + name + " is disabled");
        }
        button.push();
    }

    public static void pushCheckboxWithName(Container container, String name) {
        new JCheckBoxOperator(getContainer(container), ComponentDriver.aComponent(name)).push();
    }

    public static void pushLabelWithName(Container container, String name) {
        new JLabelOperator(getContainer(container), ComponentDriver.aComponent(name)).clickMouse();
    }

    /**
     * Writes a PNG of the component as it is painted now.
     */
    public static void takePhoto(final Component component, String fileName) {
        final BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()),
                BufferedImage.TYPE_INT_RGB);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    component.paint(image.getGraphics());
                }
            });
            ImageIO.write(image, "png", new File(fileName));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write " + fileName, e);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the event queue has been flushed twice.
     */
    public static void waitForIdle(int timeout, TimeUnit unit) {
        Waiting.until(new SwingThreadFlushes(2), timeout, unit);
    }
}
