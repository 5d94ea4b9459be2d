/* Stand-in for the host's shared JMS summary page: no fields of its own. */
package oracle.cloud.common.jms.pages;

import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class JmsSummaryPage implements ICloudAdapterPage {
    public JmsSummaryPage(AdapterPluginContext context) {
    }
}
