/* Stand-in for the host SDK's filter: the host's context and the endpoint's id, null for a new one. */
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class CloudAdapterFilter {
    private final AdapterPluginContext adapterPluginContext;
    private final String applicationInstanceId;

    public CloudAdapterFilter(AdapterPluginContext adapterPluginContext, String applicationInstanceId) {
        this.adapterPluginContext = adapterPluginContext;
        this.applicationInstanceId = applicationInstanceId;
    }

    public AdapterPluginContext getAdapterPluginContext() {
        return adapterPluginContext;
    }

    public String getApplicationInstanceId() {
        return applicationInstanceId;
    }
}
