package unnamed;

import com.google.protobuf.ByteString;
import com.lantelio.service.core.model.ServiceModel;

import java.util.List;

/**
 * Builds and looks up the named data items of self-onboarding service requests and responses.
 */
public final class ServiceDataUtils {

    private ServiceDataUtils() {
    }

    public static ServiceModel.ServiceData createStringData(String name, String value) {
        return ServiceModel.ServiceData.newBuilder()
                .setName(name)
                .setType(ServiceModel.ServiceData.Type.STRING)
                .setStringValue(value == null ? "" : value)
                .build();
    }

    public static ServiceModel.ServiceData createBinaryData(String name, byte[] value) {
        return ServiceModel.ServiceData.newBuilder()
                .setName(name)
                .setType(ServiceModel.ServiceData.Type.BINARY)
                .setBinaryValue(ByteString.copyFrom(value == null ? new byte[0] : value))
                .build();
    }

    /** The first item of the list with the name, or null (also for a null list). */
    public static ServiceModel.ServiceData findData(List<ServiceModel.ServiceData> data, String name) {
        if (data == null || name == null) {
            return null;
        }
        for (ServiceModel.ServiceData item : data) {
            if (name.equals(item.getName())) {
                return item;
            }
        }
        return null;
    }

    /** Same as {@link #findData}. */
    public static ServiceModel.ServiceData findByKey(List<ServiceModel.ServiceData> data, String key) {
        return findData(data, key);
    }
}
