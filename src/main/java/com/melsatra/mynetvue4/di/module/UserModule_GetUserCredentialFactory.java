/*
 * Supplies the NVUserCredential that UserModule read from NVKeyManager in its constructor; get()
 * runs provideInstance and proxyGetUserCredential, so every call returns that same stored
 * credential.
 */
package com.melsatra.mynetvue4.di.module;

import com.melsatra.client.packet.rest.local.pojo.NVUserCredential;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_GetUserCredentialFactory implements Factory<NVUserCredential> {
  private final UserModule module;

  public UserModule_GetUserCredentialFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public NVUserCredential get() {
    return provideInstance(module);
  }

  public static NVUserCredential provideInstance(UserModule module) {
    return proxyGetUserCredential(module);
  }

  public static UserModule_GetUserCredentialFactory create(UserModule module) {
    return new UserModule_GetUserCredentialFactory(module);
  }

  public static NVUserCredential proxyGetUserCredential(UserModule instance) {
    // If the key manager gave no credential, the stored field is null and this throws
    // NullPointerException with the message below instead of injecting null.
    return Preconditions.checkNotNull(
        instance.getUserCredential(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
