/*
 * Declares a package-private class with no members or behavior.
 */
package com.telnelia.wappay;

class EmptyHolder {
}
