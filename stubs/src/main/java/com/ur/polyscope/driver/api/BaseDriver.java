// Stand-in for the host program's BaseDriver: base of the page objects over the main screen.
package com.ur.polyscope.driver.api;

import com.ur.swing.ComponentDriver;

import java.awt.Window;

import javax.swing.JDialog;

import org.netbeans.jemmy.ComponentSearcher;

public class BaseDriver {

    private final MainScreen screen;
    private final String name;

    public BaseDriver(MainScreen screen, String name) {
        this.screen = screen;
        this.name = name;
    }

    public boolean isShowing() {
        return screen.findSubComponent(ComponentDriver.aComponent(name, ComponentDriver.showing())) != null;
    }

    /**
     * Answers at once: true when a showing dialog of that name holds a showing component of that
     * name.
     */
    public boolean isShowing(String dialogName, String componentName) {
        for (Window window : Window.getWindows()) {
            if (window instanceof JDialog && dialogName.equals(window.getName()) && window.isShowing()
                    && new ComponentSearcher(window).findComponent(
                            ComponentDriver.aComponent(componentName, ComponentDriver.showing())) != null) {
                return true;
            }
        }
        return false;
    }
}
