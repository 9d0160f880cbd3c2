/*
 * A mutable bean for one promoted app: the exit screen reads only its name and link, the other two
 * fields have setters only.
 */
package unnamed;

/**
 * A promoted app of the catalog, stored with Gson.
 */
public class AppItem {

    /**
     * Shown as the row text in the exit screen.
     */
    private String appName;
    /**
     * Parsed as a URI and opened when the row is tapped.
     */
    private String appLink;
    private String accountLink;
    private String appIcon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public void setAccountLink(String accountLink) {
        this.accountLink = accountLink;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }
}
