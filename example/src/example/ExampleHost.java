package example;

import com.ur.injection.Builder;
import com.ur.injection.ServicesBinder;
import com.ur.monitor.RobotState;
import com.ur.polyscope.driver.api.MainScreenInitialization;
import com.ur.polyscope.driverg3.WelcomeScreen;
import com.ur.polyscope.driverg3.internal.Activator;

import gui.main.URGUI;

import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.apache.felix.framework.FrameworkFactory;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

/**
 * Plays the host program's part: starts its GUI (the stand-in) and an OSGi framework, starts the
 * driver's bundle activator, and builds the injector from the ServicesBinder it registered. Then it
 * drives the GUI as a test author would.
 */
public class ExampleHost {

    public static Builder start() throws Exception {
        URGUI.start();
        Map<String, String> config = new HashMap<String, String>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        new Activator().start(context);
        return new Builder(context.getService(context.getServiceReference(ServicesBinder.class)));
    }

    /**
     * Ends the JVM, whose GUI threads would keep it running, also when a step fails.
     */
    public static void main(String[] args) {
        try {
            start().getInstance(MainScreenInitialization.class).initialize();
            new WelcomeScreen().openSetupScreen().openInitializeRobot().autoInitializeRobot();
            System.out.println("Robot mode: " + RobotState.getLatestRobotState().robotMode);
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
