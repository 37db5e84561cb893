// Stand-in for the host program's MainScreenInitialization: what the host calls once its GUI is up.
package com.ur.polyscope.driver.api;

public interface MainScreenInitialization {
    void initialize();
}
