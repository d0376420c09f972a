/*
 * Implements the platform's mutable remote credentials contract by forwarding each property
 * accessor to a private RemoteCredentialsHolder. The holder therefore owns all host, port, user,
 * password, passphrase, key file and storage-flag state. The one exception is host key
 * verification, which is answered here and never read from the holder.
 */
package com.jetbrains.plugins.vagrant

import com.intellij.openapi.util.NlsSafe
import com.intellij.remote.AuthType
import com.intellij.remote.MutableRemoteCredentials
import com.intellij.remote.RemoteCredentialsHolder
import com.intellij.remote.SshConnectionConfigPatch
import com.intellij.util.xmlb.annotations.Transient
import org.jetbrains.annotations.ApiStatus

class VagrantMutableRemoteCredentials : MutableRemoteCredentials {
  /**
   * Single store for all credential state; this class keeps no fields of its own beyond this
   * holder.
   */
  private val delegate = RemoteCredentialsHolder()

  /**
   * Returns true without consulting the delegate, so host key checks are reported as skipped
   * whatever the holder contains.
   */
  override fun isSkippingHostKeyVerification(): Boolean {
    return true
  }

  override fun getAuthType(): AuthType {
    return delegate.authType
  }

  override fun setAuthType(value: AuthType) {
    delegate.authType = value
  }

  @NlsSafe
  override fun getHost(): String {
    return delegate.host
  }

  @NlsSafe
  override fun getLiteralPort(): String {
    return delegate.literalPort
  }

  /**
   * Transient tells the platform's XML serializer to leave the passphrase out of persisted state;
   * the value still lives in the delegate.
   */
  @Transient
  override fun getPassphrase(): String? {
    return delegate.passphrase
  }

  override fun setPassphrase(value: String?) {
    delegate.passphrase = value
  }

  override fun getPassword(): String? {
    return delegate.password
  }

  override fun setPassword(value: String?) {
    delegate.password = value
  }

  override fun getPort(): Int {
    return delegate.port
  }

  override fun setPort(value: Int) {
    delegate.port = value
  }

  @NlsSafe
  override fun getPrivateKeyFile(): String {
    return delegate.privateKeyFile
  }

  /**
   * Also Transient, so the user name is kept in the delegate but excluded from XML serialization.
   */
  @Transient
  @NlsSafe
  override fun getUserName(): String? {
    return delegate.userName
  }

  override fun setUserName(value: String?) {
    delegate.userName = value
  }

  override fun isStorePassphrase(): Boolean {
    return delegate.isStorePassphrase
  }

  override fun setStorePassphrase(value: Boolean) {
    delegate.isStorePassphrase = value
  }

  override fun isStorePassword(): Boolean {
    return delegate.isStorePassword
  }

  override fun setStorePassword(value: Boolean) {
    delegate.isStorePassword = value
  }

  override fun setHost(host: String?) {
    delegate.host = host
  }

  override fun setLiteralPort(literalPort: String?) {
    delegate.literalPort = literalPort
  }

  override fun setOpenSshConfigUsageForced(forced: Boolean) {
    delegate.setOpenSshConfigUsageForced(forced)
  }

  override fun setPrivateKeyFile(privateKeyFile: String?) {
    delegate.privateKeyFile = privateKeyFile
  }

  /**
   * Experimental platform API; the patch, including null, is handed to the holder unchanged.
   */
  @ApiStatus.Experimental
  override fun setConnectionConfigPatch(patch: SshConnectionConfigPatch?) {
    delegate.setConnectionConfigPatch(patch)
  }

}
