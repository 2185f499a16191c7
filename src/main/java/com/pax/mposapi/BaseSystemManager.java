package com.pax.mposapi;

import android.content.Context;

import com.pax.mposapi.comm.Cmd;
import com.pax.mposapi.comm.Comm;
import com.pax.mposapi.comm.Proto;
import com.pax.mposapi.comm.RespCode;
import com.pax.mposapi.util.Utils;

import java.io.IOException;

/**
 * <p>
 * Base system manager, provides operations to control the terminal device,
 * eg:access terminal information, control LED and loudspeaker, etc.
 * </p>
 */
public class BaseSystemManager {
    private static BaseSystemManager instance;

    private final Proto proto;
    private Context context;
    /**
     * DataType Value:EMV Param CMAC
     */
    public static final byte DATA_TYPE_EMV_PARAM_CMAC = 0x00;
    /**
     * DataType Value:Server Random
     */
    public static final byte DATA_TYPE_SERVER_RANDOM = 0x01;
    /**
     * DataType Value:Device Random And Server Token
     */
    public static final byte DATA_TYPE_DEV_AND_SERVER_TOKEN=0x02;

    private BaseSystemManager(Context context) {
        this.proto = Proto.getInstance(context);
        this.context = context;
    }

    /**
     * If the BaseSystemManager does not exist, create a new BaseSystemManager
     * object, otherwise, return the BaseSystemManager instance directly.
     *
     * @param context Android Context
     * @return a BaseSystemManager instance
     */
    public static BaseSystemManager getInstance(Context context) {
        // The first caller's context is kept. Contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new BaseSystemManager(context);
        }
        return instance;
    }

    /**
     * Battery level check
     *
     * @return Return the battery level of the terminal
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public int batteryCheck() throws BaseSystemException, IOException, ProtoException,
            CommonException {
        final byte[] resBuf = new byte[1];
        final RespCode code = new RespCode();

        this.proto.sendRecv(Cmd.CmdType.BASE_BATTERY_CHECK, new byte[]{}, code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        return resBuf[0];
    }

    /**
     * Terminal loudspeaker drives, broadcast a short tone.
     *
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public void beep() throws BaseSystemException, IOException, ProtoException,
            CommonException {
        final RespCode code = new RespCode();

        this.proto.sendRecv(Cmd.CmdType.BASE_BEEP, new byte[]{}, code, new byte[]{});

        if (code.code != 0) {
            throw new BaseSystemException(code.code);
        }
    }

    /**
     * Play the given tone
     *
     * @param toneType beep type
     * @param toneTime beep time
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public void beepF(byte toneType, int toneTime) throws BaseSystemException, IOException,
            ProtoException, CommonException {

        // toneTime goes out as two bytes, high byte first. For example, 1000 becomes 0x03, 0xE8.
        byte[] reqData = {toneType, (byte) (toneTime / 256),
                (byte) (toneTime % 256)};
        final RespCode code = new RespCode();
        this.proto.sendRecv(Cmd.CmdType.BASE_BEEF, reqData, code, new byte[]{});

        if (code.code != 0) {
            throw new BaseSystemException(code.code);
        }

    }

    /**
     * Calculate CMAC data
     *
     * @param data CMAC data
     * @return Return CMAC value
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public byte[] calcCMAC(byte[] data) throws BaseSystemException,
            IOException, ProtoException, CommonException {
        byte[] reData = new byte[2 + data.length];

        // The request is a 2-byte length prefix followed by the raw data. The reply is read into a
        // fixed 8-byte buffer.
        Utils.short2ByteArray((short) data.length, reData, 0);
        System.arraycopy(data, 0, reData, 2, data.length);

        RespCode code = new RespCode();
        byte[] rspData = new byte[8];
        this.proto
                .sendRecv(Cmd.CmdType.CMD_CALC_CMAC, reData, code, rspData);

        if (code.code != 0) {
            // Common error codes are reported as CommonException. All other non-zero codes become
            // BaseSystemException.
            if (CommonException.isCommonError(code.code)) {
                throw new CommonException(code.code);
            }
            throw new BaseSystemException(code.code);
        }

        return rspData;
    }

    /**
     * Disconnect the connection of the terminal device
     */
    public void closeConnection() {
        // This closes the shared Comm link that every manager built on the same context uses.
        Comm.getInstance(context).close();
    }

    /**
     * Read the terminal's secondary serial number
     *
     * @return Return the extended serial number
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public String exReadSN() throws BaseSystemException, IOException,
            ProtoException, CommonException {
        byte[] resBuf = new byte[33];
        final RespCode code = new RespCode();
        this.proto.sendRecv(Cmd.CmdType.BASE_READ_EXSN, new byte[]{}, code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        // The first response byte gives the string length and the characters follow. The 33-byte
        // buffer allows up to 32 characters.
        return new String(resBuf, 1, resBuf[0]);
    }

    /**
     * Data exchange command, exchange data with terminal
     *
     * @param dataType @see {@link BaseSystemManager#DATA_TYPE_EMV_PARAM_CMAC }
     *                 @see {@link BaseSystemManager#DATA_TYPE_SERVER_RANDOM }
     *                 @see {@link BaseSystemManager#DATA_TYPE_DEV_AND_SERVER_TOKEN }
     * @param data     value
     * @return the last non-empty response data, or null if there was none
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public byte[] exchangeData(byte dataType, byte[] data)
            throws BaseSystemException, IOException, ProtoException,
            CommonException {
        int packSize = 1024;
        // buffer for 4k
        byte[] buff = new byte[4 * 1024];
        // Data is sent in chunks of at most 1024 bytes. For 2500 bytes the chunks are 1024, 1024
        // and 452, at offsets 0, 1024 and 2048. Empty data sends nothing and returns null.
        int total = data.length, remains = total;
        int offset = 0;
        byte[] token = null;
        while (remains > 0) {
            // packSize only shrinks for the final chunk, so every earlier chunk is exactly 1024
            // bytes.
            if (remains <= packSize) {
                packSize = remains;
            }

            // The 13-byte header holds the data type at byte 0, then three 4-byte integers: total
            // at 1, offset at 5 and chunk length at 9. The chunk bytes follow.
            byte[] reData = new byte[13 + packSize];

            reData[0] = dataType;
            Utils.int2ByteArray(total, reData, 1);
            Utils.int2ByteArray(offset, reData, 5);
            Utils.int2ByteArray(packSize, reData, 9);

            System.arraycopy(data, offset, reData, 13, packSize);

            final RespCode code = new RespCode();
            // buff is reused for every chunk, so a non-empty reply must be copied out before the
            // next send overwrites it.
            int len = this.proto.sendRecv(Cmd.CmdType.CMD_EXCHANGE_DATA, reData, code, buff);
            if (code.code == 0) {
                if (len > 0) {
                    // keep the latest non-empty response
                    token = new byte[len];
                    System.arraycopy(buff, 0, token, 0, len);
                }
                offset += packSize;
                remains -= packSize;
            } else {
                // Any error stops the transfer at the current chunk. Chunks already sent are not
                // rolled back.
                if (CommonException.isCommonError(code.code)) {
                    throw new CommonException(code.code);
                }
                throw new BaseSystemException(code.code);
            }
        }

        return token;
    }

    /**
     * Read Terminal Information
     *
     * @return Return the terminal information
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public byte[] getTermInfo() throws BaseSystemException, IOException, ProtoException,
            CommonException {
        byte[] resBuf = new byte[30];
        final RespCode code = new RespCode();

        this.proto.sendRecv(Cmd.CmdType.BASE_READ_TERM_INFO, new byte[]{}, code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        return resBuf;
    }

    /**
     * Read current date of terminal
     *
     * @return Return the current date of the terminal
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public String getTime() throws BaseSystemException, IOException, ProtoException,
            CommonException {
        final RespCode code = new RespCode();
        byte[] resBuf = new byte[7];
        this.proto.sendRecv(Cmd.CmdType.BASE_GET_DATETIME, new byte[]{},
                code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        // Seven BCD bytes give 14 digits, matching the YYYYMMDDhhmmss layout that setTime takes.
        return Utils.bcd2Str(resBuf);
    }

    /**
     * Get the terminal's secure random numbers.
     *
     * @return data
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public byte[] pciGetRandom() throws BaseSystemException, IOException,
            ProtoException, CommonException {
        byte[] uuid = new byte[8];
        final RespCode code = new RespCode();

        int len = this.proto.sendRecv(Cmd.CmdType.BASE_GET_RANDOM, new byte[]{},
                code, uuid);

        // The reply must be exactly 8 bytes. A shorter reply throws even when the response code is
        // 0.
        if ((len != 8) || (code.code != 0)) {
            throw new BaseSystemException(code.code);
        }

        return uuid;
    }

    /**
     * Means response to heartbeat
     */
    public boolean ping() {
        // Only a thrown exception gives false. The response code is never examined.
        final RespCode code = new RespCode();
        try {
            this.proto.sendRecv(Cmd.CmdType.BASE_PING, new byte[]{}, code, new byte[]{});
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Read the terminal's serial number
     *
     * @return Return serial number
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public String readSN() throws BaseSystemException, IOException, ProtoException,
            CommonException {
        byte[] resBuf = new byte[33];
        final RespCode code = new RespCode();
        this.proto.sendRecv(Cmd.CmdType.BASE_READ_SN, new byte[]{}, code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        // The first response byte gives the string length and the characters follow. The 33-byte
        // buffer allows up to 32 characters.
        return new String(resBuf, 1, resBuf[0]);
    }

    /**
     * Read the version of the terminal
     *
     * @return data
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public byte[] readVerInfo() throws BaseSystemException, IOException, ProtoException,
            CommonException {

        byte[] resBuf = new byte[8];
        final RespCode code = new RespCode();

        this.proto.sendRecv(Cmd.CmdType.BASE_READ_VER_INFO, new byte[]{}, code, resBuf);

        if (code.code != 0)
            throw new BaseSystemException(code.code);

        return resBuf;
    }

    /**
     * Restart the terminal
     *
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public void reboot() throws BaseSystemException, IOException, ProtoException, CommonException {
        final RespCode code = new RespCode();
        this.proto.sendRecv(Cmd.CmdType.BASE_REBOOT, new byte[]{}, code, new byte[]{});

        // The connection is closed before the response code is checked, so it is closed even when
        // the terminal reports an error.
        closeConnection();

        if (code.code != 0)
            throw new BaseSystemException(code.code);
    }

    /**
     * Set the date of the terminal
     *
     * @param date total of 14 bytes，format:YYYYMMDDhhmmss
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public void setTime(String date) throws BaseSystemException, IOException, ProtoException,
            CommonException {
        final RespCode code = new RespCode();
        // A 14-digit date string packs into 7 BCD bytes, two digits per byte.
        byte[] reqBuf = Utils.str2Bcd(date);
        this.proto.sendRecv(Cmd.CmdType.BASE_SET_DATETIME, reqBuf, code, new byte[]{});

        if (code.code != 0)
            throw new BaseSystemException(code.code);
    }

    /**
     * Set the terminal to sleep mode
     *
     * @throws BaseSystemException
     * @throws IOException
     * @throws ProtoException
     * @throws CommonException
     */
    public void sleep() throws BaseSystemException, IOException, ProtoException, CommonException {

        final RespCode code = new RespCode();
        this.proto.sendRecv(Cmd.CmdType.BASE_SLEEP, new byte[]{}, code, new byte[]{});

        if (code.code != 0)
            throw new BaseSystemException(code.code);
    }
}
