package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that a code shrinker must keep under its name.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAnnotation {
}
