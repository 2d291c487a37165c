/*
 * MessageService subclass adding no behaviour; MAApplication passes it as
 * AppLaunchConfig.serviceClass.
 */
package com.selvelin.main;

import com.app.service.MessageService;

public class MAService extends MessageService {

    public MAService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
