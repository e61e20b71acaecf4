/*
 * Plain read-only holder for one theme. It has getters only, so the values come from wherever the
 * object is built. Each getter returns null for a field that was never set.
 */
package coff.fruit.juice.entity;

/**
 * One theme of a theme list: its id, its video and its snapshot, both relative to the theme
 * server's address.
 */
public class FlashInfo {
    private String themeId;
    private String remoteResAddress;
    private String snapShotRemoteAddress;

    public String getThemeId() {
        return themeId;
    }

    public String getRemoteResAddress() {
        return remoteResAddress;
    }

    public String getSnapShotRemoteAddress() {
        return snapShotRemoteAddress;
    }
}
