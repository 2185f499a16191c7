// Stand-in for the document module's protobuf model com.lantelio.module.document.model.DocumentModel:
// a document (name, content type, document type, pages) and its pages (number, data), in protobuf
// wire format (Document name=1 type=2 documentType=3 pages=4; DocumentPage pageNo=1 data=2),
// encoded and parsed with protobuf-java's coded streams.
package com.lantelio.module.document.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Neither class here overrides equals or hashCode, so two messages with equal fields compare
 * unequal. Parsing drops fields with unknown numbers, and toByteArray does not write them back.
 * Protoc-generated messages compare by field values and keep unknown fields for re-encoding.
 */
public final class DocumentModel {

    private DocumentModel() {
    }

    public enum DocumentContentType {
        IMAGE(0),
        PDF(1);

        private final int number;

        DocumentContentType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }

        /**
         * This method is package-private and maps an unknown number to IMAGE. A generated
         * forNumber is public and returns null for an unknown number.
         */
        static DocumentContentType forNumber(int number) {
            for (DocumentContentType t : values()) {
                if (t.number == number) {
                    return t;
                }
            }
            return IMAGE;
        }
    }

    public static final class DocumentPage {
        private final int pageNo;
        private final ByteString data;

        private DocumentPage(int pageNo, ByteString data) {
            this.pageNo = pageNo;
            this.data = data;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getPageNo() {
            return pageNo;
        }

        public ByteString getData() {
            return data;
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                if (pageNo != 0) {
                    out.writeInt32(1, pageNo);
                }
                if (!data.isEmpty()) {
                    out.writeBytes(2, data);
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("encoding to a byte array failed", e);
            }
        }

        public static DocumentPage parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            try {
                CodedInputStream in = CodedInputStream.newInstance(bytes);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1:
                            b.setPageNo(in.readInt32());
                            break;
                        case 2:
                            b.setData(in.readBytes());
                            break;
                        default:
                            in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return b.build();
        }

        public static final class Builder {
            private int pageNo;
            private ByteString data = ByteString.EMPTY;

            public Builder setPageNo(int pageNo) {
                this.pageNo = pageNo;
                return this;
            }

            /**
             * A null argument is taken without a check. A generated builder's setter throws
             * NullPointerException instead.
             */
            public Builder setData(ByteString data) {
                this.data = data;
                return this;
            }

            public DocumentPage build() {
                return new DocumentPage(pageNo, data);
            }
        }
    }

    public static final class Document {
        private final String name;
        private final DocumentContentType type;
        private final String documentType;
        private final List<DocumentPage> pages;

        private Document(Builder b) {
            this.name = b.name;
            this.type = b.type;
            this.documentType = b.documentType;
            this.pages = Collections.unmodifiableList(new ArrayList<>(b.pages));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getName() {
            return name;
        }

        public DocumentContentType getType() {
            return type;
        }

        public String getDocumentType() {
            return documentType;
        }

        public List<DocumentPage> getPagesList() {
            return pages;
        }

        public byte[] toByteArray() {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                CodedOutputStream out = CodedOutputStream.newInstance(bytes);
                if (!name.isEmpty()) {
                    out.writeString(1, name);
                }
                if (type.getNumber() != 0) {
                    out.writeEnum(2, type.getNumber());
                }
                if (!documentType.isEmpty()) {
                    out.writeString(3, documentType);
                }
                for (DocumentPage page : pages) {
                    out.writeByteArray(4, page.toByteArray());
                }
                out.flush();
                return bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException("encoding to a byte array failed", e);
            }
        }

        public static Document parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
            Builder b = newBuilder();
            try {
                CodedInputStream in = CodedInputStream.newInstance(bytes);
                int tag;
                while ((tag = in.readTag()) != 0) {
                    switch (tag >>> 3) {
                        case 1:
                            b.setName(in.readString());
                            break;
                        case 2:
                            b.setType(DocumentContentType.forNumber(in.readEnum()));
                            break;
                        case 3:
                            b.setDocumentType(in.readString());
                            break;
                        case 4:
                            b.pages.add(DocumentPage.parseFrom(in.readByteArray()));
                            break;
                        default:
                            in.skipField(tag);
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e;
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage());
            }
            return b.build();
        }

        public static final class Builder {
            private String name = "";
            private DocumentContentType type = DocumentContentType.IMAGE;
            private String documentType = "";
            private final List<DocumentPage> pages = new ArrayList<>();

            /**
             * setName, setType, setDocumentType and addPages take null without a check.
             * Protoc-generated builders throw NullPointerException on null.
             */
            public Builder setName(String name) {
                this.name = name;
                return this;
            }

            public Builder setType(DocumentContentType type) {
                this.type = type;
                return this;
            }

            public Builder setDocumentType(String documentType) {
                this.documentType = documentType;
                return this;
            }

            public Builder addPages(DocumentPage.Builder page) {
                pages.add(page.build());
                return this;
            }

            public Builder addPages(DocumentPage page) {
                pages.add(page);
                return this;
            }

            public Document build() {
                return new Document(this);
            }
        }
    }
}
