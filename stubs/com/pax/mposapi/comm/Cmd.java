// Stand-in for the PAX mPOS SDK class com.pax.mposapi.comm.Cmd: the command codes of the terminal
// protocol (command class in the high byte, command in the low byte).
package com.pax.mposapi.comm;

public class Cmd {

    public enum CmdType {
        BASE_PING(0x0101),
        BASE_READ_SN(0x0102),
        BASE_READ_EXSN(0x0103),
        BASE_READ_VER_INFO(0x0104),
        BASE_READ_TERM_INFO(0x0105),
        BASE_GET_DATETIME(0x0106),
        BASE_SET_DATETIME(0x0107),
        BASE_BATTERY_CHECK(0x0108),
        BASE_BEEP(0x0109),
        BASE_BEEF(0x010A),
        BASE_GET_RANDOM(0x010B),
        BASE_REBOOT(0x010C),
        BASE_SLEEP(0x010D),
        CMD_CALC_CMAC(0x0110),
        CMD_EXCHANGE_DATA(0x0111);

        public final int code;

        CmdType(int code) {
            this.code = code;
        }
    }
}
