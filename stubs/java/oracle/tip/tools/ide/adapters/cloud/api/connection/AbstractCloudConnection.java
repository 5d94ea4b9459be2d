/* Stand-in for the host SDK's base connection: it holds the connection's properties. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;

public abstract class AbstractCloudConnection implements CloudConnection {
    private Properties connectionProperties = new Properties();

    public Properties getConnectionProperties() {
        return connectionProperties;
    }

    public void setConnectionProperties(Properties properties) {
        this.connectionProperties = properties;
    }
}
