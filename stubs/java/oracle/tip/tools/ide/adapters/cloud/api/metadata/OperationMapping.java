/* Stand-in for the host SDK's operation mapping: it holds the operation's properties. */
package oracle.tip.tools.ide.adapters.cloud.api.metadata;

import java.util.Properties;

public class OperationMapping {
    private final Properties operationProperties;

    public OperationMapping(Properties operationProperties) {
        this.operationProperties = operationProperties;
    }

    public Properties getOperationProperties() {
        return operationProperties;
    }
}
