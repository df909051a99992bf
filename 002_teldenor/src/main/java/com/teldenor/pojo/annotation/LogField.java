/*
 * Declares a field annotation kept at runtime, so reflection can read its required description and
 * optional enum classes, which default to an empty array.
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
public @interface LogField {
    /**
     * 字段描述
     * @return
     */
    String desc();

    /**
     * 值是枚举，显示枚举值的类，例如：@LogField(desc = "库存类型", enumFor = {StoreTypeEnum.class})
     * @return
     */
    Class[] enumFor() default {};
}
