/*
 * Content variant whose contents Gson reads as a String-to-String HashMap.
 */
package com.peldatia.android.api.entity;

import java.util.HashMap;

public class TestPostMap extends TestPostParent<HashMap<String, String>> {
}
