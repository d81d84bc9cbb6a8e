package com.raldator.security;

/**
 * Stand-in for the maker's licence check (not served): it always refuses.
 */
public class SecurityVerify {

    public static boolean securityPackageName(String packageName, String securityId) {
        return false;
    }
}
