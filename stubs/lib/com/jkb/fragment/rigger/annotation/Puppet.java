/*
 * Stand-in for FragmentRigger's @Puppet (the library is not served here): marks an activity or
 * fragment whose fragments Rigger manages, and names the container its stack is shown in.
 */
package com.jkb.fragment.rigger.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Puppet {
    /** The view that shows this puppet's fragment stack; 0 hands started fragments to its host. */
    int containerViewId() default 0;

    /** An activity that finishes when the last fragment of its stack is closed. */
    boolean stickyStack() default false;
}
