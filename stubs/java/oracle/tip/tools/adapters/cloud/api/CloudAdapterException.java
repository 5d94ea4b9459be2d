/* Stand-in for the host SDK's UI exception: message, cause and error code. */
package oracle.tip.tools.adapters.cloud.api;

import oracle.tip.tools.ide.adapters.cloud.api.plugin.ErrorDetail;

public class CloudAdapterException extends Exception {
    private String code;

    public CloudAdapterException(String message) {
        super(message);
    }

    public CloudAdapterException(ErrorDetail errorDetail) {
        super(errorDetail.getMessage(), errorDetail.getCause());
        this.code = errorDetail.getCode();
    }

    public String getCode() {
        return code;
    }
}
