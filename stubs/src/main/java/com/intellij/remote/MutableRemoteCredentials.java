// Stand-in for the IDE platform: SSH credentials that can be changed.
package com.intellij.remote;

public interface MutableRemoteCredentials {
  String getHost();

  void setHost(String host);

  int getPort();

  void setPort(int port);

  String getLiteralPort();

  void setLiteralPort(String literalPort);

  String getUserName();

  void setUserName(String userName);

  String getPassword();

  void setPassword(String password);

  String getPassphrase();

  void setPassphrase(String passphrase);

  AuthType getAuthType();

  void setAuthType(AuthType authType);

  String getPrivateKeyFile();

  void setPrivateKeyFile(String privateKeyFile);

  boolean isStorePassword();

  void setStorePassword(boolean storePassword);

  boolean isStorePassphrase();

  void setStorePassphrase(boolean storePassphrase);

  boolean isSkippingHostKeyVerification();

  void setOpenSshConfigUsageForced(boolean forced);

  void setConnectionConfigPatch(SshConnectionConfigPatch patch);
}
