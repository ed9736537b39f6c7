/*
 * Contract for building a primitive or key data from KeyBytes, either of which may throw
 * GeneralSecurityException, and for naming the primitive's class.
 */
package viet.dev.apps.hotgirloffline;

import java.security.GeneralSecurityException;

public interface KeyFactory {

    Object getPrimitive(KeyBytes keyFormat) throws GeneralSecurityException;

    com.google.android.gms.internal.ads.e2 createKeyData(KeyBytes keyFormat) throws GeneralSecurityException;

    Class getPrimitiveClass();
}
