package com.google.errorprone.annotations;

import static java.lang.annotation.ElementType.CONSTRUCTOR;
import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.ElementType.PACKAGE;
import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.CLASS;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.Target;

/*
 * STAND-IN (stubs/): no error_prone_annotations jar served here holds this annotation.
 */

/**
 * Marks methods whose results callers may or may not use; a documentation-only marker. The
 * error_prone_annotations version on the class path does not have it yet.
 */
@Documented
@Target({METHOD, CONSTRUCTOR, TYPE, PACKAGE})
@Retention(CLASS)
public @interface ResultIgnorabilityUnspecified {}
