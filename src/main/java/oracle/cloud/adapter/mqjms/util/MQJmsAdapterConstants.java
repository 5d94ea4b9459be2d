package oracle.cloud.adapter.mqjms.util;

public interface MQJmsAdapterConstants {
    /**
     * JMS Connection Factory Default JNDI name
     */
    public static final String CONNECTION_FACTORY_DEFAULT_JNDI =
        "com.ibm.mq.jms.MQConnectionFactory";
    /**
     * JMS Queue Connection Factory JNDI name
     */
    public static final String CONNECTION_FACTORY_QUEUE_JNDI =
        "com.ibm.mq.jms.MQQueueConnectionFactory";
    /**
     * JMS Topic Connection Factory JNDI name
     */
    public static final String CONNECTION_FACTORY_TOPIC_JNDI =
        "com.ibm.mq.jms.MQTopicConnectionFactory";

    /**
     * Cloud Connection properties
     */
    public static final String QUEUE_MANAGER = "QueueManager";
    /**
     * These values match the connection property keys that MQJmsAdapterUtil reads by literal, so
     * renaming one requires changing the other too.
     */
    public static final String SVR_CONNECTION_CHANNEL =
        "SVRConnectionChannel";
    public static final String JMS_END_POINT = "MQJms Endpoint";
}
