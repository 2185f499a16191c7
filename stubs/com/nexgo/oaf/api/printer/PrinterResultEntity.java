// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.printer.PrinterResultEntity: the
// terminal printer's answer to a print instruction (first byte: 0 = success).
package com.nexgo.oaf.api.printer;

import java.util.Arrays;

public class PrinterResultEntity {

    public enum INSTRUCTION {
        CMD_PRINT_INIT,
        CMD_PRINT_INFO,
        CMD_PRINT_GET_STATE,
        CMD_PRINT_WRITE_CONTENT,
        CMD_PRINT_SET_SPACE_LINE,
        CMD_PRINT_SET_CONCENTRATION
    }

    private final byte[] data;
    private final INSTRUCTION instruction;

    public PrinterResultEntity(byte[] data, int length, INSTRUCTION instruction) {
        byte[] source = data != null ? data : new byte[0];
        this.data = Arrays.copyOf(source, Math.max(0, Math.min(length, source.length)));
        this.instruction = instruction;
    }

    public byte[] getData() {
        return data.clone();
    }

    public INSTRUCTION getInstruction() {
        return instruction;
    }

    public boolean isSuccess() {
        return data.length > 0 && data[0] == 0;
    }
}
