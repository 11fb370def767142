/*
 * Content variant whose contents Gson reads as an Integer.
 */
package com.peldatia.android.api.entity;

public class TestPostInt extends TestPostParent<Integer> {
}
