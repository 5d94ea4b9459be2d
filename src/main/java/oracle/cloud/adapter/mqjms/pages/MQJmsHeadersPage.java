/*
 * Changes the JMS headers page so that moving UI data into the model first sets the operation
 * mappings for generation and then copies the request parameters onto the operation node. The
 * metadata browser, model builder and connection all come from the shared plugin context, so they
 * must be registered there before transferUIDataToModel runs.
 */
package oracle.cloud.adapter.mqjms.pages;

import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.cloud.common.jms.pages.JmsHeadersPage;
import oracle.cloud.common.jms.plugin.JmsMetadataBrowser;
import oracle.tip.tools.adapters.cloud.utils.CloudAdapterUtils;
import oracle.tip.tools.ide.adapters.cloud.api.connection.AbstractCloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.metadata.CloudMetadataBrowser;
import oracle.tip.tools.ide.adapters.cloud.api.model.CloudOperationNode;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.impl.metadata.model.TransformationModelBuilder;

public class MQJmsHeadersPage extends JmsHeadersPage
{
	protected AdapterPluginContext adapterPluginContext;

	public MQJmsHeadersPage(AdapterPluginContext adapterPluginContext)
	{
		super(adapterPluginContext);
		this.adapterPluginContext = adapterPluginContext;
	}
	
	protected void transferUIDataToModel() {
	    CloudMetadataBrowser browser = CloudAdapterUtils.getMetadataBrowser(this.adapterPluginContext);
	    TransformationModelBuilder modelBuilder = (TransformationModelBuilder)this.adapterPluginContext.getContextObject("_ui_ModelBuilder");
	    AbstractCloudConnection connection = (AbstractCloudConnection)this.adapterPluginContext.getContextObject("CA_UI_connection");
	    // Mappings are set before the operation node is read, using the builder and connection
	    // looked up above. The browser must be a JmsMetadataBrowser, or the casts below throw
	    // ClassCastException.
	    MQJmsAdapterUtil.setOperationMappingsForGenerator(
	    				modelBuilder, connection, adapterPluginContext);
	    CloudOperationNode operationNode = ((JmsMetadataBrowser)browser).getOperationNode();

	    ((JmsMetadataBrowser)browser).setRequestParametersOnOperationNode(operationNode);
	}

}
