// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.common.APIResultEntity: the answer to a
// key/parameter command, tagged with the instruction it answers.
package com.nexgo.oaf.api.common;

import java.util.Arrays;

public class APIResultEntity {

    public enum InstructionEmum {
        SET_PUBLIC_KEY,
        SET_AID,
        UPDATE_MASTER_KEY,
        UPDATE_ENC_MASTER_KEY,
        UPDATE_WORKING_KEY,
        DEVICE_DESBYTMSKEY,
        GET_TERMINAL_ATTRIBUTE,
        DATA_ENCRY_AND_DECRYPT,
        DUKPT_KSN_INCREASE,
        DUKPT_CURRENT_KSN,
        DUKPT_ENCRYPT,
        DUKPT_INJECT,
        RSA_PUBLIC_KEY,
        BEEPER
    }

    private final byte[] data;
    private final InstructionEmum instruction;

    /** Keeps the first length bytes of data (fewer when data is shorter). */
    public APIResultEntity(byte[] data, int length, InstructionEmum instruction) {
        byte[] source = data != null ? data : new byte[0];
        this.data = Arrays.copyOf(source, Math.max(0, Math.min(length, source.length)));
        this.instruction = instruction;
    }

    public byte[] getData() {
        return data.clone();
    }

    public InstructionEmum getInstruction() {
        return instruction;
    }
}
