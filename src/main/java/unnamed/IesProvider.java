package unnamed;

public class IesProvider
{
    public static final String packagePrefix = "org.spongycastle.jcajce.provider.asymmetric.ies.";

    public static class AlgorithmMappings extends AlgorithmProvider
    {
        @Override
        public void configure(AlgorithmRegistry arg)
        {
            // The prefix ends in a dot so class names append directly; "$IES" names the nested
            // class IES inside CipherSpi.
            arg.addAlgorithm("AlgorithmParameters.IES", packagePrefix + "AlgorithmParametersSpi");

            arg.addAlgorithm("Cipher.IES", packagePrefix + "CipherSpi$IES");
        }
    }
}
