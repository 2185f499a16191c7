// Stand-in for the Nexgo OAF data hub class oaf.datahub.protocol.ApiMessage: one answer of the
// terminal, the two instruction bytes it answers and its payload.
package oaf.datahub.protocol;

public class ApiMessage {

    private final byte[] instruction;
    private final byte[] receiveData;

    public ApiMessage(byte[] instruction, byte[] receiveData) {
        this.instruction = instruction;
        this.receiveData = receiveData;
    }

    public byte[] getInstruction() {
        return instruction;
    }

    public byte[] getReceiveData() {
        return receiveData;
    }
}
