/*
 * Marshals byte arrays to and from Base64 text for SOAP serialization. register binds the byte[]
 * class to two schema types on the envelope, so this mapper handles both directions: writeInstance
 * emits the encoded text and readInstance decodes the next text node.
 */
package unnamed;

import java.io.IOException;

import org.ksoap2.serialization.PropertyInfo;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class Base64BinaryMapper implements Marshal {

    /**
     * Class object of byte[], used as the Java type key for both mappings.
     */
    public static Class byteArrayType = new byte[0].getClass();

    @Override
    public void register(SoapSerializationEnvelope soapTransport) {
        soapTransport.addMapping(soapTransport.xsd, "base64Binary", byteArrayType, this);
        soapTransport.addMapping("http://schemas.xmlsoap.org/soap/encoding/", "base64", byteArrayType, this);
    }

    @Override
    public void writeInstance(XmlSerializer writer, Object obj) throws IOException {
        writer.text(Base64.encode((byte[]) obj));
    }

    @Override
    public Object readInstance(XmlPullParser parser, String namespace, String name, PropertyInfo expected) throws IOException, XmlPullParserException {
        return Base64.decode(parser.nextText());
    }

}
