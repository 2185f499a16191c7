// Stand-in for the service core protobuf model com.lantelio.service.core.model.ServiceModel: the
// request/response envelope of the self-onboarding service (header with service name, intent,
// version and caller context; a list of named data items that are strings, binary blobs or
// composites of further items; the result of a response). Encoded and parsed in protobuf wire
// format with protobuf-java's coded streams. Field numbers: ServiceContext deviceId=1 userId=2
// userIdType=3; ServiceHeader serviceName=1 serviceIntent=2 serviceVersion=3 serviceContext=4;
// ServiceData name=1 type=2 stringValue=3 binaryValue=4 listValue=5; ServiceRequest header=1
// data=2; ServiceResponse header=1 result=2 data=3.
package com.lantelio.service.core.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * None of the message classes here override equals or hashCode, so two messages with equal fields
 * compare unequal, unlike protoc-generated messages, which compare by field values. Parsing skips
 * fields with unknown numbers and drops them. Generated messages keep unknown fields and write
 * them out again in toByteArray.
 */
public final class ServiceModel {

    private ServiceModel() {
    }

    private interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    private interface FieldReader {
        /** Reads the field of the given number; returns false when it is not one of the message's fields. */
        boolean read(int field, CodedInputStream in) throws IOException;
    }

    private static byte[] encode(Writer writer) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            writer.writeTo(out);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("encoding to a byte array failed", e);
        }
    }

    private static void decode(CodedInputStream in, FieldReader reader) throws InvalidProtocolBufferException {
        try {
            int tag;
            while ((tag = in.readTag()) != 0) {
                if (!reader.read(tag >>> 3, in)) {
                    in.skipField(tag);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
    }

    private static void writeString(CodedOutputStream out, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) {
            out.writeString(field, value);
        }
    }

    public enum ServiceResult {
        OK(0),
        ERROR(1),
        INVALID_REQUEST(2),
        UNAUTHORIZED(3);

        private final int number;

        ServiceResult(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * This method is package-private, and an unknown number gives ERROR. A parsed response
         * with an unrecognised result therefore reads as ERROR. A generated forNumber is public
         * and returns null for an unknown number.
         */
        static ServiceResult forNumber(int number) {
            for (ServiceResult r : values()) {
                if (r.number == number) {
                    return r;
                }
            }
            return ERROR;
        }
    }

    public static final class ServiceContext implements Serializable {
        private final String deviceId;
        private final String userId;
        private final String userIdType;

        private ServiceContext(Builder b) {
            this.deviceId = b.deviceId;
            this.userId = b.userId;
            this.userIdType = b.userIdType;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserIdType() {
            return userIdType;
        }

        public byte[] toByteArray() {
            return encode(out -> {
                writeString(out, 1, deviceId);
                writeString(out, 2, userId);
                writeString(out, 3, userIdType);
            });
        }

        public static ServiceContext parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final Builder b = newBuilder();
            decode(CodedInputStream.newInstance(bytes), (field, in) -> {
                switch (field) {
                    case 1:
                        b.setDeviceId(in.readString());
                        return true;
                    case 2:
                        b.setUserId(in.readString());
                        return true;
                    case 3:
                        b.setUserIdType(in.readString());
                        return true;
                    default:
                        return false;
                }
            });
            return b.build();
        }

        public static final class Builder {
            private String deviceId = "";
            private String userId = "";
            private String userIdType = "";

            /**
             * These setters turn null into an empty string. Generated protobuf setters throw
             * NullPointerException on null.
             */
            public Builder setDeviceId(String deviceId) {
                this.deviceId = deviceId != null ? deviceId : "";
                return this;
            }

            public Builder setUserId(String userId) {
                this.userId = userId != null ? userId : "";
                return this;
            }

            public Builder setUserIdType(String userIdType) {
                this.userIdType = userIdType != null ? userIdType : "";
                return this;
            }

            public ServiceContext build() {
                return new ServiceContext(this);
            }
        }
    }

    public static final class ServiceHeader implements Serializable {
        private final String serviceName;
        private final String serviceIntent;
        private final String serviceVersion;
        private final ServiceContext serviceContext;

        private ServiceHeader(Builder b) {
            this.serviceName = b.serviceName;
            this.serviceIntent = b.serviceIntent;
            this.serviceVersion = b.serviceVersion;
            this.serviceContext = b.serviceContext;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getServiceName() {
            return serviceName;
        }

        public String getServiceIntent() {
            return serviceIntent;
        }

        public String getServiceVersion() {
            return serviceVersion;
        }

        /**
         * This returns null when no context was set. A generated getter returns the default
         * instance, and the class would also offer hasServiceContext.
         */
        public ServiceContext getServiceContext() {
            return serviceContext;
        }

        public byte[] toByteArray() {
            return encode(out -> {
                writeString(out, 1, serviceName);
                writeString(out, 2, serviceIntent);
                writeString(out, 3, serviceVersion);
                if (serviceContext != null) {
                    out.writeByteArray(4, serviceContext.toByteArray());
                }
            });
        }

        public static ServiceHeader parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final Builder b = newBuilder();
            decode(CodedInputStream.newInstance(bytes), (field, in) -> {
                switch (field) {
                    case 1:
                        b.setServiceName(in.readString());
                        return true;
                    case 2:
                        b.setServiceIntent(in.readString());
                        return true;
                    case 3:
                        b.setServiceVersion(in.readString());
                        return true;
                    case 4:
                        b.setServiceContext(ServiceContext.parseFrom(in.readByteArray()));
                        return true;
                    default:
                        return false;
                }
            });
            return b.build();
        }

        public static final class Builder {
            private String serviceName = "";
            private String serviceIntent = "";
            private String serviceVersion = "";
            private ServiceContext serviceContext;

            public Builder setServiceName(String serviceName) {
                this.serviceName = serviceName != null ? serviceName : "";
                return this;
            }

            public Builder setServiceIntent(String serviceIntent) {
                this.serviceIntent = serviceIntent != null ? serviceIntent : "";
                return this;
            }

            public Builder setServiceVersion(String serviceVersion) {
                this.serviceVersion = serviceVersion != null ? serviceVersion : "";
                return this;
            }

            /**
             * Null is accepted here and leaves the context unset, so toByteArray omits field 4. A
             * generated setter throws NullPointerException on null.
             */
            public Builder setServiceContext(ServiceContext serviceContext) {
                this.serviceContext = serviceContext;
                return this;
            }

            public Builder setServiceContext(ServiceContext.Builder serviceContext) {
                this.serviceContext = serviceContext.build();
                return this;
            }

            public ServiceHeader build() {
                return new ServiceHeader(this);
            }
        }
    }

    public static final class ServiceData implements Serializable {

        public enum Type {
            STRING(0),
            BINARY(1),
            COMPOSITE(2);

            private final int number;

            Type(int number) {
                this.number = number;
            }

            public int getNumber() {
                return number;
            }

            /**
             * An unknown number gives STRING here, where a generated forNumber returns null.
             */
            static Type forNumber(int number) {
                for (Type t : values()) {
                    if (t.number == number) {
                        return t;
                    }
                }
                return STRING;
            }
        }

        private final String name;
        private final Type type;
        private final String stringValue;
        private final ByteString binaryValue;
        private final List<ServiceData> listValue;

        private ServiceData(Builder b) {
            this.name = b.name;
            this.type = b.type;
            this.stringValue = b.stringValue;
            this.binaryValue = b.binaryValue;
            this.listValue = Collections.unmodifiableList(new ArrayList<>(b.listValue));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getName() {
            return name;
        }

        public Type getType() {
            return type;
        }

        public String getStringValue() {
            return stringValue;
        }

        public ByteString getBinaryValue() {
            return binaryValue;
        }

        public List<ServiceData> getListValueList() {
            return listValue;
        }

        public int getListValueCount() {
            return listValue.size();
        }

        public byte[] toByteArray() {
            return encode(out -> {
                writeString(out, 1, name);
                if (type.getNumber() != 0) {
                    out.writeEnum(2, type.getNumber());
                }
                writeString(out, 3, stringValue);
                if (!binaryValue.isEmpty()) {
                    out.writeBytes(4, binaryValue);
                }
                for (ServiceData item : listValue) {
                    out.writeByteArray(5, item.toByteArray());
                }
            });
        }

        public static ServiceData parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final Builder b = newBuilder();
            decode(CodedInputStream.newInstance(bytes), (field, in) -> {
                switch (field) {
                    case 1:
                        b.setName(in.readString());
                        return true;
                    case 2:
                        b.setType(Type.forNumber(in.readEnum()));
                        return true;
                    case 3:
                        b.setStringValue(in.readString());
                        return true;
                    case 4:
                        b.setBinaryValue(in.readBytes());
                        return true;
                    case 5:
                        b.addListValue(ServiceData.parseFrom(in.readByteArray()));
                        return true;
                    default:
                        return false;
                }
            });
            return b.build();
        }

        public static final class Builder {
            private String name = "";
            private Type type = Type.STRING;
            private String stringValue = "";
            private ByteString binaryValue = ByteString.EMPTY;
            private final List<ServiceData> listValue = new ArrayList<>();

            public Builder setName(String name) {
                this.name = name != null ? name : "";
                return this;
            }

            /**
             * This setter takes null without a check, as does addListValue. A generated builder
             * throws NullPointerException on null.
             */
            public Builder setType(Type type) {
                this.type = type;
                return this;
            }

            public Builder setStringValue(String stringValue) {
                this.stringValue = stringValue != null ? stringValue : "";
                return this;
            }

            public Builder setBinaryValue(ByteString binaryValue) {
                this.binaryValue = binaryValue != null ? binaryValue : ByteString.EMPTY;
                return this;
            }

            public Builder addListValue(ServiceData value) {
                listValue.add(value);
                return this;
            }

            public Builder addAllListValue(Iterable<? extends ServiceData> values) {
                for (ServiceData value : values) {
                    listValue.add(value);
                }
                return this;
            }

            public ServiceData build() {
                return new ServiceData(this);
            }
        }
    }

    public static final class ServiceRequest implements Serializable {
        private final ServiceHeader header;
        private final List<ServiceData> data;

        private ServiceRequest(Builder b) {
            this.header = b.header;
            this.data = Collections.unmodifiableList(new ArrayList<>(b.data));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * This returns null when no header was set, and toByteArray then omits field 1. A
         * generated message returns the default header instead.
         */
        public ServiceHeader getHeader() {
            return header;
        }

        public List<ServiceData> getDataList() {
            return data;
        }

        public byte[] toByteArray() {
            return encode(out -> {
                if (header != null) {
                    out.writeByteArray(1, header.toByteArray());
                }
                for (ServiceData item : data) {
                    out.writeByteArray(2, item.toByteArray());
                }
            });
        }

        public void writeTo(OutputStream output) throws IOException {
            output.write(toByteArray());
        }

        public static ServiceRequest parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final Builder b = newBuilder();
            decode(CodedInputStream.newInstance(bytes), (field, in) -> {
                switch (field) {
                    case 1:
                        b.setHeader(ServiceHeader.parseFrom(in.readByteArray()));
                        return true;
                    case 2:
                        b.addData(ServiceData.parseFrom(in.readByteArray()));
                        return true;
                    default:
                        return false;
                }
            });
            return b.build();
        }

        public static ServiceRequest parseFrom(InputStream input) throws IOException {
            return parseFrom(readAll(input));
        }

        public static final class Builder {
            private ServiceHeader header;
            private final List<ServiceData> data = new ArrayList<>();

            public Builder setHeader(ServiceHeader header) {
                this.header = header;
                return this;
            }

            public Builder addData(ServiceData value) {
                data.add(value);
                return this;
            }

            public Builder addAllData(Iterable<? extends ServiceData> values) {
                for (ServiceData value : values) {
                    data.add(value);
                }
                return this;
            }

            public ServiceRequest build() {
                return new ServiceRequest(this);
            }
        }
    }

    public static final class ServiceResponse implements Serializable {
        private final ServiceHeader header;
        private final ServiceResult result;
        private final List<ServiceData> data;

        private ServiceResponse(Builder b) {
            this.header = b.header;
            this.result = b.result;
            this.data = Collections.unmodifiableList(new ArrayList<>(b.data));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * As in ServiceRequest, this is null when no header was set, not a default instance.
         */
        public ServiceHeader getHeader() {
            return header;
        }

        public ServiceResult getResult() {
            return result;
        }

        public List<ServiceData> getDataList() {
            return data;
        }

        public byte[] toByteArray() {
            return encode(out -> {
                if (header != null) {
                    out.writeByteArray(1, header.toByteArray());
                }
                if (result.getNumber() != 0) {
                    out.writeEnum(2, result.getNumber());
                }
                for (ServiceData item : data) {
                    out.writeByteArray(3, item.toByteArray());
                }
            });
        }

        public void writeTo(OutputStream output) throws IOException {
            output.write(toByteArray());
        }

        public static ServiceResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            final Builder b = newBuilder();
            decode(CodedInputStream.newInstance(bytes), (field, in) -> {
                switch (field) {
                    case 1:
                        b.setHeader(ServiceHeader.parseFrom(in.readByteArray()));
                        return true;
                    case 2:
                        b.setResult(ServiceResult.forNumber(in.readEnum()));
                        return true;
                    case 3:
                        b.addData(ServiceData.parseFrom(in.readByteArray()));
                        return true;
                    default:
                        return false;
                }
            });
            return b.build();
        }

        public static ServiceResponse parseFrom(InputStream input) throws IOException {
            return parseFrom(readAll(input));
        }

        public static final class Builder {
            private ServiceHeader header;
            private ServiceResult result = ServiceResult.OK;
            private final List<ServiceData> data = new ArrayList<>();

            public Builder setHeader(ServiceHeader header) {
                this.header = header;
                return this;
            }

            /**
             * Null is taken without a check here, and likewise in addData. A generated builder
             * throws NullPointerException on null.
             */
            public Builder setResult(ServiceResult result) {
                this.result = result;
                return this;
            }

            public Builder addData(ServiceData value) {
                data.add(value);
                return this;
            }

            public Builder addAllData(Iterable<? extends ServiceData> values) {
                for (ServiceData value : values) {
                    data.add(value);
                }
                return this;
            }

            public ServiceResponse build() {
                return new ServiceResponse(this);
            }
        }
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = input.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
