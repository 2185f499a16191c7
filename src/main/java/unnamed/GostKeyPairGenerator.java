/*
 * Generates GOST R 34.10-94 key pairs through the JCA KeyPairGenerator API by delegating to the
 * Spongy Castle lightweight GOST3410 generator. A GostParamSpec supplies the domain parameters:
 * initWithParamSpec turns its p, q and a into engine parameters, initialises the engine and
 * records the spec. Each generated key is then wrapped together with that spec. If no spec was
 * given before generateKeyPair, the CryptoPro A parameter set is used with a new SecureRandom.
 * initialize(int, SecureRandom) only stores the strength and the random source and leaves
 * initialised unchanged.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.spongycastle.asn1.cryptopro.CryptoProObjectIdentifiers;
import org.spongycastle.crypto.AsymmetricCipherKeyPair;
import org.spongycastle.crypto.generators.GOST3410KeyPairGenerator;
import org.spongycastle.crypto.params.GOST3410KeyGenerationParameters;
import org.spongycastle.crypto.params.GOST3410Parameters;
import org.spongycastle.crypto.params.GOST3410PrivateKeyParameters;
import org.spongycastle.crypto.params.GOST3410PublicKeyParameters;

public class GostKeyPairGenerator extends KeyPairGenerator {

    public GOST3410KeyPairGenerator engine;
    public int strength = 1024;
    public GOST3410KeyGenerationParameters keyGenParams;
    public SecureRandom random = null;
    public boolean initialised = false;
    public GostParamSpec paramSpec;

    public GostKeyPairGenerator() {
        super("GOST3410");
        this.engine = new GOST3410KeyPairGenerator();
    }

    /**
     * The engine is initialised before the flag is set, so an exception from init leaves
     * initialised false; paramSpec is stored last and is what every later key carries.
     */
    public final void initWithParamSpec(GostParamSpec GostParamSpec, SecureRandom secureRandom) {
        GostDomainParams gostDomainParams = GostParamSpec.getPublicKeyParameters();
        keyGenParams = new GOST3410KeyGenerationParameters(secureRandom,  new GOST3410Parameters(gostDomainParams.getP(),gostDomainParams.getQ(), gostDomainParams.getA()));
        engine.init(keyGenParams);
        initialised = true;
        paramSpec = GostParamSpec;
    }

    @Override
    public KeyPair generateKeyPair(){
        if (!initialised) {
            // Lazy default: the first call without prior initialisation sets up the CryptoPro A
            // parameters, and later calls reuse them because initialised is now true.
            initWithParamSpec(new GostParamSpec(CryptoProObjectIdentifiers.gostR3410_94_CryptoPro_A.getId()), new SecureRandom());
        }

        AsymmetricCipherKeyPair asymmetricCipherKeyPair = engine.generateKeyPair();
        // The casts hold because the GOST3410 engine produces GOST3410 public and private
        // parameter objects.
        GOST3410PublicKeyParameters publicKeyParamGostR3410 = (GOST3410PublicKeyParameters)asymmetricCipherKeyPair.getPublic();
        GOST3410PrivateKeyParameters privateKeyParamsGostR3410 = (GOST3410PrivateKeyParameters) asymmetricCipherKeyPair.getPrivate();
        // Both keys get the same paramSpec, so each key records the parameter set it was generated
        // under.
        return new KeyPair(new org.spongycastle.jcajce.provider.asymmetric.gost.BCGOST3410PublicKey(publicKeyParamGostR3410, paramSpec),
                new org.spongycastle.jcajce.provider.asymmetric.gost.BCGOST3410PrivateKey(privateKeyParamsGostR3410, paramSpec));
    }


    @Override
    public void initialize(int strength, SecureRandom secureRandom)
    {

        this.strength = strength;
        this.random = secureRandom;
    }

    @Override
    public void initialize(AlgorithmParameterSpec spec, SecureRandom random) throws InvalidAlgorithmParameterException{

        // Any other spec type is rejected before any field changes, so a failed call leaves the
        // earlier configuration in place.
        if (!(spec instanceof GostParamSpec)){
            throw new InvalidAlgorithmParameterException("parameter object not a GOST3410ParameterSpec");
        }

        this.initWithParamSpec((GostParamSpec) spec, random);
    }

}
