/*
 * Holds one custom permission name constant under the app's package.
 */
package com.fendanor.guild;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.fendanor.guild.permission.JPUSH_MESSAGE";
    }
}
