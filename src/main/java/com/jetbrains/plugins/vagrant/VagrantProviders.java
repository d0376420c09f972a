package com.jetbrains.plugins.vagrant;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The providers that Vagrant plugins add.
 */
public final class VagrantProviders {
  /**
   * Keys are plugin names, values the provider each adds. A plugin missing here, such as
   * vagrant-demo, gives null.
   */
  private static final Map<String, String> PROVIDERS = ImmutableMap.<String, String>builder()
    .put("vagrant-libvirt", "libvirt")
    .put("vagrant-vmware-desktop", "vmware_desktop")
    .put("vagrant-parallels", "parallels")
    .put("vagrant-lxc", "lxc")
    .put("vagrant-aws", "aws")
    .put("vagrant-digitalocean", "digital_ocean")
    .put("vagrant-openstack-provider", "openstack")
    .build();

  /** The provider that the plugin adds, or null when it adds none. */
  @Nullable
  public static String providerForPlugin(@NotNull String plugin) {
    return PROVIDERS.get(plugin);
  }
}
