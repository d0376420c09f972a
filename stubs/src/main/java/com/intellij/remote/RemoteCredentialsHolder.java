// Stand-in for the IDE platform: SSH credentials held as plain values.
package com.intellij.remote;

/**
 * Unlike the IDE's class, this stub does not implement MutableRemoteCredentials.
 */
public class RemoteCredentialsHolder {
  private String myHost = "";
  private String myLiteralPort = "22";
  private String myUserName;
  private String myPassword;
  private String myPassphrase;
  private AuthType myAuthType = AuthType.PASSWORD;
  private String myPrivateKeyFile = "";
  private boolean myStorePassword;
  private boolean myStorePassphrase;
  private boolean myOpenSshConfigUsageForced;
  private SshConnectionConfigPatch myConnectionConfigPatch;

  public String getHost() {
    return myHost;
  }

  public void setHost(String host) {
    myHost = host;
  }

  public int getPort() {
    return Integer.parseInt(myLiteralPort);
  }

  public void setPort(int port) {
    myLiteralPort = String.valueOf(port);
  }

  public String getLiteralPort() {
    return myLiteralPort;
  }

  public void setLiteralPort(String literalPort) {
    myLiteralPort = literalPort;
  }

  public String getUserName() {
    return myUserName;
  }

  public void setUserName(String userName) {
    myUserName = userName;
  }

  public String getPassword() {
    return myPassword;
  }

  public void setPassword(String password) {
    myPassword = password;
  }

  public String getPassphrase() {
    return myPassphrase;
  }

  public void setPassphrase(String passphrase) {
    myPassphrase = passphrase;
  }

  public AuthType getAuthType() {
    return myAuthType;
  }

  public void setAuthType(AuthType authType) {
    myAuthType = authType;
  }

  public String getPrivateKeyFile() {
    return myPrivateKeyFile;
  }

  public void setPrivateKeyFile(String privateKeyFile) {
    myPrivateKeyFile = privateKeyFile;
  }

  public boolean isStorePassword() {
    return myStorePassword;
  }

  public void setStorePassword(boolean storePassword) {
    myStorePassword = storePassword;
  }

  public boolean isStorePassphrase() {
    return myStorePassphrase;
  }

  public void setStorePassphrase(boolean storePassphrase) {
    myStorePassphrase = storePassphrase;
  }

  public void setOpenSshConfigUsageForced(boolean forced) {
    myOpenSshConfigUsageForced = forced;
  }

  public void setConnectionConfigPatch(SshConnectionConfigPatch patch) {
    myConnectionConfigPatch = patch;
  }
}
