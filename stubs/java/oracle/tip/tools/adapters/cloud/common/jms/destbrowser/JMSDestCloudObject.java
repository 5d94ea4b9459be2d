/* Stand-in for the destination browser's destination as the UI shows it. */
package oracle.tip.tools.adapters.cloud.common.jms.destbrowser;

public class JMSDestCloudObject {
    private String name;
    private String jndiName;
    private String moduleName;
    private String type;
    private boolean distributed;

    public JMSDestCloudObject(String name) {
        this.name = name;
    }

    public JMSDestCloudObject(String name, String jndiName, String moduleName) {
        this.name = name;
        this.jndiName = jndiName;
        this.moduleName = moduleName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setJndiName(String jndiName) {
        this.jndiName = jndiName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDistributed(boolean distributed) {
        this.distributed = distributed;
    }
}
