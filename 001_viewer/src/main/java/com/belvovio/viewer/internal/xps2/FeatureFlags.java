/*
 * Holds compile-time boolean constants, of which only FLAG_ENABLED, FLAG_N and FLAG_O are true,
 * plus one mutable static counter.
 */
package com.belvovio.viewer.internal.xps2;

final class FeatureFlags
{
    final static boolean FLAG_ENABLED = true;

    final static boolean FLAG_B = false;
    final static boolean FLAG_C = false;
    final static boolean FLAG_D = false;
    final static boolean FLAG_E = false;
    /**
     * The only non-final member: a package-visible static long starting at zero, shared by every
     * user in the package.
     */
    static long counter = 0L;
    final static boolean FLAG_F = false;
    final static boolean FLAG_G = false;
    final static boolean FLAG_H = false;
    final static boolean FLAG_I = false;
    final static boolean FLAG_J = false;
    final static boolean FLAG_K = false;
    final static boolean FLAG_L = false;
    final static boolean FLAG_M = false;
    final static boolean FLAG_N = true;

    final static boolean FLAG_O = true;

    final static boolean FLAG_P = false;
}
