/*
 * Declares an empty public class with no fields or methods.
 */
package com.jalbebex.research.common;

public class Api {

}
