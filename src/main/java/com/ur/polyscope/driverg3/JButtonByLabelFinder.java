/*
 * Jemmy chooser that accepts any AbstractButton, including toggles and menu items, whose text
 * equals the given text via EqualsUtil; its description is that text.
 */
package com.ur.polyscope.driverg3;

import com.ur.lang.EqualsUtil;

import java.awt.Component;

import javax.swing.AbstractButton;

import org.netbeans.jemmy.ComponentChooser;

public class JButtonByLabelFinder implements ComponentChooser {
	String text;

	public JButtonByLabelFinder(String text)
	{
		this.text = text;
	}

	@Override
	public boolean checkComponent(Component candidate) {
		if (candidate instanceof AbstractButton)
		{
			AbstractButton buttonCandidate = (AbstractButton)candidate;
			return EqualsUtil.equals(buttonCandidate.getText(), text);
		}
		return false;
	}

	@Override
	public String getDescription() {
		return text;
	}
}
