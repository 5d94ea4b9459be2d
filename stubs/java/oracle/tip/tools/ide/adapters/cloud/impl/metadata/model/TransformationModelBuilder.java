/* Stand-in for the host SDK's model builder: holds the mappings the pages set and builds the model. */
package oracle.tip.tools.ide.adapters.cloud.impl.metadata.model;

import java.util.ArrayList;
import java.util.List;

import oracle.tip.tools.ide.adapters.cloud.api.metadata.OperationMapping;
import oracle.tip.tools.ide.adapters.cloud.api.model.TransformationModel;

public class TransformationModelBuilder {
    private List<OperationMapping> operationMappings = new ArrayList<OperationMapping>();

    public void setOperationMappings(List<OperationMapping> operationMappings) {
        this.operationMappings = operationMappings;
    }

    public TransformationModel build() {
        return new TransformationModel(operationMappings);
    }
}
