/*
 * Entry point for the adapter's design-time UI. Each binding request returns a new MQJmsUIBinding
 * tagged with the type string MQJMS, and the adapter type label is the same fixed text for every
 * locale.
 */
package oracle.cloud.adapter.mqjms.pages;

import java.util.Locale;

import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterUIProvider;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterUIBinding;

public class MQJmsCloudAdapterProvider extends CloudAdapterUIProvider {


	public ICloudAdapterUIBinding getCloudAdapterUIBinding(
			CloudAdapterFilter cloudAdapterFilter, Locale locale)
			throws CloudAdapterException {
		return new MQJmsUIBinding(cloudAdapterFilter, locale,"MQJMS");
	}

	@Override
	public String getLocalizedAdapterType(Locale locale) {
		return "MQJms Endpoint";
		
	}

}
