/*
 * Formats a file's size in megabytes and adds up the on-disk bytes of a list of documents, with
 * shared message strings for an attachment set that is too large.
 */
package in.dravivo.uicontrollibrary.utils;

import in.dravivo.uicontrollibrary.photo_control.Document;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImageUploadUtil {
    public static final String MAX_SIZE_REACHED = "Maximum size exceeded";
    public static final String MAX_SIZE_REACHED_DESC = "Attached pictures exceed 10 MB. Please delete a few and try again.";

    public static String sizeOf(File file){
        // Divides by 1,048,576 and keeps one decimal place: 1,572,864 bytes gives "1.5 MB".
        return new DecimalFormat("0.0").format(file.length()/(1024.0*1024.0)) + " MB";
    }

    public static long sumByLong(ArrayList<Document> listOfImages){

        long sum = 0;
        for(Document image : listOfImages){
            // Each document's URL is read as a local file path. File.length returns 0 for a path
            // that does not exist, so such entries add nothing to the sum.
            sum = sum + new File(image.getDocUrl()).length();
        }

        return sum;
    }

}
