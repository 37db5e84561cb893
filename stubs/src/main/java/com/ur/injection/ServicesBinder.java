// Stand-in for the host program's ServicesBinder: what a plug-in registers to add its bindings.
package com.ur.injection;

public interface ServicesBinder {

    void bind(Binder binder);

    void load(Builder builder);
}
