package app.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required because PermissionHelper finds these methods by reflection; with
 * class retention no method would match.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnPermissionDenied {

    /**
     * Provide the request code when permission was denied.
     *
     * @return the request code
     */
    int value();
}
