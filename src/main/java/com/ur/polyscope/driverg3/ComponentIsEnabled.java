/*
 * Wait condition for use with Waiting that is true once the wrapped Jemmy component reports itself
 * enabled.
 */
package com.ur.polyscope.driverg3;

import com.ur.util.Waiting;

import org.netbeans.jemmy.operators.ComponentOperator;

final class ComponentIsEnabled implements Waiting.ItHappens {
	private final ComponentOperator component;

	ComponentIsEnabled(ComponentOperator component) {
 		this.component = component;
	}

	@Override
	public boolean itHappened() {
    return component.isEnabled();
	}	
}
