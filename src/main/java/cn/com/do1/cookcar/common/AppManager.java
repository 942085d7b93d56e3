/*
 * Keeps a process-wide list of live activities behind one static instance, and every method
 * synchronizes on that instance. Activities are added when created and removed when destroyed.
 * killAll finishes every activity, or every activity except one class. findActivity looks one up
 * by exact class.
 */
package cn.com.do1.cookcar.common;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用的 Activity 栈：BaseActivity 创建时加入、销毁时移除
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 移出栈，仍在运行的 Activity 同时关闭(已在销毁的不再关闭，以免关掉重建后的同一页面)
     */
    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * 栈中第一个该类的 Activity，没有则为 null
     */
    public synchronized Activity findActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Only an exact class match counts, so a subclass of cls is not returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 关闭所有 Activity，退出应用
     */
    public synchronized void killAll() {
        // The loop walks a copy, so each activity can be finished without touching the list being
        // walked. The list is then emptied in one step.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 关闭除该类以外的所有 Activity
     */
    public synchronized void killAll(Class<?> keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(keep)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
