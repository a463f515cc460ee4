/*
 * Fills an AddDeviceProblemActivity's url and defaultLeftTitle from its intent's string extras
 * "device_problem_url" and "pre_title", the same keys as in AddDeviceConstant; any other target
 * passed to inject fails the cast.
 */
package com.melsatra.mynetvue4.ui.adddev2.problem;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddDeviceProblemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddDeviceProblemActivity substitute = (AddDeviceProblemActivity)target;
    substitute.url = substitute.getIntent().getStringExtra("device_problem_url");

    substitute.defaultLeftTitle = substitute.getIntent().getStringExtra("pre_title");
  }
}
