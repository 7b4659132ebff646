/*
 * Base activity that adds itself to AppDataManager's activity list in onCreate and removes itself
 * in onDestroy. It gives each instance an EventManager whose subscriptions are cancelled on
 * destroy, and it reports app start to the Umeng push agent.
 */
package com.torrenix.ecopyright.base;

import android.os.Bundle;

import com.torrenix.ecopyright.event.EventManager;
import com.torrenix.ecopyright.utils.AppDataManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

/**
 * Activity基类
 */
public abstract class BaseLinkActivity extends RxAppCompatActivity {

    public EventManager eventBus = null;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加入应用的栈
        AppDataManager.getInstance().addActivity(this);

        // A new EventManager is created only if a subclass has not already assigned one.
        if (eventBus == null) {
            eventBus = new EventManager();
        }
        //初始化push统计
        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //移除出应用的栈
        AppDataManager.getInstance().removeActivity(this);

        if (this.eventBus != null) {
            this.eventBus.unsubscribeAll();
        }
    }

}
