/*
 * Registers a ServicesBinderImpl as the OSGi ServicesBinder service, with no properties, when the
 * bundle starts; stopping the bundle does nothing.
 */
package com.ur.polyscope.driverg3.internal;

import com.ur.injection.ServicesBinder;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

    public void start(BundleContext context) {
        context.registerService(ServicesBinder.class, new ServicesBinderImpl(), null);
    }

    public void stop(BundleContext context) {
    }

}
