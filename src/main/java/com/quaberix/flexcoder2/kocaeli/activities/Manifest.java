/*
 * Holds the app-specific C2D message permission name as a compile-time constant.
 */
package com.quaberix.flexcoder2.kocaeli.activities;

public final class Manifest 
{

    public static final class permission 
    {
        public static final String C2D_MESSAGE="com.quaberix.flexcoder2.kocaeli.activities.permission.C2D_MESSAGE";

    }
}
