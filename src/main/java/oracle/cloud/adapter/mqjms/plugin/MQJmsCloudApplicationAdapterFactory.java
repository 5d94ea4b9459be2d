/*
 * Factory the plugin framework can call to obtain this adapter. Each createAdapter call returns a
 * new MQJmsCloudAdapter bound to the given context, with no caching.
 */
package oracle.cloud.adapter.mqjms.plugin;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapter;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.CloudApplicationAdapterFactory;

public class MQJmsCloudApplicationAdapterFactory implements CloudApplicationAdapterFactory{

	@Override
	public CloudApplicationAdapter createAdapter(
			AdapterPluginContext pluginContext) throws CloudApplicationAdapterException {
		return new MQJmsCloudAdapter(pluginContext);
	}
}
