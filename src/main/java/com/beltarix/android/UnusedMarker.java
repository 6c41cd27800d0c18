/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.beltarix.android;

class UnusedMarker
{
}
