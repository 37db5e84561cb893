// Stand-in for the host program's ComponentDriver: Jemmy component choosers.
package com.ur.swing;

import java.awt.Component;

import org.netbeans.jemmy.ComponentChooser;

public class ComponentDriver {

    /**
     * A null name matches any component.
     */
    public static ComponentChooser withName(final String name) {
        return new ComponentChooser() {
            public boolean checkComponent(Component component) {
                return name == null || name.equals(component.getName());
            }

            public String getDescription() {
                return "Component named " + name;
            }
        };
    }

    public static ComponentChooser aComponent(String name) {
        return withName(name);
    }

    public static ComponentChooser aComponent(String name, final ComponentChooser chooser) {
        final ComponentChooser named = withName(name);
        return new ComponentChooser() {
            public boolean checkComponent(Component component) {
                return named.checkComponent(component) && chooser.checkComponent(component);
            }

            public String getDescription() {
                return named.getDescription() + ", " + chooser.getDescription();
            }
        };
    }

    public static ComponentChooser showing() {
        return new ComponentChooser() {
            public boolean checkComponent(Component component) {
                return component.isShowing();
            }

            public String getDescription() {
                return "showing";
            }
        };
    }
}
