/* Stand-in for the host SDK's connection type: what the host calls on a connection. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

import java.util.Properties;

public interface CloudConnection {
    Properties getConnectionProperties();

    void setConnectionProperties(Properties properties);

    AuthenticationScheme getAuthenticationScheme();

    PingStatus ping();
}
