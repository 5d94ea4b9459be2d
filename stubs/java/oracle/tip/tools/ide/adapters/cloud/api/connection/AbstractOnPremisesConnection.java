/*
 * Stand-in for the host SDK's on-premises connection and its agent. The real agent is another
 * process that runs remoteCall of its own copy of the connection; here sendCommandToAgent runs
 * remoteCall of this one and puts the cloud context back as it was afterwards.
 */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

public abstract class AbstractOnPremisesConnection extends AbstractCloudConnection {
    private final String name;
    private boolean cloudContext;

    public AbstractOnPremisesConnection(String name) {
        this.name = name;
    }

    public abstract Object remoteCall(String command, Object input);

    public boolean isCloudContext() {
        return cloudContext;
    }

    public void setCloudContext(boolean cloudContext) {
        this.cloudContext = cloudContext;
    }

    /** Returns what remoteCall returned, or the exception it threw. */
    protected Object sendCommandToAgent(String pluginId, String command, Object input) {
        boolean callerContext = cloudContext;
        try {
            return remoteCall(command, input);
        } catch (Exception e) {
            return e;
        } finally {
            cloudContext = callerContext;
        }
    }
}
