package com.jess.arms.a.c;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/*
 * Stand-in for the MVPArms framework (com.jess.arms), which no registry serves: only the members the
 * app calls, under the (partly obfuscated) names it calls them.
 */
/** ActivityScope */
@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface a_2 {
}
