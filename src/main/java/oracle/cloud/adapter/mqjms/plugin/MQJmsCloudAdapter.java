/*
 * Supplies the connection for this adapter and, on activation, turns the stored queue manager,
 * host, port and channel into a factory-properties string. getConnection reuses the connection
 * kept under adapterConnection in the plugin context, or creates one and stores it there.
 * handleActivation writes the derived FactoryProperties back through that connection.
 */
package oracle.cloud.adapter.mqjms.plugin;

import java.util.Properties;

import oracle.cloud.adapter.api.activation.HandlesActivation;
import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.cloud.common.jms.plugin.JmsCloudAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.connection.CloudConnection;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;

public class MQJmsCloudAdapter extends JmsCloudAdapter implements HandlesActivation {

	public MQJmsCloudAdapter(AdapterPluginContext applicationAdapterPluginContext) {
		super(applicationAdapterPluginContext);
	}

	public CloudConnection getConnection() {
		CloudConnection connection;
		AdapterPluginContext context = getPluginContext();
		Object obj = context.getContextObject("adapterConnection");
		// Later calls find the stored object and return it instead of creating another one.
		if (obj != null && obj instanceof CloudConnection) {
			connection = (CloudConnection) obj;
		} else {
			connection = new MQJmsCloudConnection(context);
			context.setContextObject("adapterConnection", connection);
		}

		return connection;
	}

	public void handleActivation(
			AdapterPluginContext adapterPluginContext)
			throws CloudApplicationAdapterException {
		// Expects adapterConnection to already hold an MQJmsCloudConnection; if it is absent, the
		// next line throws NullPointerException.
		MQJmsCloudConnection connection = (MQJmsCloudConnection)adapterPluginContext.getContextObject("adapterConnection");
		Properties connectionProperties = connection.getConnectionProperties();
		String qm = connectionProperties.getProperty("QueueManager");
		String host = connectionProperties.getProperty("Host");
		String port = connectionProperties.getProperty("Port");
		String chl = connectionProperties.getProperty("SVRConnectionChannel");
		
		// For example, QueueManager QM1, Host h, Port 1414 and channel C give
		// QueueManager=QM1;TransportType=1;HostName=h;Port=1414;Channel=C;ThirdPartyJMSProvider=true,
		// and a missing property appears as the text null.
		String factoryProperties = "QueueManager="+qm+";TransportType=1;HostName="+host+";Port="+port+";Channel="+chl+";ThirdPartyJMSProvider=true";
		
		String icsFactoryProperties = connectionProperties.getProperty("IcsFactoryProperties");
		factoryProperties = MQJmsAdapterUtil.getUpdatedFactoryProperties(factoryProperties, icsFactoryProperties);
		connectionProperties.setProperty("FactoryProperties", factoryProperties);
		getConnection().setConnectionProperties(connectionProperties);
	}

}
