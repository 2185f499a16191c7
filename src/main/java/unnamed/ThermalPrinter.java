/*
 * Drives a thermal printer. A job power-cycles it through a sysfs power file, opens the device
 * from VposDevice.getInstance(), and hands fixed VposCommand frames to a(...) one at a time,
 * calling f(15) after each. It ends with finishPrint, which writes disable to the power file and
 * closes the device. printLines sends one frame per text line, GBK-encoded behind a 0x1D prefix,
 * and checks each response. printTestPage sends a fixed sequence with a bitmap in it and does not
 * examine responses. wrapText and wrapLine split text by GBK byte width before printing.
 */
package unnamed;

import android.content.ContextWrapper;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.util.ByteArrayBuffer;

public class ThermalPrinter {

    /**
     * Chooses the power file for disableDevicePower and enableDevicePower: 0 and 1 pick one path,
     * and any other value, including this default of 3, picks the other.
     */
    public static int printerModel = 3;

    public static final int RESULT_ERROR = (-1);
    public static final int RESULT_ABORT = (-2);
    public static final int RESULT_OK = 0;

    /**
     * Reassigned from VposDevice.getInstance() in printLines and finishPrint; the other methods
     * use local references.
     */
    public VposDevice printer = null;
    public static ThermalPrinter instance;
    /**
     * When true, finishPrint also releases the device after closing it; when false, the device is
     * only closed.
     */
    public boolean enabled = true;


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Created on the first call. release() clears the field, so the next call builds a new object.
     */
    public static ThermalPrinter getInstance() {
        if (instance == null)
            instance = new ThermalPrinter();
        return instance;
    }

    public final void release() {
        instance = null;
    }

    /**
     * Splits on newlines, wraps each piece and rejoins with a newline after each; e.g. "ab\ncd"
     * becomes "ab\ncd\n". split drops trailing empty strings, so trailing blank lines in the input
     * are lost.
     */
    public static String wrapText(String text) {
        String wrapped = "";
        String[] lines = text.split("\\n");
        for (String line : lines) {
            wrapped += wrapLine(line) + "\n";
        }
        return wrapped;
    }

    // breaks a line once its GBK encoding would exceed 32 bytes
    public static String wrapLine(String line) {
        String wrapped = "";
        int length = 0;
        for (int i = 0; i < line.length(); i++) {
            String c = line.substring(i, i + 1);
            byte[] bytes;
            try {
                bytes = c.getBytes("gbk");
            } catch (UnsupportedEncodingException e) {
                // If GBK is unavailable, each char counts as zero bytes, so the line is never
                // broken.
                bytes = new byte[0];
            }
            // A char that would push the count past 32 starts a new line, and its own size
            // restarts the count. E.g. with 2-byte chars, the 17th would make 34, so it moves down
            // and the count becomes 2.
            if (length + bytes.length > 32) {
                wrapped += "\n";
                wrapped += c;
                length = bytes.length;
            } else {
                length += bytes.length;
                wrapped += c;
            }
        }
        return wrapped;
    }

    public final byte[] loadAsset(String path) {
        // Reads one byte at a time into a growing buffer. On any exception, the bytes read so far
        // are returned, possibly none.
        ByteArrayBuffer buffer = new ByteArrayBuffer(0);
        try {
            InputStream is = new ContextWrapper(null).getAssets().open(path);
            int b = is.read();
            while (b != -1) {
                buffer.append((byte) b);
                b = is.read();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toByteArray();
    }

    public final void sendBitmapRows(VposCommand cmd, VposResponse resp, byte[] dat) {
        com.dspread.xnpos.bl icodify = VposDevice.getInstance();
        // A fixed header frame goes first. The loop below copies 165 rows of 26 bytes, so dat must
        // hold at least 165 × 26 = 4290 bytes, or arraycopy throws IndexOutOfBoundsException.
        icodify.a(new VposCommand(80, 192, 10, HexFormat.hexToBytes("1B1D2F1AA500")));
        icodify.f(15);
        int EachRowByteCount = 26;
        for (int i = 0; i < 165; i++) {
            // Each row frame is 27 bytes: the 0x1D prefix, then 26 bytes from offset i × 26; e.g.
            // row 2 copies dat[52..77].
            byte[] buff_dat = new byte[EachRowByteCount + 1];
            buff_dat[0] = 0x1D;
            System.arraycopy(dat, i * EachRowByteCount,
                    buff_dat, 1, EachRowByteCount);
            icodify.a(new VposCommand(80, 192, 10, buff_dat));
            icodify.f(15);
        }
    }

    /**
     * Wraps to a 32-byte width first, then prints; the return values are those of printLines.
     */
    public int printWrapped(String text, Integer dist) {
        return printLines(wrapText(text), dist);
    }

    /**
     * The bitmap is printed as part of the full test page, not on its own.
     */
    public void printBitmap(byte[] image) {
        printTestPage(image);
    }

    /**
     * Returns RESULT_OK after all frames, or RESULT_ERROR at the first response whose second byte
     * is 0x10. A null response counts as success. Each return path, and the encoding failure,
     * calls finishPrint first.
     */
    public final int printLines(String text, Integer dist) {

        // Power must be cycled and the device opened before reset and the first frame.
        powerCycleStart();
        printer = VposDevice.getInstance();
        printer.reset();
        // split drops trailing empty strings, so the final newline that wrapText adds does not
        // produce an extra empty frame.
        String[] lines = text.split("\\n");

        VposCommand cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B53"));
        printer.a(cmd);
        VposResponse resp = printer.f(15);
        // a response whose second byte is 0x10 aborts the print
        if ((resp != null) && (resp.byteAt(1)) == 0x10) {
            finishPrint();
            return RESULT_ERROR;
        }

        // A null dist skips this step. Values below 10 get a leading zero, so at least two digits
        // are appended, e.g. 5 gives "05" and 24 gives "24"; the decimal digits go into the hex
        // string unchanged.
        if(dist != null) {
            String distDigits = dist < 10 ? "0" + dist : "" + dist;
            cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B33" + distDigits));
            printer.a(cmd);
            resp = printer.f(15);
            if ((resp != null) && (resp.byteAt(1)) == 0x10) {
                finishPrint();
                return RESULT_ERROR;
            }
        }
        for (String line : lines) {
            byte[] dat;
            try {
                // A line of n GBK bytes becomes an (n+1)-byte frame; an empty line is sent as the
                // lone 0x1D byte.
                byte[] decodedLine = line.getBytes("gbk");
                dat = new byte[decodedLine.length + 1];
                dat[0] = 0x1D;
                System.arraycopy(decodedLine, 0, dat, 1, decodedLine.length);
            } catch (UnsupportedEncodingException e) {
                // finishPrint runs before rethrowing, so power is disabled and the device closed
                // on this path too.
                finishPrint();
                e.printStackTrace();
                throw new RuntimeException(e);
            }

            cmd = new VposCommand(0x50, 0xC0, 10, dat);
            printer.a(cmd);
            resp = printer.f(15);
            if ((resp != null) && (resp.byteAt(1)) == 0x10) {
                finishPrint();
                return RESULT_ERROR;
            }
        }

        // Two fixed closing frames follow the last line, and each response is checked the same
        // way.
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B6410"));
        printer.a(cmd);
        resp = printer.f(15);
        if ((resp != null) && (resp.byteAt(1)) == 0x10) {
            finishPrint();
            return RESULT_ERROR;
        }
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B54"));
        printer.a(cmd);
        resp = printer.f(15);
        if ((resp != null) && (resp.byteAt(1)) == 0x10) {
            finishPrint();
            return RESULT_ERROR;
        }
        finishPrint();
        return RESULT_OK;
    }


    /**
     * Responses are assigned to resp but not examined, so every frame is sent whatever the device
     * answers.
     */
    public final void printTestPage(byte[] logo) {

        powerCycleStart();

        VposDevice icodify = VposDevice.getInstance();

        icodify.reset();

        VposCommand cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B53"));
        icodify.a(cmd);
        VposResponse resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B4D01"));
        icodify.a(cmd);
        resp = icodify.f(15);
        Logger.e("打印机16点阵：：1B1B4D01");
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B6100"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1D2A2A2A2A2AB4F2D3A1BBFAB2E2CAD4B3CCD0F2BFAACABC2A2A2A2A2A0A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1D6162636465663A213F0D0A"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1D41424344454647484D0D0A"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1D313233343536373839300D0A"));
        icodify.a(cmd);
        resp = icodify.f(15);


        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B2D01"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DCEC4D7D6BCD3CFC2BBADCFDF0A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B2D00"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B2108"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DBCD3B4D6D7D6CCE50A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B2100"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D2101"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DB1B6B8DFD7D6CCE50A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D2100"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D2111"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DB1B6B8DFB1B6BFEDD7D6CCE50A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D2100"));
        icodify.a(cmd);
        resp = icodify.f(15);


        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D4201"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DB7B4C9ABD0A7B9FBD7D6CCE50A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1D4200"));
        icodify.a(cmd);
        resp = icodify.f(15);

        // The logo must hold at least 4290 bytes, since sendBitmapRows reads 165 rows of 26 bytes.
        // The cmd and resp arguments are not read there.
        sendBitmapRows(cmd, resp, logo);//发送图片数据
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B4000"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B6100"));
        icodify.a(cmd);
        resp = icodify.f(15);

        // The same fixed frame is sent 15 times.
        for (int i = 0; i < 15; i++) {
            cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1DD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BBD2BB"));
            icodify.a(cmd);
            resp = icodify.f(15);
        }

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1D2A2A2A2A2AB4F2D3A1BBFAB2E2CAD4B3CCD0F2BDE1CAF82A2A2A2A2A0A0D"));
        icodify.a(cmd);
        resp = icodify.f(15);

        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B1B6410"));
        icodify.a(cmd);
        resp = icodify.f(15);
        cmd = new VposCommand(0x50, 0xC0, 10, HexFormat.hexToBytes("1B54"));
        icodify.a(cmd);
        resp = icodify.f(15);

        finishPrint();

    }

    /**
     * Opens the device, writes disable and then enable to the power file, and waits. With the
     * sleeps inside those methods, the call blocks about 500 + 300 + 200 = 1000 ms. Always returns
     * true.
     */
    public final boolean powerCycleStart() {
        VposDevice.getInstance().open();

        // Disabling first makes this a full power cycle even if power was already enabled.
        disableDevicePower();
        enableDevicePower();

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return true;
    }

    public final int disableDevicePower() {
        String devfile;
        int err_code = 0;

        // models 0 and 1 use a different power switch file
        if (printerModel == 1 || printerModel == 0) {
            devfile = "/sys/power/vbat_acc";
        } else {
            devfile = "/sys/power/printer";
        }

        try {
            // Write errors, including a missing file, are swallowed, and err_code is never
            // changed, so the method returns 0.
            FileWriter fw = new FileWriter(devfile);
            BufferedWriter bfw = new BufferedWriter(fw);
            bfw.write("disable");
            bfw.close();
        } catch (IOException e) {
            // ignored
        }
        try {
            // The 500 ms wait runs whether or not the write succeeded.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return err_code;
    }

    public final int enableDevicePower() {
        String devfile;
        int err_code = 0;

        if (printerModel == 1 || printerModel == 0) {
            devfile = "/sys/power/vbat_acc";
        } else {
            devfile = "/sys/power/printer";
        }

        try {
            FileWriter fw = new FileWriter(devfile);
            BufferedWriter bfw = new BufferedWriter(fw);
            bfw.write("enable");
            bfw.close();
        } catch (IOException e) {
            // ignored
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return err_code;
    }


    /**
     * Power is disabled, with its 500 ms wait, before the device is closed; release happens only
     * while enabled is true.
     */
    public final void finishPrint() {

        disableDevicePower();

        printer = VposDevice.getInstance();
        printer.close();

        if (isEnabled()) {
            VposDevice.getInstance().release();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike finishPrint, this skips close() and releases the device whatever the enabled flag
     * says.
     */
    public void powerOff() {
        disableDevicePower();

        VposDevice.getInstance().release();
    }
}
