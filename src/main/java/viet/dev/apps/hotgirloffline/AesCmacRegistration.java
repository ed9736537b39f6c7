/*
 * Registers AES-CMAC support with Tink-style registries in one sequence: a key creator, two
 * constructors that turn a CmacKey into an incremental MAC or a plain MAC primitive, named
 * parameter templates, and a legacy key manager for the Tink AesCmacKey type URL. Key creation and
 * both constructors share validateKeySize, so only 32-byte keys get through. Checked exceptions
 * raised inside the lambdas and createKey are rethrown unchecked so the functional interfaces can
 * carry them.
 */
package viet.dev.apps.hotgirloffline;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AesCmacRegistration {

    public static final KeyCreatorFn cmacDefaults =
            AesCmacKeyCreator.INSTANCE;

    /**
     * The key size is validated first, so a CmacKey whose parameters give 16 bytes throws
     * GeneralSecurityException here instead of producing an IncrementalCmac.
     */
    public static final PrimitiveFactory verifyPrimitiveConstructor =
            PrimitiveFactory.of(
                    input -> {
                        CmacKey keyFormat = (CmacKey) input;
                    try {
                        validateKeySize(keyFormat.getParameters());
                        return new IncrementalCmac(keyFormat);
                    } catch (Throwable t) {
                        throw rethrowUnchecked(t);
                    }
                },
                CmacKey.class,
                IncrementalMac.class);

    /**
     * Applies the same size check, then builds the MAC primitive through PrfMacFactory.
     */
    public static final PrimitiveFactory macPrimitiveConstructor =
            PrimitiveFactory.of(
                    input -> {
                        CmacKey keyFormat = (CmacKey) input;
                    try {
                        validateKeySize(keyFormat.getParameters());
                        return PrfMacFactory.create(keyFormat);
                    } catch (Throwable t) {
                        throw rethrowUnchecked(t);
                    }
                },
                CmacKey.class,
                MacPrimitive.class);

    public static final KeyManagerHandle aesCmacKeyType =
            LegacyKeyManagers.create(
                    "type.googleapis.com/google.crypto.tink.AesCmacKey",
                    MacPrimitive.class,
                    KeyMaterialKind.SYMMETRIC,
                    com.google.android.gms.internal.ads.k1.S());

    /**
     * Only a key size of exactly 32 is accepted; a size of 16 or 24, for example, throws
     * GeneralSecurityException with the message below.
     */
    public static void validateKeySize(CmacParameters parameters) throws GeneralSecurityException {
        if (parameters.getKeySize() != 32) {
            throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
        }
    }

    /**
     * After the same size check, builds a key from fresh random bytes whose length is the
     * parameters' key size, and uses keyIndex as the key's ID requirement. A
     * GeneralSecurityException leaves this method unchecked through rethrowUnchecked.
     */
    public static CmacKey createKey(
            CmacParameters parameters,
            Integer keyIndex) {
        try {
            validateKeySize(parameters);
            CmacKeyBuilder builder = new CmacKeyBuilder(null);
            builder.setParameters(parameters);
            builder.setKeyBytes(SecretBytesUtil.randomBytes(parameters.getKeySize()));
            builder.setIdRequirement(keyIndex);
            return builder.build();
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void register(boolean flag)
            throws GeneralSecurityException {

        GuardPolicy policy = AlgorithmGuard.DEFAULT;
        // The guard check on the current registry config comes before any registration below.
        AlgorithmGuard.check(RegistryConfig.current());

        KeyCreationRegistry.getInstance().register(
                cmacDefaults,
                CmacParameters.class);

        KeyRegistry keyRegistry = KeyRegistry.getInstance();
        keyRegistry.registerKeyManager(
                verifyPrimitiveConstructor);

        KeyRegistry keyRegistry2 = KeyRegistry.getInstance();
        keyRegistry2.registerKeyManager(
                macPrimitiveConstructor);

        TemplateRegistry keyTemplateManager = TemplateRegistry.getInstance();
        Map keyTemplates = new HashMap<>();
        CmacParameters cmacTemplate = CmacTemplates.DEFAULT_PARAMETERS;
        // Both names map to one shared default parameters object.
        keyTemplates.put("AES_CMAC", cmacTemplate);
        keyTemplates.put("AES256_CMAC", cmacTemplate);
        // The raw template uses a 32-byte key, a 16-byte tag and no output prefix.
        CmacParametersBuilder rawTemplateBuilder = new CmacParametersBuilder(null);
        rawTemplateBuilder.setKeySize(32);
        rawTemplateBuilder.setTagSize(16);
        rawTemplateBuilder.setVariant(CmacVariant.NO_PREFIX);
        keyTemplates.put("AES256_CMAC_RAW", rawTemplateBuilder.build());
        keyTemplateManager.registerAll(Collections.unmodifiableMap(keyTemplates));

        // The key manager is registered last, with the caller's flag passed through unchanged.
        KeyManagerRegistry.register(aesCmacKeyType, flag);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
