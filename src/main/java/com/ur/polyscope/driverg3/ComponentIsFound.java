/*
 * Wait condition that is true once a component matching the chooser can be found inside the given
 * container.
 */
package com.ur.polyscope.driverg3;

import com.ur.util.Waiting;

import java.awt.Container;

import org.netbeans.jemmy.ComponentChooser;
import org.netbeans.jemmy.operators.FrameOperator;

public final class ComponentIsFound implements Waiting.ItHappens 
{
  private final ComponentChooser chooser;
  private final Container container;

  ComponentIsFound(ComponentChooser chooser, Container container) {
    this.chooser = chooser;
    this.container = container;
  }

  public boolean itHappened()
  {
    // Any exception from the search counts as not found, so a wait on this condition keeps going
    // instead of failing.
    try {
      return null != FrameOperator.findComponent(container, chooser);
    } catch (Exception e) {
    }
    return false;
  }
}
