package com.welritro.EscapeTheFloorTerror;

public final class Manifest {

    /**
     * Permission necessary to receive GCM intents.
     */
    public static final class permission {
        /**
         * This is the GCM receive permission name built from the application package. It must
         * match the package it is declared under.
         */
        public static final String C2D_MESSAGE = "com.welritro.EscapeTheFloorTerror.permission.C2D_MESSAGE";
    }
}
