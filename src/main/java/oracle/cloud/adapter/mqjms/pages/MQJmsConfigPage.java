/*
 * Builds the edit fields for the JMS configure page. It fetches destination names through
 * MQJmsAdapterUtil, copies them into a list and hands that list to the inherited populateFields.
 * Any failure while reading the context or fetching destinations is rethrown as a
 * CloudAdapterException with code JMS002.
 */
package oracle.cloud.adapter.mqjms.pages;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import oracle.cloud.adapter.mqjms.plugin.MQJmsCloudConnection;
import oracle.cloud.adapter.mqjms.util.MQJmsAdapterUtil;
import oracle.cloud.common.jms.pages.JmsConfigPage;
import oracle.tip.tools.adapters.cloud.api.CloudAdapterException;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.AdapterPluginContext;
import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;
import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public class MQJmsConfigPage extends JmsConfigPage {

	public MQJmsConfigPage(AdapterPluginContext adapterPluginContext) {
		super(adapterPluginContext);
		this.adapterPluginContext = adapterPluginContext;
	}
	@Override
	public LinkedList<EditField> getPageEditFields()
			throws CloudAdapterException 
	{
		LinkedList<EditField> currentPageFields = new LinkedList<EditField>();
		String[] destinationNames = null;
		// Both the context lookup and its cast sit inside the try, so a failed cast ends up as the
		// JMS002 error as well as a failed fetch.
		try
		{
			MQJmsCloudConnection connection = (MQJmsCloudConnection)adapterPluginContext.getContextObject("adapterConnection");
			destinationNames = MQJmsAdapterUtil.getJMSDestinations(adapterPluginContext);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			String eCode="JMS002";
			String eMsg="Failed to update config page : ";
			ErrorDetail err = new ErrorDetail(eMsg+"\n"+ex.getMessage(), eCode, ex);
			throw new CloudAdapterException(err);	
		}
		List<String> list = null;

		// A null result leaves the list null rather than empty, so populateFields receives null
		// when no destinations are returned, while an empty array yields an empty list.
		if(null != destinationNames)
		{
			list = new ArrayList<String>();
			for (String destinationName: destinationNames)
			{
				list.add(destinationName);
			}
		}
		currentPageFields = populateFields(list,currentPageFields);
		return currentPageFields;
	}

}
