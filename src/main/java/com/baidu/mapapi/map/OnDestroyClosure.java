/*
 * Holds the fragment and its join point and calls onDestroyBody when FragmentInjection proceeds
 * the linked join point; run's own args are ignored and null is returned.
 */
package com.baidu.mapapi.map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnDestroyClosure extends AroundClosure {
    public OnDestroyClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TextureSupportMapFragment) state[0]).onDestroyBody((JoinPoint) state[1]);
        return null;
    }
}
