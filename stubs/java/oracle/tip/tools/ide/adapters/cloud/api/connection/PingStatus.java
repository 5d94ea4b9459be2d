/* Stand-in for the host SDK's test-connection result. */
package oracle.tip.tools.ide.adapters.cloud.api.connection;

public class PingStatus {
    private final boolean success;
    private final Throwable error;

    public PingStatus(boolean success) {
        this.success = success;
        this.error = null;
    }

    public PingStatus(Throwable error) {
        this.success = false;
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public Throwable getError() {
        return error;
    }
}
