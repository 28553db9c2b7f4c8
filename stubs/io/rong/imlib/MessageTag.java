// Stand-in for the RongCloud IM SDK: the annotation naming a message type (its object name) and its flags.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * value is the object name the store and searches use; flag bit 1 keeps the message in the history,
 * bit 2 counts it as unread.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    String value();

    int flag() default 3;
}
