/*
 * Sets up the wizard binding for this adapter. The constructor caches the usage type, replays
 * saved state when the wizard is re-entered for editing, and creates and registers an
 * MQJmsCloudAdapter when no application instance id is given. getEditPages lists the pages in
 * wizard order, using the MQ-specific configure and headers pages.
 */
package oracle.cloud.adapter.mqjms.pages;

import java.util.LinkedHashMap;
import java.util.Locale;

import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudAdapter;
import oracle.cloud.common.jms.pages.JmsSummaryPage;
import oracle.cloud.common.jms.pages.JmsUIBinding;
import oracle.cloud.common.jms.pages.JmsWelcomePage;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterFilter;
import oracle.tip.tools.adapters.cloud.api.ICloudAdapterPage;
import oracle.tip.tools.ide.adapters.cloud.api.service.LoggerService;
import oracle.tip.tools.ide.adapters.cloud.impl.plugin.AbstractCloudApplicationAdapter;

public class MQJmsUIBinding extends JmsUIBinding {

	private boolean inbound;

	private LoggerService logger = (LoggerService) this.context.getServiceRegistry().getService(LoggerService.class);
	
	public MQJmsUIBinding(CloudAdapterFilter cloudAdapterFilter, Locale locale, String adapterType) 
			throws CloudAdapterException {
		super(cloudAdapterFilter, locale, adapterType);
		
		/** Cache the Usage Type */
		this.inbound = (this.context.getContextObject("UIIsInbound") != null) ? ((Boolean)this.context.getContextObject("UIIsInbound")).booleanValue() : false;
		
		/** Cache the UI ReEntrant Flag */
		Object editMode = this.context.getContextObject("UIReEntrantMode");
		// Only a non-null Boolean true triggers initializeFromEditContext, so a missing flag is
		// treated as a fresh session.
		if (editMode != null && (Boolean)editMode) {
			initializeFromEditContext();
		}

		try {
			// A null instance id means no adapter exists yet. The new adapter is stored under the
			// applicationAdapter key before the base class initialises with it.
			if(cloudAdapterFilter.getApplicationInstanceId() == null){
				/** Create a new application adapter and make it available through the plug-in context */
				AbstractCloudApplicationAdapter jmsApplicationAdapter = new MQJmsCloudAdapter(this.context);
				this.context.setContextObject("applicationAdapter",jmsApplicationAdapter);
				/** Set up the application adapter with the IDE-component model */
				super.useApplicationAdapterToInitialise(jmsApplicationAdapter);	
			}
		} catch (Exception e) {
			throw new CloudAdapterException(e.getMessage());
		}
	}
	
	
	
	@Override
	public LinkedHashMap<String, ICloudAdapterPage> getEditPages(Object wizard) {
		
		// Insertion order in the LinkedHashMap fixes the page sequence: welcome, configure,
		// headers, summary.
		LinkedHashMap<String,ICloudAdapterPage> _editPageSeq = new LinkedHashMap<String,ICloudAdapterPage>();
		_editPageSeq.put("welcome", new JmsWelcomePage(this.context));
		_editPageSeq.put("JmsConfigurePageId", new MQJmsConfigPage(this.context));
		_editPageSeq.put("JmsHeadersPageId", new MQJmsHeadersPage(this.context));
		_editPageSeq.put("summary", new JmsSummaryPage(this.context));
		
		return _editPageSeq;
	}
}
