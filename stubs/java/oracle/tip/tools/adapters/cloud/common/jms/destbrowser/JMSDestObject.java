/* Stand-in for the destination browser's destination or connection factory. */
package oracle.tip.tools.adapters.cloud.common.jms.destbrowser;

public class JMSDestObject {
    private final String name;
    private final String jndiName;
    /** "Queue", "Topic" or "ConnectionFactory". */
    private final String kind;
    private final boolean distributed;
    private final int redeliveryLimit;

    public JMSDestObject(String name, String jndiName, String kind, boolean distributed, int redeliveryLimit) {
        this.name = name;
        this.jndiName = jndiName;
        this.kind = kind;
        this.distributed = distributed;
        this.redeliveryLimit = redeliveryLimit;
    }

    public String getName() {
        return name;
    }

    public String getJndiName() {
        return jndiName;
    }

    public boolean isQueue() {
        return "Queue".equals(kind);
    }

    public boolean isTopic() {
        return "Topic".equals(kind);
    }

    public boolean isConnectionFactory() {
        return "ConnectionFactory".equals(kind);
    }

    public boolean isDistributed() {
        return distributed;
    }

    public int getRedeliveryLimit() {
        return redeliveryLimit;
    }
}
