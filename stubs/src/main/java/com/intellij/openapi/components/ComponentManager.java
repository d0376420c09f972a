// Stand-in for the IDE platform: holds services, each created on first use with this manager
// as its constructor argument when it takes one.
package com.intellij.openapi.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ComponentManager {
  private final Map<Class<?>, Object> myServices = new ConcurrentHashMap<>();

  public <T> T getService(Class<T> serviceClass) {
    return serviceClass.cast(myServices.computeIfAbsent(serviceClass, this::createService));
  }

  private Object createService(Class<?> serviceClass) {
    try {
      try {
        return serviceClass.getConstructor(getClass()).newInstance(this);
      }
      catch (NoSuchMethodException e) {
        return serviceClass.getConstructor().newInstance();
      }
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
