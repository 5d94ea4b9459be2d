/* Stand-in for the host's shared JMS metadata browser: one operation node. */
package oracle.cloud.common.jms.plugin;

import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;

public class JmsMetadataBrowser implements CloudMetadataBrowser {
    private final AdapterPluginContext context;
    private final CloudOperationNode operationNode = new CloudOperationNode();

    public JmsMetadataBrowser(AdapterPluginContext context) {
        this.context = context;
    }

    public CloudOperationNode getOperationNode() {
        return operationNode;
    }

    /** The request parameters are the headers chosen under "JmsHeaders". */
    @SuppressWarnings("unchecked")
    public void setRequestParametersOnOperationNode(CloudOperationNode node) {
        node.setRequestParameters((List<String>) context.getContextObject("JmsHeaders"));
    }
}
