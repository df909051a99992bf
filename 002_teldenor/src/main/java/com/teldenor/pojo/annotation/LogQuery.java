/*
 * Declares a field-only annotation kept at runtime that carries one required description string,
 * readable through reflection.
 */
package com.teldenor.pojo.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LogQuery {
    /**
     * 字段描述
     * @return
     */
    String desc();
}
