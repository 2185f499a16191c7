// Stand-in for the dspread QPOS SDK class com.dspread.xnpos.A01Kernel (the audio-jack kernel of the
// reader). No native kernel is loaded here, so the JNI version reported is that of this stand-in.
package com.dspread.xnpos;

public class A01Kernel {

    /** Version of this Java stand-in of the kernel interface. */
    public static final int JNI_VERSION = 1;

    private static A01Kernel instance;

    private A01Kernel() {
    }

    public static synchronized A01Kernel a() {
        if (instance == null) {
            instance = new A01Kernel();
        }
        return instance;
    }

    public int java_get_jni_version() {
        return JNI_VERSION;
    }
}
