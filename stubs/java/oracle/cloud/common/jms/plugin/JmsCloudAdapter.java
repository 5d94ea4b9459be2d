/* Stand-in for the host's shared JMS application adapter: it has one metadata browser. */
package oracle.cloud.common.jms.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;

public abstract class JmsCloudAdapter extends AbstractCloudApplicationAdapter {
    private final JmsMetadataBrowser metadataBrowser;

    public JmsCloudAdapter(AdapterPluginContext context) {
        super(context);
        this.metadataBrowser = new JmsMetadataBrowser(context);
    }

    public CloudMetadataBrowser getMetadataBrowser() {
        return metadataBrowser;
    }
}
