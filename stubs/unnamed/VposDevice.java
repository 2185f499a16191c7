// Stand-in for the dspread VPos printer device (kept under its unnamed name): the thermal printer
// module behind the VPos link. It answers every command frame with an acknowledgement frame of the
// same type and flags (data 00 00: no paper or heat error) and records each printed text line
// (data starting with 0x1D, GBK text) so that it can be read back with getPrintedLines().
package unnamed;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class VposDevice extends com.dspread.xnpos.bl {

    private static VposDevice instance;
    private static final List<String> printedLines = new ArrayList<>();

    private final LinkedList<byte[]> answers = new LinkedList<>();
    private boolean open;

    public static synchronized VposDevice getInstance() {
        if (instance == null) {
            instance = new VposDevice();
        }
        return instance;
    }

    public static List<String> getPrintedLines() {
        synchronized (printedLines) {
            return Collections.unmodifiableList(new ArrayList<>(printedLines));
        }
    }

    public static void clearPrintedLines() {
        synchronized (printedLines) {
            printedLines.clear();
        }
    }

    public synchronized void open() {
        open = true;
        b(false);
    }

    public synchronized void close() {
        open = false;
        b(true);
        notifyAll();
    }

    /** Drops answers not read yet. */
    public synchronized void reset() {
        answers.clear();
    }

    public void release() {
        synchronized (VposDevice.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override
    public boolean a(Context context) {
        return true;
    }

    @Override
    public synchronized boolean b() {
        return open;
    }

    @Override
    public void c(String name) {
    }

    @Override
    public synchronized byte[] A() {
        while (answers.isEmpty()) {
            if (h()) {
                return new byte[0];
            }
            try {
                wait(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return new byte[0];
            }
        }
        return answers.removeFirst();
    }

    @Override
    public void u() {
        close();
    }

    @Override
    public synchronized void c(byte[] frame) {
        if (!open) {
            return;
        }
        PacketBuffer command = new PacketBuffer(frame);
        if (!command.isValid()) {
            return;
        }
        VposResponse received = new VposResponse(command);
        byte[] data = received.getData(0, received.getDataLength());
        if (data.length > 0 && data[0] == 0x1D) {
            String line;
            try {
                line = new String(data, 1, data.length - 1, "GBK");
            } catch (UnsupportedEncodingException e) {
                line = new String(data, 1, data.length - 1);
            }
            line = line.replaceAll("[\\r\\n]+$", "");
            synchronized (printedLines) {
                printedLines.add(line);
            }
        }
        PacketBuffer ack = new PacketBuffer(16);
        ack.setType((byte) received.getType());
        ack.setTopDownFlag(received.getTopDownFlag());
        ack.setBottomUpFlag(received.getBottomUpFlag());
        ack.setCode((byte) 0);
        ack.setData(new byte[]{0x00, 0x00});
        ack.finish();
        answers.add(ack.getBytes());
        notifyAll();
    }

    @Override
    public synchronized boolean d() {
        return open;
    }

    @Override
    public void l() {
        close();
    }

    @Override
    public String c() {
        return "VposDevice";
    }
}
