// Stand-in for the PNSOL (Miura) EMV decoder class com.pnsol.sdk.miura.emv.decoders.DecodeSession:
// the state of one decoding run, here the EMV tag registry the decoders look tags up in.
package com.pnsol.sdk.miura.emv.decoders;

import unnamed.TagRegistry;

public class DecodeSession {

    private final TagRegistry tagMetaData;

    public DecodeSession() {
        this(TagRegistry.emv());
    }

    public DecodeSession(TagRegistry tagMetaData) {
        this.tagMetaData = tagMetaData;
    }

    public TagRegistry getTagMetaData() {
        return tagMetaData;
    }
}
