/*
 * Holds the string keys under which the MQ JMS wizard stores its page ids, help ids and field
 * values, and the fixed choice lists those fields offer. MQJmsAdapterUtil reads several of these
 * keys from the plugin context to build connection properties and to tell queues from topics.
 */
package oracle.cloud.adapter.mqjms.util;

public interface MQJmsUIConstants {

    public static final String JMS_WELCOME_PAGE_ID = "MQJmsWelcomePageId";
    public static final String JMS_CONFIGURE_PAGE_ID = "MQJmsConfigurePageId";
    public static final String JMS_HEADERS_PAGE_ID = "MQJmsHeadersPageId";
    public static final String JMS_SUMMARY_PAGE_ID = "MQJmsSummaryPageId";
    public static final String JMS_WELCOME_PAGE_HELP_ID = "MQJmsWelcomePageHelp";
    public static final String JMS_CONFIGURE_PAGE_HELP_ID = "MQJmsConfigPageHelp";
    public static final String JMS_HEADERS_PAGE_HELP_ID = "MQJmsHeadersPageHelp";
    public static final String JMS_SUMMARY_PAGE_HELP_ID = "MQJmsSummaryPageHelp";
    public static final String UI_SUMMARY_PAGE_NEXTSTEP = "MQJMSNextStep";

    public static final String JMS_PROVIDERS_FIELD = "JmsProvider";
    public static final String SELECT = "--Select--";
    public static final String USE_DEFAULT = "Use Default";

    // To add more JMS Providers
    public static final String[] JMS_PROVIDERS = {"Oracle WebLogic JMS","MQSeries JMS"};
    // To update JMS comp
    public static final String[] JMS_COMPONENTS_SUPPORTED = {"Queue", "Topic" };
    /**
     * MQJmsAdapterUtil treats index 0 as the queue component and index 1 as the topic component,
     * so reordering this array swaps how the two are handled.
     */
    public static final String[] JMS_COMPONENTS = { "Queue", "Topic" };
    public static final String[] CHOICE = { "Yes", "No" };
    public static final String[] PRIORITY_VALUES =
    { "", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };

    public static final String[] JMS_MESSAGE_TYPE =
    { "TextMessage", "BytesMessage" };
    public static final String[] JMS_DELIVERY_MODE =
    { "Persistent", "Non-Persistent" };
    /**
     * These are the names of the three JMS Session acknowledgement modes used by the wizard's
     * acknowledgement choice list.
     */
    public static final String[] JMS_ACK_MODES =
    { "AUTO_ACKNOWLEDGE", "DUPS_OK_ACKNOWLEDGE", "CLIENT_ACKNOWLEDGE" };

    /**
     * MQJmsAdapterUtil reads the value stored under this key and compares it with JMS_COMPONENTS
     * to choose queue or topic handling.
     */
    public static final String JMS_COMPONENT_FIELD = "JmsComponent";
    public static final String JMS_SCHEMA_CAPTION_FIELD = "SchemaCaption";
    public  static final String SCHEMA = "Schema";
    public static final String REQUEST_SCHEMA_TEXT_FIELD = "SchemaText";
    public static final String REQUEST_CONTENT_INPUT_FIELD =
        "ReqContentInput";
    public static final String REQUEST_ELEMENT_NAME_FIELD =
        "elementNameRequest";
    /**
     * MQJmsAdapterUtil reads this key, and a non-blank value is appended to IcsFactoryProperties
     * as a RequestSchemaFileName entry.
     */
    public static final String REQUEST_SCHEMA_FILE_NAME_FIELD =
        "RequestSchemaFileNameField";
    public static final String DESTINATION_NAME_FIELD = "DestinationName";
    public static final String JMS_MESSAGE_TYPE_FIELD = "MessageType";
    public static final String JMS_DELIVERY_MODE_FIELD = "DeliveryMode";
    public static final String PRIORITY_FIELD = "Priority";
    public static final String TTL_FIELD = "TimeToLive";
    public static final String UNIT_OF_ORDER_FIELD = "UnitOfOrder";
    public static final String MESSAGE_SELECTOR_FIELD = "MessageSelector";
    public static final String SUBSCRIBER_CHOICE_FIELD =
        "SubscriberChoice";
    /**
     * MQJmsAdapterUtil reads this key for topics, where a non-blank subscriber value adds a
     * ClientID entry to the factory strings.
     */
    public static final String SUBSCRIBER_FIELD = "Subscriber";
	/**
	 * The value stored under this key is copied into the ConnectionFactoryLocation connection
	 * property.
	 */
	public static final String RUNTIME_NAME_FIELD = "ConnectionFactoryJNDI";
    public static final String JMS_ACK_MODES_FIELD = "JmsAckMode";
    public static final String JMS_HEADERS_FIELD = "JmsHeaders";
    public static final String JMS_HEADERS_TABLE_FIELD = "HeadersTableField";
    public static final String JMS_HEADERS_LIST_FIELD = "HeadersListField";
    public static final String JMS_HEADERS_INPUT_FIELD = "HeadersInputField";
    public static final String JMS_HEADERS_BUTTON_FIELD = "HeadersButtonField";

    public static final String ADAPTER_NAME = "MQJMS";

    public static final String DESTINATION_NAME_TX = "DestinationNameTextBox";

    public static final String CLOUD_DATA_OBJECT_REFERENCES = "cloudDataObjectReferences";
    /**
     * The value stored under this key supplies the text after "ClientID=" in both factory property
     * strings.
     */
    public static final String JMS_CLIENT_ID = "ClientID";
}
