// Stand-in for the host program's LanguagePack: English texts from LanguagePack.properties.
package gui.tools;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class LanguagePack {

    private static final Properties texts = new Properties();
    private static final LanguagePack textResource = new LanguagePack();

    static {
        try {
            InputStream in = LanguagePack.class.getResourceAsStream("LanguagePack.properties");
            try {
                texts.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static LanguagePack getTextResource() {
        return textResource;
    }

    public static String getText(String key) {
        return texts.getProperty(key);
    }

    public String confirmApplySafetySettingsOrCancelTitle() { return getText("confirmApplySafetySettingsOrCancelTitle"); }
    public String tabProgram() { return getText("tabProgram"); }
    public String tabInstallation() { return getText("tabInstallation"); }
    public String tabMove() { return getText("tabMove"); }
    public String tabIo() { return getText("tabIo"); }
    public String tabLog() { return getText("tabLog"); }
    public String tabCommand() { return getText("tabCommand"); }
    public String tabStructure() { return getText("tabStructure"); }
    public String modbusClient() { return getText("modbusClient"); }
    public String installationTabTcpPosition() { return getText("installationTabTcpPosition"); }
    public String installationTabSafety() { return getText("installationTabSafety"); }
    public String Features() { return getText("Features"); }
    public String installationTabDefProgram() { return getText("installationTabDefProgram"); }
    public String smoothTransitionTitle() { return getText("smoothTransitionTitle"); }
    public String installationTabLoadSave() { return getText("installationTabLoadSave"); }
    public String safetyTabMiscSetup() { return getText("safetyTabMiscSetup"); }
}
