/*
 * Stand-in for FragmentRigger's Rigger (the library is not served here): a fragment stack per
 * @Puppet activity or fragment, kept with real transactions on the support FragmentManager.
 * A fragment is tagged with its getFragmentTag(). A puppet whose container is 0 hands started
 * fragments to the nearest parent with a container, else to its activity.
 */
package com.jkb.fragment.rigger.rigger;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jkb.fragment.rigger.annotation.Puppet;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Stack;
import java.util.WeakHashMap;

public final class Rigger {
    private static final Map<Object, Rigger> RIGGERS = new WeakHashMap<>();

    private final Object mPuppet;
    private final Stack<String> mStack = new Stack<>();

    private Rigger(Object puppet) {
        mPuppet = puppet;
    }

    public static Rigger getRigger(Object puppet) {
        synchronized (RIGGERS) {
            Rigger rigger = RIGGERS.get(puppet);
            if (rigger == null) {
                rigger = new Rigger(puppet);
                RIGGERS.put(puppet, rigger);
            }
            return rigger;
        }
    }

    /** Drops the stack of a destroyed puppet. */
    public static void release(Object puppet) {
        synchronized (RIGGERS) {
            RIGGERS.remove(puppet);
        }
    }

    public Stack<String> getFragmentStack() {
        return mStack;
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager().findFragmentByTag(tag);
    }

    /** Shows the fragment over the top of this puppet's stack, or of its host's. */
    public void startFragment(Fragment fragment) {
        Rigger host = containerHost();
        if (host != this) {
            host.startFragment(fragment);
            return;
        }
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!mStack.isEmpty()) {
            Fragment top = manager.findFragmentByTag(mStack.peek());
            if (top != null) {
                transaction.hide(top);
            }
        }
        String tag = tagOf(fragment);
        transaction.add(containerViewId(), fragment, tag);
        mStack.push(tag);
        commit(manager, transaction);
    }

    /** Adds the fragments to the container, hidden until one is shown. */
    public void addFragment(int containerViewId, Fragment... fragments) {
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment, tagOf(fragment));
            transaction.hide(fragment);
        }
        commit(manager, transaction);
    }

    /** Shows the fragment in the container, adding it first if needed, and hides its siblings. */
    public void showFragment(Fragment fragment, int containerViewId) {
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(containerViewId, fragment, tagOf(fragment));
        }
        show(manager, transaction, fragment, containerViewId);
    }

    public void showFragment(String tag) {
        FragmentManager manager = fragmentManager();
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            show(manager, manager.beginTransaction(), fragment, fragment.getId());
        }
    }

    /** A fragment leaves its host's stack; an activity finishes. */
    public void close() {
        if (mPuppet instanceof Fragment) {
            Rigger.getRigger(hostOf((Fragment) mPuppet)).close((Fragment) mPuppet);
        } else {
            ((FragmentActivity) mPuppet).finish();
        }
    }

    /** A stickyStack activity finishes once the last fragment of its stack is closed. */
    public void close(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = fragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.remove(fragment);
        boolean stacked = mStack.remove(tagOf(fragment));
        if (!mStack.isEmpty()) {
            Fragment top = manager.findFragmentByTag(mStack.peek());
            if (top != null) {
                transaction.show(top);
            }
        }
        commit(manager, transaction);
        if (stacked && mStack.isEmpty() && mPuppet instanceof FragmentActivity && puppet() != null && puppet().stickyStack()) {
            ((FragmentActivity) mPuppet).finish();
        }
    }

    /**
     * The top fragment is asked first through onInterruptBackPressed, then onRiggerBackPressed;
     * true from either means it took the press. Otherwise a stack of two or more pops its top.
     * Returns false when the puppet itself should go back.
     */
    public boolean onBackPressed() {
        if (mStack.isEmpty()) {
            return false;
        }
        Fragment top = fragmentManager().findFragmentByTag(mStack.peek());
        if (top == null) {
            return false;
        }
        if (ask(top, "onInterruptBackPressed") || ask(top, "onRiggerBackPressed")) {
            return true;
        }
        if (mStack.size() > 1) {
            close(top);
            return true;
        }
        return false;
    }

    private void show(FragmentManager manager, FragmentTransaction transaction, Fragment fragment, int containerViewId) {
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && other.getId() == containerViewId) {
                transaction.hide(other);
            }
        }
        transaction.show(fragment);
        commit(manager, transaction);
    }

    private static boolean ask(Fragment fragment, String methodName) {
        try {
            Method method = fragment.getClass().getMethod(methodName);
            return Boolean.TRUE.equals(method.invoke(fragment));
        } catch (NoSuchMethodException e) {
            return false;
        } catch (Exception e) {
            throw new IllegalStateException(methodName + " failed", e);
        }
    }

    private static void commit(FragmentManager manager, FragmentTransaction transaction) {
        transaction.commitAllowingStateLoss();
        try {
            manager.executePendingTransactions();
        } catch (IllegalStateException running) {
            // The manager is in the middle of its own transactions and runs this one after them.
        }
    }

    private FragmentManager fragmentManager() {
        if (mPuppet instanceof Fragment) {
            return ((Fragment) mPuppet).getChildFragmentManager();
        }
        return ((FragmentActivity) mPuppet).getSupportFragmentManager();
    }

    private Puppet puppet() {
        return mPuppet.getClass().getAnnotation(Puppet.class);
    }

    private int containerViewId() {
        return puppet() == null ? 0 : puppet().containerViewId();
    }

    private Rigger containerHost() {
        if (containerViewId() > 0 || !(mPuppet instanceof Fragment)) {
            return this;
        }
        return Rigger.getRigger(hostOf((Fragment) mPuppet));
    }

    /** The nearest parent fragment with a container, else the activity. */
    private static Object hostOf(Fragment fragment) {
        for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            Puppet puppet = parent.getClass().getAnnotation(Puppet.class);
            if (puppet != null && puppet.containerViewId() > 0) {
                return parent;
            }
        }
        return fragment.getActivity();
    }

    private static String tagOf(Fragment fragment) {
        try {
            Object tag = fragment.getClass().getMethod("getFragmentTag").invoke(fragment);
            if (tag != null) {
                return tag.toString();
            }
        } catch (Exception e) {
            // Fragments without getFragmentTag are tagged with their class name.
        }
        return fragment.getClass().getName();
    }
}
