// Stand-in for the host program's TextPickerOperator: puts text into a field (the stand-in has no on-screen keyboard).
package com.ur.swing.text.driver;

import org.netbeans.jemmy.operators.JTextComponentOperator;

public class TextPickerOperator {

    private final JTextComponentOperator textComponent;

    public TextPickerOperator(JTextComponentOperator textComponent) {
        this.textComponent = textComponent;
    }

    public void type(String text) {
        textComponent.setText(text);
    }
}
