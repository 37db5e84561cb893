// Stand-in for the host program's Builder: the Guice injector the host builds from a ServicesBinder.
package com.ur.injection;

import com.google.inject.AbstractModule;
import com.google.inject.Guice;
import com.google.inject.Injector;

public class Builder {

    private final Injector injector;

    /**
     * Binds the services, with this builder injectable, then lets the binder load.
     */
    public Builder(final ServicesBinder servicesBinder) {
        injector = Guice.createInjector(new AbstractModule() {
            @Override
            protected void configure() {
                bind(Builder.class).toInstance(Builder.this);
                servicesBinder.bind(new Binder(binder()));
            }
        });
        servicesBinder.load(this);
    }

    public <T> T getInstance(Class<T> type) {
        return injector.getInstance(type);
    }
}
