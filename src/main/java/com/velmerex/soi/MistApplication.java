/*
 * Enables the Umeng push agent and reports app start once per process, when the application is
 * created.
 */
package com.velmerex.soi;

import android.app.Application;

import com.umeng.message.PushAgent;

public class MistApplication extends Application{
  private  PushAgent mPushAgent;
  @Override
  public void onCreate() {
    super.onCreate();
    mPushAgent = PushAgent.getInstance(this);
    mPushAgent.enable();
    mPushAgent.onAppStart();
  }
}
