/*
 * Sustituto simple del SDK de Facebook: un manejador de respuestas sin respuestas.
 */
package com.facebook;

/**
 * No methods, unlike Facebook's, which declares onActivityResult.
 */
public interface CallbackManager {

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
            };
        }
    }
}
