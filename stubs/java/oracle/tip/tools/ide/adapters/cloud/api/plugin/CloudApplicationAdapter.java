/* Stand-in for the host SDK's application adapter type. */
package oracle.tip.tools.ide.adapters.cloud.api.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;

public interface CloudApplicationAdapter {
    CloudConnection getConnection();

    CloudMetadataBrowser getMetadataBrowser();
}
