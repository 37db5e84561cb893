/*
 * Supplies this bundle's injection bindings: MainScreenInitialization resolves to
 * MainScreenInitializationImpl, and WelcomeScreen is registered for static binding, while load
 * adds nothing further.
 */
package com.ur.polyscope.driverg3.internal;

import com.ur.injection.Binder;
import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.polyscope.driver.api.MainScreenInitialization;
import com.ur.polyscope.driverg3.MainScreenInitializationImpl;
import com.ur.polyscope.driverg3.WelcomeScreen;

public class ServicesBinderImpl implements ServicesBinder {

    @Override
    public void bind(Binder binder) {
        binder.bindClass(MainScreenInitialization.class, MainScreenInitializationImpl.class);
        binder.requestStaticBinding(WelcomeScreen.class);
    }

    @Override
    public void load(Builder builder) {
    }
}
