package com.melsatra.mynetvue4.ui.tests;

import com.melsatra.client.amazon.AmazonClientManager;
import com.melsatra.client.api.DeviceNodeManager;

/** Sets the fields of PosternActivity that Dagger injects; called from the generated component. */
public final class PosternActivity_MembersInjector {
  private PosternActivity_MembersInjector() {}

  public static void injectClientManager(PosternActivity instance, AmazonClientManager clientManager) {
    instance.clientManager = clientManager;
  }

  public static void injectNodeManager(PosternActivity instance, DeviceNodeManager nodeManager) {
    instance.nodeManager = nodeManager;
  }
}
