/*
 * Holds the fragment, the Activity and the join point, in that order, and calls onAttachBody with
 * them when FragmentInjection proceeds; run's own args are ignored and null is returned.
 */
package com.baidu.mapapi.map;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnAttachClosure extends AroundClosure {
    public OnAttachClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TextureSupportMapFragment) state[0]).onAttachBody((Activity) state[1], (JoinPoint) state[2]);
        return null;
    }
}
