/* Stand-in for the host SDK's wizard page type: a page has no fields and nothing to commit unless it says so. */
package oracle.tip.tools.adapters.cloud.api;

import java.util.LinkedList;

import oracle.tip.tools.presentation.uiobjects.sdk.EditField;

public interface ICloudAdapterPage {
    default LinkedList<EditField> getPageEditFields() throws CloudAdapterException {
        return new LinkedList<EditField>();
    }

    /** The host calls this when the user leaves the page. */
    default void commitPage() {
    }
}
