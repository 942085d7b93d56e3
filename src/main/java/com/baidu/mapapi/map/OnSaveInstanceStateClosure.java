/*
 * Holds the fragment, the outgoing state Bundle and the join point, in that order, and calls
 * onSaveInstanceStateBody with them when FragmentInjection proceeds; run's own args are ignored.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnSaveInstanceStateClosure extends AroundClosure {
    public OnSaveInstanceStateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ((TextureSupportMapFragment) state[0]).onSaveInstanceStateBody((Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
