/* Stand-in for the host's shared JMS headers page: committing it moves the choices into the model. */
package oracle.cloud.common.jms.pages;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public abstract class JmsHeadersPage implements ICloudAdapterPage {
    public JmsHeadersPage(AdapterPluginContext context) {
    }

    protected abstract void transferUIDataToModel();

    @Override
    public void commitPage() {
        transferUIDataToModel();
    }
}
