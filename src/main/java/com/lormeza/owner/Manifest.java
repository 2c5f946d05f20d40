/*
 * Declares one permission-name string constant, owner, inside a nested permission class.
 */
package com.lormeza.owner;

public final class Manifest {
    public static final class permission {
        public static final String owner = "getui.permission.GetuiService.com.lormeza.owner";
    }
}
