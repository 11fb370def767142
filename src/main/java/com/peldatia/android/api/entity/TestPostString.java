/*
 * Content variant whose contents Gson reads as a String.
 */
package com.peldatia.android.api.entity;

public class TestPostString extends TestPostParent<String> {
}
