// Stand-in for the PNSOL SDK constants interface com.pnsol.sdk.interfaces.DeviceCommunicationMode:
// how the app reaches the card reader.
package com.pnsol.sdk.interfaces;

public interface DeviceCommunicationMode {
    int BLUETOOTH_COMMUNICATION = 1;
    int AUDIO_COMMUNICATION = 2;
}
