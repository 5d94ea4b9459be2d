/* Stand-in for the host SDK's operation node: it holds the request parameters. */
package oracle.tip.tools.ide.adapters.cloud.api.model;

import java.util.List;

public class CloudOperationNode {
    private List<String> requestParameters;

    public List<String> getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(List<String> requestParameters) {
        this.requestParameters = requestParameters;
    }
}
