// Stand-in for the UIDAI authentication protobuf classes in.gov.uidai.authserver.protobuf.Auth (the
// "Pid" block of Aadhaar authentication: timestamp, version, demographics and biometrics). Only the
// messages and fields the app builds are here; they encode to the protobuf wire format with
// protobuf-java's CodedOutputStream. Field numbers: Pid ts=1 ver=2 demo=3 bios=4; Bios bio=1;
// Bio type=1 posh=2 content=3.
package in.gov.uidai.authserver.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class Auth {

    private Auth() {
    }

    public enum BioType {
        FMR(0),
        FIR(1),
        IIR(2);

        private final int number;

        BioType(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum Position {
        LEFT_IRIS(0),
        RIGHT_IRIS(1),
        LEFT_INDEX(2),
        LEFT_LITTLE(3),
        LEFT_MIDDLE(4),
        LEFT_RING(5),
        LEFT_THUMB(6),
        RIGHT_INDEX(7),
        RIGHT_LITTLE(8),
        RIGHT_MIDDLE(9),
        RIGHT_RING(10),
        RIGHT_THUMB(11),
        UNKNOWN(12);

        private final int number;

        Position(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    private interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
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

    public static final class Bio {
        private final BioType type;
        private final Position posh;
        private final ByteString content;

        private Bio(Builder b) {
            this.type = b.type;
            this.posh = b.posh;
            this.content = b.content;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public BioType getType() {
            return type;
        }

        public Position getPosh() {
            return posh;
        }

        public ByteString getContent() {
            return content;
        }

        void writeTo(CodedOutputStream out) throws IOException {
            if (type != BioType.FMR) {
                out.writeEnum(1, type.getNumber());
            }
            if (posh != Position.LEFT_IRIS) {
                out.writeEnum(2, posh.getNumber());
            }
            if (!content.isEmpty()) {
                out.writeBytes(3, content);
            }
        }

        public byte[] toByteArray() {
            return encode(this::writeTo);
        }

        public static final class Builder {
            private BioType type = BioType.FMR;
            private Position posh = Position.LEFT_IRIS;
            private ByteString content = ByteString.EMPTY;

            /**
             * A null type is stored as is and fails only later, with NullPointerException in
             * writeTo, whereas a generated protobuf builder throws NullPointerException in the
             * setter itself. setPosh and setContent behave the same way.
             */
            public Builder setType(BioType type) {
                this.type = type;
                return this;
            }

            public Builder setPosh(Position posh) {
                this.posh = posh;
                return this;
            }

            public Builder setContent(ByteString content) {
                this.content = content;
                return this;
            }

            public Bio build() {
                return new Bio(this);
            }
        }
    }

    public static final class Bios {
        private final List<Bio> bio;

        private Bios(List<Bio> bio) {
            this.bio = Collections.unmodifiableList(new ArrayList<>(bio));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public List<Bio> getBioList() {
            return bio;
        }

        public int getBioCount() {
            return bio.size();
        }

        void writeTo(CodedOutputStream out) throws IOException {
            for (Bio b : bio) {
                byte[] encoded = b.toByteArray();
                out.writeByteArray(1, encoded);
            }
        }

        public byte[] toByteArray() {
            return encode(this::writeTo);
        }

        public static final class Builder {
            private final List<Bio> bio = new ArrayList<>();

            public Builder addBio(Bio value) {
                bio.add(value);
                return this;
            }

            public Builder addAllBio(Collection<? extends Bio> values) {
                bio.addAll(values);
                return this;
            }

            public Bios build() {
                return new Bios(bio);
            }
        }
    }

    /** Demographic data of the Pid; the app sends none, so it has no fields here. */
    public static final class Demo {
        private static final Demo DEFAULT = new Demo();

        private Demo() {
        }

        public static Demo getDefaultInstance() {
            return DEFAULT;
        }

        public byte[] toByteArray() {
            return new byte[0];
        }
    }

    public static final class Pid {
        private final String ts;
        private final String ver;
        private final Demo demo;
        private final Bios bios;

        private Pid(Builder b) {
            this.ts = b.ts;
            this.ver = b.ver;
            this.demo = b.demo;
            this.bios = b.bios;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getTs() {
            return ts;
        }

        public String getVer() {
            return ver;
        }

        public byte[] toByteArray() {
            return encode(out -> {
                if (!ts.isEmpty()) {
                    out.writeString(1, ts);
                }
                if (!ver.isEmpty()) {
                    out.writeString(2, ver);
                }
                if (demo != null) {
                    out.writeByteArray(3, demo.toByteArray());
                }
                if (bios != null) {
                    out.writeByteArray(4, bios.toByteArray());
                }
            });
        }

        public static final class Builder {
            private String ts = "";
            private String ver = "";
            private Demo demo;
            private Bios bios;

            /**
             * Null is accepted here and makes toByteArray throw NullPointerException at
             * ts.isEmpty(), whereas a generated protobuf builder rejects null in the setter with
             * NullPointerException. setVer behaves the same way.
             */
            public Builder setTs(String ts) {
                this.ts = ts;
                return this;
            }

            public Builder setVer(String ver) {
                this.ver = ver;
                return this;
            }

            /**
             * A null Demo or Bios is kept and simply leaves field 3 or 4 out of the encoding,
             * whereas a generated protobuf builder throws NullPointerException for a null message.
             */
            public Builder setDemo(Demo demo) {
                this.demo = demo;
                return this;
            }

            public Builder setBios(Bios bios) {
                this.bios = bios;
                return this;
            }

            public Pid build() {
                return new Pid(this);
            }
        }
    }
}
