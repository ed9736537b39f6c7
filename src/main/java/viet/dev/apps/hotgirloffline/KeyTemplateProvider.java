/*
 * A singleton supplier of a key template: a 64-byte key, a 32-byte tag, SHA-512 hashing and the
 * NO_PREFIX variant.
 */
package viet.dev.apps.hotgirloffline;

import java.security.GeneralSecurityException;

public final class KeyTemplateProvider implements TemplateSupplier {

  public static final KeyTemplateProvider INSTANCE = new KeyTemplateProvider();

  @Override
  public final Object createTemplate() throws GeneralSecurityException {
    // Every call starts a new builder, so each returned template is a separate object.
    KeyTemplateBuilder keyTemplateBuilder = new KeyTemplateBuilder(null);
    keyTemplateBuilder.setKeySizeBytes(64);
    keyTemplateBuilder.setTagSizeBytes(32);
    keyTemplateBuilder.setHashType(KeyParameters.SHA512);
    keyTemplateBuilder.setVariant(KeyVariant.NO_PREFIX);
    return keyTemplateBuilder.build();
  }
}
