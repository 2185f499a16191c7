/*
 * Exchanges command and response frames with a device over a byte channel that subclasses provide
 * through writeBytes and readBytes. receiveResponse runs one read on a background ReceiveTask and
 * polls a volatile flag in millisecond steps until a frame arrives or the countdown ends, then
 * wraps a valid frame as a VposResponse. receiveResponseWithRetry builds on it: it answers type 35
 * packets with type 34 commands, and gathers a run of type 54 blocks into one type 36 frame. The
 * busy, timedOut, packetReceived and receivedFrame fields are shared with the receiver thread, and
 * reset clears them before each read.
 */
package unnamed;

public abstract class VposTransport {

    public static final int CMD_NONE = 0;
    public static final int CMD_ACK = 1;
    public static final int CMD_TYPE_32 = 32;
    public static final int CMD_TYPE_33 = 33;
    public static final int CMD_TYPE_34 = 34;
    public static final int CMD_TYPE_35 = 35;
    public static final int CMD_TYPE_36 = 36;
    public static final int CMD_TYPE_37 = 37;
    public static final int CMD_TYPE_38 = 38;
    public static final int CMD_TYPE_39 = 39;
    public static final int CMD_TYPE_40 = 40;
    public static final int CMD_TYPE_41 = 41;

    /**
     * Set by receiveResponse: false after a valid frame, true after a frame that fails isValid.
     */
    public boolean busy = false;
    public boolean timedOut = false;
    /**
     * Volatile because the receiver thread sets it and the calling thread polls it. It is written
     * after receivedFrame, so once the poller sees true, the frame is already in place.
     */
    public volatile boolean packetReceived = false;
    /**
     * Seconds added to the caller's timeout in receiveResponseWithRetry and to its fixed waits.
     */
    public int extraTimeout = 5;
    /**
     * receiveResponse takes its wait as a parameter and does not read this field.
     */
    public int timeout = 10;
    public volatile PacketBuffer receivedFrame = null;

    // to be implemented by derived classes
    public abstract boolean acceptsDevice(String deviceName);

    public abstract void onConnected();

    public abstract void writeBytes(byte[] buf);

    public abstract byte[] readBytes();

    public final void reset() {
        setTimedOut(false);
        receivedFrame = null;
        setBusy(false);
        packetReceived = false;
    }

    public final PacketBuffer buildFrame() {
        byte tempBytes[];
        PacketBuffer packetBuffer = null;
        tempBytes = readBytes();
        // The bytes from readBytes are wrapped as they are; receiveResponse checks them later
        // through isValid.
        packetBuffer = new PacketBuffer(tempBytes);
        return packetBuffer;
    }

    public final VposResponse receiveResponse(int timeout) {
        System.out.println("receiveCommand");
        VposResponse vposResponse = null;
        // Clears the flag and frame from the previous read so the loop below cannot end on stale
        // data.
        reset();

        Thread t = new Thread(new ReceiveTask());
        t.start();
        // The countdown drops by one per pass, and each pass sleeps 1 ms. A timeout of 10
        // therefore allows 10000 passes, which is at least ten seconds because each sleep can run
        // longer.
        int tie = timeout * 1000;
        while (!packetReceived) {
            tie--;
            sleepMillis(1);
            // Either the countdown or a timedOut flag set elsewhere ends the wait. The reader
            // thread is interrupted and joined, so this call returns null only after that thread
            // has finished.
            if (tie == 0 || isTimedOut()) {
                System.out.println("[Vpos] receiveCommand: timeout: " + isTimedOut() + ", tie: " + tie);
                setTimedOut(true);
                t.interrupt();
                try {
                    t.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                System.out.println("--------------receiveCommand-----------");
                return null;
            }
        }
        // A frame with no bytes counts as no response.
        if (receivedFrame == null || receivedFrame.getBytes().length == 0) {
            System.out.println("pppp");
            return null;
        }
        if (receivedFrame.isValid()) {
            vposResponse = new VposResponse(receivedFrame);
            setBusy(false);
        } else {
            // An invalid frame marks the transport busy, and the method returns null because
            // vposResponse is still unset.
            setBusy(true);
        }
        System.out.println("uc:" + vposResponse);
        return vposResponse;
    }

    public boolean isBusy() {
        return busy;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void sendCommand(VposCommand command) {
        sendBytes(command.toBytes());
    }

    public final void sendBytes(byte[] buf) {
        writeBytes(buf);
    }

    /**
     * Returns null when nothing arrives at first. Returns the last packet received when it is
     * neither type 35 nor type 54. Returns one assembled type 36 response for a run of type 54
     * blocks.
     */
    public VposResponse receiveResponseWithRetry(int timeout) {
        System.out.println("receiveCommandWaitResult" + timeout);
        VposResponse vposResponse = null;
        VposResponse vposResponse1 = null;
        try {
            vposResponse = receiveResponse(timeout + extraTimeout);
            if (vposResponse == null) return null;
            setTimedOut(false);
            // lct drops by one per pass, and each pass also waits on a full receive, so it limits
            // the number of passes rather than measuring time.
            int lct = (timeout + extraTimeout) * 1000;
            while (true) {
                if (vposResponse.getType() == VposTransport.CMD_TYPE_35) {
                    lct--;
                    sleepMillis(1);
                    if (lct == 0 || isTimedOut()) {
                        vposResponse = null;
                        break;
                    }
                    // confirm and wait for the next packet
                    sendCommand(new VposCommand(VposTransport.CMD_TYPE_34, 0x00, 0x00, 15));
                    try {
                        vposResponse = receiveResponse(13 + extraTimeout);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    if (vposResponse == null) {
                        // nothing arrived: ask once more with a short timeout
                        sendCommand(new VposCommand(VposTransport.CMD_TYPE_34, 0x00, 0x00, 2));
                        // This answer, which may be null, ends the type 35 loop whatever its type.
                        vposResponse = receiveResponse(2);
                        break;
                    }
                } else {
                    break;
                }
            }
            // Only a type 54 packet starts the block collection below; anything else is returned
            // directly, including a type 35 packet after the short retry.
            if (vposResponse == null || vposResponse.getType() != 54) {
                return vposResponse;
            }

            int i = 0;
            // The flags of the first block are kept and later copied into the assembled frame.
            byte topDownFlag = vposResponse.getTopDownFlag();
            byte bottomUpFlag = vposResponse.getBottomUpFlag();
            // Holds at most 20480 bytes of block data. A block that would go past that limit makes
            // arraycopy throw, and the outer catch then returns the last packet received.
            byte tempByte[] = new byte[20480];
            System.arraycopy(vposResponse.getData(0, vposResponse.getDataLength()), 0, tempByte, 0, vposResponse.getDataLength());
            i += vposResponse.getDataLength();

            System.out.println("Vpos: read>>: " + ByteUtils.toHexString(vposResponse.getData(0, vposResponse.getDataLength())));

            lct = (15) * 1000;
            // collect blocks until a packet of another type ends the transfer
            while (true) {
                if (vposResponse.getType() == 54) {
                    lct--;
                    sleepMillis(1);
                    if (lct == 0 || isTimedOut()) {
                        break;
                    }

                    // Each type 54 block is acknowledged with a type 54 command before the next
                    // one is awaited.
                    sendCommand(new VposCommand(54, 0x00, 0x00, 15));
                    try {
                        vposResponse = receiveResponse(extraTimeout + 15);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    }
                    // A missing block ends collection with vposResponse1 still null, so the method
                    // returns null and drops the blocks gathered so far.
                    if (vposResponse == null) {
                        break;
                    }
                    System.arraycopy(vposResponse.getData(0, vposResponse.getDataLength()), 0, tempByte, i, vposResponse.getDataLength());
                    i += vposResponse.getDataLength();
                } else {
                    vposResponse1 = vposResponse;
                    break;
                }
            }
            // Example: blocks of 1000 and 500 bytes followed by a packet of another type give a
            // 1500-byte type 36 frame with code 15. The packet that ended the run is not included.
            if (vposResponse1 != null) {
                byte vposBytes[] = new byte[i];
                System.arraycopy(tempByte, 0, vposBytes, 0, vposBytes.length);
                // The assembled frame replaces the raw last frame in the shared receivedFrame
                // field.
                receivedFrame = new PacketBuffer(20480);
                receivedFrame.setType((byte) VposTransport.CMD_TYPE_36);
                receivedFrame.setTopDownFlag(topDownFlag);
                receivedFrame.setBottomUpFlag(bottomUpFlag);
                receivedFrame.setCode((byte) 15);
                receivedFrame.setData(vposBytes);
                receivedFrame.finish();

                return new VposResponse(receivedFrame);
            }
            return vposResponse1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vposResponse;
    }

    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    public boolean isTimedOut() {
        return this.timedOut;
    }

    /**
     * An interrupt during the sleep is printed and swallowed, so the caller's polling loop simply
     * continues.
     */
    public static void sleepMillis(int i) {
        try {
            Thread.sleep(i);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * Runs on its own thread for each receiveResponse call. If reading throws, the exception is
     * printed and packetReceived stays false, so the caller waits until its countdown ends.
     */
    public class ReceiveTask implements Runnable {

        @Override
        public void run() {
            System.out.println("run========");
            try {
                VposTransport transport = VposTransport.this;
                setReceivedFrame(transport, createFrame(transport));
                setPacketReceived(VposTransport.this, true);
                System.out.println("p" + getReceivedFrame(VposTransport.this) + " receivePacketOk:" + isPacketReceived(VposTransport.this));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static helpers through which ReceiveTask reads and writes the outer instance's fields.
     */
    public static PacketBuffer createFrame(VposTransport transport) {
        return transport.buildFrame();
    }

    public static void setReceivedFrame(VposTransport transport, PacketBuffer frame) {
        transport.receivedFrame = frame;
    }

    public static void setPacketReceived(VposTransport transport, boolean packetReceived) {
        transport.packetReceived = packetReceived;
    }

    public static PacketBuffer getReceivedFrame(VposTransport transport) {
        return transport.receivedFrame;
    }

    public static boolean isPacketReceived(VposTransport transport) {
        return transport.packetReceived;
    }
}
