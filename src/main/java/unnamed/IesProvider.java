/*
 * Registers the IES algorithm names with a configurable security provider, mapping the parameters
 * and cipher services to class names built from the shared package prefix.
 */
package unnamed;

import org.spongycastle.jcajce.provider.config.ConfigurableProvider;
import org.spongycastle.jcajce.provider.util.AlgorithmProvider;

public class IesProvider
{
    public static final String packagePrefix = "org.spongycastle.jcajce.provider.asymmetric.ies.";

    public static class AlgorithmMappings extends AlgorithmProvider
    {
        @Override
        public void configure(ConfigurableProvider arg)
        {
            arg.addAlgorithm("AlgorithmParameters.IES", packagePrefix + "AlgorithmParametersSpi");

            arg.addAlgorithm("Cipher.IES", packagePrefix + "CipherSpi$IES");
        }
    }
}
