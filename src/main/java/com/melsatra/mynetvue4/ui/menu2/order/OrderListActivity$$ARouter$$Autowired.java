/*
 * Injector that ARouter calls to fill OrderListActivity's autowired field by copying the
 * "my_order_pre_title" intent extra into preTitle.
 */
package com.melsatra.mynetvue4.ui.menu2.order;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    // This is null when the caller passed no such extra, and initView then keeps the layout's
    // default title.
    substitute.preTitle = substitute.getIntent().getStringExtra("my_order_pre_title");
  }
}
