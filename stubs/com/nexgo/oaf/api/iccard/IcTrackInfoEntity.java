// Stand-in for the Nexgo OAF SDK entity com.nexgo.oaf.api.iccard.IcTrackInfoEntity: the track data
// read from the IC card, given as a hex string. A string that is not hex is rejected.
package com.nexgo.oaf.api.iccard;

public class IcTrackInfoEntity {

    private final String trackData;
    private final byte[] trackBytes;

    public IcTrackInfoEntity(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            throw new IllegalArgumentException("IC track data is not hex: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("IC track data is not hex: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        this.trackData = hex.toUpperCase();
        this.trackBytes = bytes;
    }

    public String getTrackData() {
        return trackData;
    }

    public byte[] getTrackBytes() {
        return trackBytes.clone();
    }
}
