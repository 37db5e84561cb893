// Stand-in for the host program's MainScreen: the operator of the host program's main frame.
package com.ur.polyscope.driver.api;

import com.ur.injection.Builder;

import javax.inject.Inject;

import org.netbeans.jemmy.operators.JFrameOperator;
import org.netbeans.jemmy.util.NameComponentChooser;

public class MainScreen extends JFrameOperator {

    @Inject
    public MainScreen(Builder builder) {
        super(new NameComponentChooser("urgui.URGUI"));
    }
}
