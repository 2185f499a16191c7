/*
 * Multipart form body whose parts come from a list fixed at construction, with each part's header
 * written as its fields, one writeField call per field in list order.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;

public class MultipartFormBody extends MultipartFormBase {
    public final List<FormPart> parts;

    public MultipartFormBody(String type, Charset charset, String boundary, List<FormPart> parts) {
        super(type, charset, boundary);
        // Keeps the caller's list itself, so later changes to that list change what getParts
        // returns.
        this.parts = parts;
    }

    @Override
    public void writePartHeader(FormPart part, OutputStream out) throws IOException {
        for (final FormField field : part.getFields()) {
            MultipartFormBase.writeField(field, out);
        }
    }

    @Override
    public List<FormPart> getParts() {
        return parts;
    }

}
