/*
 * Declares an empty class with no members in the common package.
 */
package com.bralalio.km.common;

public class Constants
{
}
