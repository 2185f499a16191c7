/*
 * Models a push message as a messageType plus a Message. The Message holds a token, a local
 * Notification and a Data payload of display fields and a string-to-string metaData map.
 * convertToBatchTxnData copies four metaData entries into a BatchTxnData, and each class's
 * toString renders it as JSON with a default Gson. Message, Data and MetaData are inner classes,
 * so code outside creates them through an instance of the enclosing class.
 */
package in.dravivo.network.response;

import android.app.Notification;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GCMData {
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("body")
    public String body;
    private String messageType;
    private Message message;

    /**
     * Sets messageType and message; title and body stay null.
     */
    public GCMData(String messageType, Message message) {
        this.messageType = messageType;
        this.message = message;
    }

    /**
     * message, its data and that data's metaData must all be non-null. A missing key yields null
     * for its field: for the map {"transactionAmount":"100.00","stan":"000123"}, amount and stan
     * are set while refNumber and status stay null.
     */
    public BatchTxnData convertToBatchTxnData(){
        BatchTxnData batchTxnData = new BatchTxnData();
        // getMetaData hands out a raw Map, which is why each value is cast back to String even
        // though the field is declared with String values.
        Map metaData = message.data.getMetaData();
        batchTxnData.setAmount((String) metaData.get("transactionAmount"));
        batchTxnData.setRefNumber((String) metaData.get("partnerRefNumber"));
        batchTxnData.setStan((String) metaData.get("stan"));
        batchTxnData.setStatus((String) metaData.get("txnStatus"));
        return batchTxnData;
    }

    public Message getMessage() {
        return message;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Pairs a label with a value. It has no setters, so its fields can only be filled by
     * reflective deserialization.
     */
    public class MetaData{
        private String dataLabel;
        private String dataValue;

        public String getDataLabel() {
            return dataLabel;
        }

        public String getDataValue() {
            return dataValue;
        }

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }

    public class Message{
        private Data data;

        /**
         * Public and also reachable through getToken and setToken; both routes touch the same
         * field.
         */
        public String token;

        /**
         * Holds an android.app.Notification object, not JSON text, so it is left out of toString.
         */
        private transient Notification notification;

        public Data getData() {
            return data;
        }

        public Notification getNotification() {
            return notification;
        }

        public String getToken() {
            return token;
        }

        public void setData(Data data) {
            this.data = data;
        }

        public void setNotification(Notification notification) {
            this.notification = notification;
        }

        public void setNotification(String s) {
        }

        public void setToken(String token) {
            this.token = token;
        }

        public class Data{

            /**
             * Gson reads and writes category under the key written in this annotation, not under
             * the field name, so changing the key changes which JSON entry fills the field.
             */
            @SerializedName("cateogry")
            private String category;
            @Expose
            @SerializedName("messageType")
            public String messageType;
            @Expose
            @SerializedName("title")
            public String title;
            @Expose
            @SerializedName("body")
            public String body;
            @Expose
            @SerializedName("image")
            public String image;
            @Expose
            @SerializedName("redirectUrl")
            public String redirectUrl;
            @Expose
            @SerializedName("status")
            public String status;
            private String code;
            private String userMessageTitle;
            private String userMessageBody;
            private String dateTime;
            /**
             * Typed with String values, but getMetaData returns it as a raw Map.
             */
            private Map<String,String> metaData;
            private String priority;

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBody() {
                return body;
            }

            public String getCategory() {
                return category;
            }

            public String getCode() {
                return code;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getIamage() {
                return image;
            }

            public String getMessageType() {
                return messageType;
            }

            public Map getMetaData() {
                return metaData;
            }

            public String getPriority() {
                return priority;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public  String getStatus(){
                return status;
            }

            public String getTitle() {
                return title;
            }

            public String getUserMessageBody() {
                return userMessageBody;
            }

            public String getUserMessageTitle() {
                return userMessageTitle;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setDateTime(String dateTime) {
                this.dateTime = dateTime;
            }

            public void setMessageType(String messageType) {
                this.messageType = messageType;
            }

            public void setStatus(String status){
                this.status = status;
            }

            public void setPriority(String priority) {
                this.priority = priority;
            }

            public void setUserMessageBody(String userMessageBody) {
                this.userMessageBody = userMessageBody;
            }

            public void setUserMessageTitle(String userMessageTitle) {
                this.userMessageTitle = userMessageTitle;
            }

            public void setRedirectUrl(String redirectUrl) {
                this.redirectUrl = redirectUrl;
            }

            @Override
            public String toString() {
                return new Gson().toJson(this);
            }
        }

    }



    /**
     * Leaves messageType and message null, so convertToBatchTxnData cannot run until setMessage
     * has supplied a message with data.
     */
    public GCMData() {
    }

}
